/*
 * Wraps any RecyclerView adapter in a HeaderFooterAdapter built from this view's own header,
 * footer and empty-view lists, so extra rows can sit around the caller's items. setAdapter creates
 * that wrapper and registers dataObserver on it, and the loading and click methods then delegate
 * to the wrapper, so they need setAdapter to have run first. The header and footer lists are
 * handed to the wrapper as the same list objects, and removing a header or footer makes the
 * wrapper redraw everything.
 */
package com.dravivex.ehr.widget.ptr.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.oldehr.R;

import adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerView extends RecyclerView {
    /**
     * Assigned only by the two-argument constructor, the one Android uses when inflating from XML;
     * showLoadingView inflates its default loading row with it.
     */
    public Context context;
    public final List<View> headerViews = new ArrayList();
    public final List<View> footerViews = new ArrayList();
    public final List<View> emptyViews = new ArrayList();

    /**
     * Needs setAdapter to have run, since wrappedAdapter is created only there.
     */
    public void dismissLoadingView() {
        this.wrappedAdapter.dismissLoadingView();
    }

    public void showLoadingView(View loadingView) {
        // A null argument falls back to the item_loading layout, inflated against this view but
        // not attached to it.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this.context).inflate(R.layout.item_loading, this, false);
        }

        this.wrappedAdapter.showLoadingView(loadingView);
    }

    public void setCanShowEmptyView(boolean canShowEmptyView) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.setCanShowEmpty(canShowEmptyView);
        }
    }

    public void setEmptyView(View emptyView) {
        // Keeps at most one empty view: passing the current one changes nothing, and any other
        // view replaces it.
        if (!this.emptyViews.contains(emptyView)) {
            this.emptyViews.clear();
            this.emptyViews.add(emptyView);
        }

    }

    public HeaderFooterAdapter wrappedAdapter;
    // Forwards changes of the inner adapter, shifting positions past the header views.
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        public void onChanged() {
            HeaderRecyclerView.this.wrappedAdapter.notifyDataSetChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions are shifted by the header count; with two headers, a change at inner
            // position 0 is announced at position 2.
            HeaderRecyclerView.this.wrappedAdapter.notifyItemRangeChanged(positionStart + HeaderRecyclerView.this.headerViews.size(), itemCount);
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            HeaderRecyclerView.this.wrappedAdapter.notifyItemRangeChanged(positionStart + HeaderRecyclerView.this.headerViews.size(), itemCount, payload);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            HeaderRecyclerView.this.wrappedAdapter.notifyItemRangeInserted(positionStart + HeaderRecyclerView.this.headerViews.size(), itemCount);
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            HeaderRecyclerView.this.wrappedAdapter.notifyItemRangeRemoved(positionStart + HeaderRecyclerView.this.headerViews.size(), itemCount);
        }
    };

    public HeaderRecyclerView(Context context) {
        super(context);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFooterView(View view) {
        if (!this.footerViews.contains(view)) {
            this.footerViews.add(view);
        }
    }

    public void addHeaderView(View view) {
        // Duplicates are ignored; unlike removal, adding does not notify the wrapper.
        if (!this.headerViews.contains(view)) {
            this.headerViews.add(view);
        }
    }

    public void removeHeaderView(View view) {
        this.headerViews.remove(view);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        this.footerViews.remove(view);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.notifyDataSetChanged();
        }
    }

    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous wrapper before a new wrapper replaces it.
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.unregisterDataSetObserver(this.dataObserver);
        }

        this.wrappedAdapter = new HeaderFooterAdapter(adapter, this.headerViews, this.footerViews, this.emptyViews);
        this.wrappedAdapter.registerDataSetObserver(this.dataObserver);
        // The RecyclerView is given the wrapper, not the caller's adapter.
        super.setAdapter(this.wrappedAdapter);
    }

    public void setOnItemClickListener(HeaderFooterAdapter.OnItemClickListener listener) {
        this.wrappedAdapter.setOnItemClickListener(listener);
    }
}
