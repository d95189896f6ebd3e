package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps an adapter with header views before and footer views after its items. While a loading view
 * is shown, or while the inner adapter is empty and empty views may show, those stand in for the
 * items. The view lists are shared with the owner, so views it adds later show on the next change.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * @param position the position in the inner adapter
         */
        void onItemClick(View view, int position);
    }

    // View types of the wrapper's own rows; the index of the view in its list is added.
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 10000;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 20000;
    private static final int TYPE_LOADING = Integer.MIN_VALUE + 30000;

    public final RecyclerView.Adapter inner;
    public final List<View> headerViews;
    public final List<View> footerViews;
    public final List<View> emptyViews;
    public View loadingView;
    public boolean canShowEmpty;
    public OnItemClickListener onItemClickListener;

    public HeaderFooterAdapter(RecyclerView.Adapter inner, List<View> headerViews, List<View> footerViews, List<View> emptyViews) {
        this.inner = inner;
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.emptyViews = emptyViews;
    }

    public void registerDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        inner.registerAdapterDataObserver(observer);
    }

    public void unregisterDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        inner.unregisterAdapterDataObserver(observer);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setCanShowEmpty(boolean canShowEmpty) {
        this.canShowEmpty = canShowEmpty;
        notifyDataSetChanged();
    }

    public void showLoadingView(View loadingView) {
        this.loadingView = loadingView;
        notifyDataSetChanged();
    }

    public void dismissLoadingView() {
        this.loadingView = null;
        notifyDataSetChanged();
    }

    /**
     * Rows standing in for the inner items: 1 for a loading view, the empty views for an empty
     * list, or -1 when the inner items show.
     */
    private int placeholderCount() {
        if (loadingView != null) {
            return 1;
        }
        if (canShowEmpty && inner.getItemCount() == 0) {
            return emptyViews.size();
        }
        return -1;
    }

    private int bodyCount() {
        int placeholders = placeholderCount();
        return placeholders >= 0 ? placeholders : inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + bodyCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        if (position < headers) {
            return TYPE_HEADER + position;
        }
        int body = bodyCount();
        if (position >= headers + body) {
            return TYPE_FOOTER + position - headers - body;
        }
        int placeholders = placeholderCount();
        if (placeholders >= 0) {
            return loadingView != null ? TYPE_LOADING : TYPE_EMPTY + position - headers;
        }
        return inner.getItemViewType(position - headers);
    }

    @Override
    public long getItemId(int position) {
        int headers = headerViews.size();
        if (placeholderCount() < 0 && position >= headers && position < headers + inner.getItemCount()) {
            return inner.getItemId(position - headers);
        }
        return RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_FOOTER) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_EMPTY) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        if (viewType >= TYPE_EMPTY && viewType < TYPE_LOADING) {
            return new FixedViewHolder(emptyViews.get(viewType - TYPE_EMPTY));
        }
        if (viewType == TYPE_LOADING) {
            return new FixedViewHolder(loadingView);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        final int innerPosition = position - headerViews.size();
        inner.onBindViewHolder(holder, innerPosition);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, innerPosition);
                }
            });
        }
    }

    /**
     * Holds one of the wrapper's own views; a view already attached elsewhere is detached first.
     */
    public static class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(detach(itemView));
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
