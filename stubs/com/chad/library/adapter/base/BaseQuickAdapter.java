// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter):
// a RecyclerView adapter over a list that binds items in convert(), with header, footer and empty
// views, item and child click listeners, and expandable items (AbstractExpandableItem).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean useEmpty = true;
    private boolean headAndEmpty;
    private boolean footAndEmpty;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // No span lookup is set in this stub, so on a GridLayoutManager each header, footer and
        // empty row takes a single cell; the library makes those rows span the full width.
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        // This stub only swaps the list and refreshes, while the library also resets its load-more
        // state and the position its item animations have reached.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(internalPosition, mData.size() - internalPosition);
    }

    private void compatibilityDataSizeChanged(int size) {
        if ((mData == null ? 0 : mData.size()) == size) notifyDataSetChanged();
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View header) {
        if (headerLayout == null) headerLayout = newFixedLayout(header);
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) notifyFixedView(getHeaderViewPosition(), true);
        return headerLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) footerLayout = newFixedLayout(footer);
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) notifyFixedView(getFooterViewPosition(), true);
        return footerLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer, int index) {
        if (footerLayout == null) footerLayout = newFixedLayout(footer);
        if (index < 0 || index > footerLayout.getChildCount()) index = footerLayout.getChildCount();
        footerLayout.addView(footer, index);
        if (footerLayout.getChildCount() == 1) notifyFixedView(getFooterViewPosition(), true);
        return index;
    }

    /** Puts footer in place of the first footer view, or adds it when there is none. */
    public int setFooterView(View footer) {
        if (footerLayout == null || footerLayout.getChildCount() == 0) return addFooterView(footer);
        footerLayout.removeViewAt(0);
        footerLayout.addView(footer, 0);
        return 0;
    }

    private LinearLayout newFixedLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        int position = getHeaderViewPosition();
        headerLayout.removeAllViews();
        notifyFixedView(position, false);
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        int position = getFooterViewPosition();
        footerLayout.removeAllViews();
        notifyFixedView(position, false);
    }

    private void notifyFixedView(int position, boolean inserted) {
        if (position == -1) return;
        if (inserted) notifyItemInserted(position);
        else notifyItemRemoved(position);
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getHeaderViewPosition() {
        return getEmptyViewCount() == 1 && !headAndEmpty ? -1 : 0;
    }

    private int getFooterViewPosition() {
        if (getEmptyViewCount() == 1) return footAndEmpty ? 1 + (headAndEmpty ? getHeaderLayoutCount() : 0) : -1;
        return getHeaderLayoutCount() + mData.size();
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            if (given != null) {
                lp.width = given.width;
                lp.height = given.height;
            }
            emptyLayout.setLayoutParams(lp);
            insert = true;
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        useEmpty = true;
        if (insert && getEmptyViewCount() == 1) notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void setEmptyView(int layoutResId) {
        setEmptyView(layoutResId, recyclerView);
    }

    public View getEmptyView() {
        return emptyLayout;
    }

    public void isUseEmpty(boolean isUseEmpty) {
        useEmpty = isUseEmpty;
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        headAndEmpty = isHeadAndEmpty;
        footAndEmpty = isFootAndEmpty;
    }

    public int getEmptyViewCount() {
        return emptyLayout == null || emptyLayout.getChildCount() == 0 || !useEmpty || !mData.isEmpty() ? 0 : 1;
    }

    /** This stand-in has no load-more view of its own (callers page through SmartRefreshLayout). */
    public void loadMoreFail() {
    }

    /** Ends loading more (the stand-in has no load-more view to hide). */
    public void loadMoreEnd() {
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return onItemChildLongClickListener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (headAndEmpty) count += getHeaderLayoutCount();
            if (footAndEmpty) count += getFooterLayoutCount();
            return count;
        }
        // No load-more row is counted here, unlike the library, which adds one while loading more
        // is enabled; loadMoreFail and loadMoreEnd also change nothing in this stub.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = headAndEmpty && getHeaderLayoutCount() != 0;
            if (position == 0) return header ? HEADER_VIEW : EMPTY_VIEW;
            if (position == 1) return header ? EMPTY_VIEW : FOOTER_VIEW;
            return FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int adjPosition = position - headers;
        if (adjPosition < mData.size()) return getDefItemViewType(adjPosition);
        return FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(headerLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(footerLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(emptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This stub always builds a plain BaseViewHolder, while the library builds the adapter's
        // own holder subclass K by reflection, so a subclass K here fails its cast wherever it is
        // used.
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        // This stub attaches the click listener to every item view and reads the stored listener
        // at each click, while the library attaches it only if a listener is already set when the
        // holder is created. This stub also has no item long-click listener, unlike the library.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener == null || position == RecyclerView.NO_POSITION) return;
            onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    // ---- expandable items ----

    public int expand(int position) {
        int adjPosition = position - getHeaderLayoutCount();
        T item = getItem(adjPosition);
        if (!(item instanceof AbstractExpandableItem)) return 0;
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (!expandable.hasSubItem()) {
            expandable.setExpanded(true);
            notifyItemChanged(position);
            return 0;
        }
        int count = 0;
        if (!expandable.isExpanded()) {
            @SuppressWarnings("unchecked")
            List<T> subItems = (List<T>) expandable.getSubItems();
            // This stub inserts and counts only the direct sub items, while the library also
            // inserts, recursively, the sub items of any sub item still marked expanded.
            mData.addAll(adjPosition + 1, subItems);
            count = subItems.size();
            expandable.setExpanded(true);
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
        return count;
    }

    public int collapse(int position) {
        int adjPosition = position - getHeaderLayoutCount();
        T item = getItem(adjPosition);
        if (!(item instanceof AbstractExpandableItem)) return 0;
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        int count = 0;
        if (expandable.isExpanded()) {
            count = removeSubItems(expandable, adjPosition);
            expandable.setExpanded(false);
        }
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    private int removeSubItems(AbstractExpandableItem<?> expandable, int adjPosition) {
        int count = 0;
        if (!expandable.hasSubItem()) return 0;
        for (int i = expandable.getSubItems().size() - 1; i >= 0; i--) {
            Object sub = expandable.getSubItems().get(i);
            int pos = mData.indexOf(sub);
            if (pos < 0 || pos <= adjPosition) continue;
            // A nested expanded sub item loses its own sub items too, and this stub then marks it
            // collapsed; the library removes them likewise but leaves its expanded flag set.
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) sub).isExpanded()) {
                count += removeSubItems((AbstractExpandableItem<?>) sub, pos);
                ((AbstractExpandableItem<?>) sub).setExpanded(false);
            }
            mData.remove(pos);
            count++;
        }
        return count;
    }

    /** The data position of the expandable item whose sub items hold this item, or -1. */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position == -1) return -1;
        int level = item instanceof AbstractExpandableItem ? ((AbstractExpandableItem<?>) item).getLevel() : Integer.MAX_VALUE;
        if (level == 0) return position;
        for (int i = position; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof AbstractExpandableItem) {
                AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) candidate;
                if (expandable.getLevel() >= 0 && expandable.getLevel() < level) return i;
            }
        }
        return -1;
    }
}
