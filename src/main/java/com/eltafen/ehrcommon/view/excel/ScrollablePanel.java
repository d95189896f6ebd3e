/*
 * Splits one PanelAdapter table into two vertical RecyclerViews with the same row count: the left
 * list shows the columns below fixedColumn, and the right list, inside a HorizontalScrollView,
 * shows the rest. Each RecyclerView row is a LinearLayout whose cells are the PanelAdapter's own
 * view holders, kept in a RowHolder and reused while their view type matches. A vertical scroll in
 * either list is repeated on the other under a syncing guard, and reaching the bottom triggers
 * onLoadMoreBefore and, when allowed, onLoadMore. After onLoadMore, loading stays true until
 * loadDataComplete is called.
 */
package com.eltafen.ehrcommon.view.excel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Table view: the first fixedColumn columns stay in place while the others scroll sideways; both
 * parts scroll up and down together. Scrolling to the end asks the OnLoadMore for more rows.
 */
public class ScrollablePanel extends FrameLayout {

    public interface OnLoadMore {
        void onLoadMore();

        void onLoadMoreBefore();
    }

    /**
     * Holds columns 0 to fixedColumn-1, and scrollList holds the rest.
     */
    private final RecyclerView fixedList;
    private final RecyclerView scrollList;
    private PanelAdapter panelAdapter;
    private OnLoadMore loadMore;
    private int fixedColumn = 1;
    private boolean canLoadingMore;
    private boolean loading;
    private boolean syncing;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        fixedList = newList(context, true);
        scrollList = newList(context, false);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        // Width wrap_content makes the inner list as wide as its rows, so the HorizontalScrollView
        // can scroll it sideways, while its height matches so the list itself scrolls vertically.
        horizontal.addView(scrollList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(fixedList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the scrolling part the width the fixed list leaves.
        root.addView(horizontal, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private RecyclerView newList(Context context, final boolean fixed) {
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A row's width is its cells' once they are bound: it is measured anew each pass, not kept from a pass
        // that measured it before its cells were there.
        layoutManager.setMeasurementCacheEnabled(false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RowAdapter(fixed));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Without the flag, scrollBy on the other list would fire its own onScrolled and
                // scroll this list again. Example: a drag of dy=40 on the fixed list sets syncing,
                // scrolls scrollList by 40, and scrollList's onScrolled skips its sync step.
                if (!syncing) {
                    // Keeps the other half at the same vertical offset.
                    syncing = true;
                    (fixed ? scrollList : fixedList).scrollBy(0, dy);
                    syncing = false;
                }
                // Only downward scrolls that reach the bottom count. onLoadMoreBefore is called
                // each time this happens while not loading, even when canLoadingMore is false;
                // onLoadMore is called only when canLoadingMore is true, and then loading blocks
                // further requests.
                if (dy > 0 && !loading && loadMore != null && !recyclerView.canScrollVertically(1)) {
                    loadMore.onLoadMoreBefore();
                    if (canLoadingMore) {
                        loading = true;
                        loadMore.onLoadMore();
                    }
                }
            }
        });
        return list;
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        // Rebinds both lists; setFixedColumn does the same because it moves the split between
        // them.
        notifyDataSetChanged();
    }

    public void setFixedColumn(int fixedColumn) {
        this.fixedColumn = fixedColumn;
        notifyDataSetChanged();
    }

    public void setLoadMore(OnLoadMore loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Must be true when the bottom is reached for onLoadMore to be called.
     */
    public void setCanLoadingMore(boolean canLoadingMore) {
        this.canLoadingMore = canLoadingMore;
    }

    /**
     * Must be called after each onLoadMore is done; otherwise no further load request is made.
     */
    public void loadDataComplete() {
        loading = false;
    }

    public void notifyDataSetChanged() {
        // Neither adapter can be null here, since newList gives each list a RowAdapter.
        fixedList.getAdapter().notifyDataSetChanged();
        scrollList.getAdapter().notifyDataSetChanged();
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * The row's cell holders in column order; types holds each cell's view type at the same
         * index, and both lists stay as long as the row's child views.
         */
        final List<RecyclerView.ViewHolder> cells = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();

        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        private final boolean fixed;

        RowAdapter(boolean fixed) {
            this.fixed = fixed;
        }

        @Override
        public int getItemCount() {
            // Both lists report the same count, so their rows line up; with no adapter both are
            // empty.
            return panelAdapter == null ? 0 : panelAdapter.getRowCount();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int row) {
            LinearLayout rowLayout = (LinearLayout) holder.itemView;
            // Bind runs only when getItemCount is above zero, so panelAdapter is set here.
            int columns = panelAdapter.getColumnCount();
            // Example with 5 columns and fixedColumn 2: the fixed list binds columns 0 and 1, and
            // the scroll list binds 2 to 4. With fixedColumn 7 the split is 5, so the fixed list
            // binds all five and the scroll list binds none.
            int split = Math.min(fixedColumn, columns);
            int start = fixed ? 0 : split;
            int end = fixed ? split : columns;
            for (int column = start; column < end; column++) {
                // Example: column 3 in the scroll list with a split of 2 is slot 1 of that row.
                int slot = column - start;
                int type = panelAdapter.getItemViewType(row, column);
                if (slot < holder.cells.size() && holder.types.get(slot) != type) {
                    // A cell of another type can't be reused: the row is rebuilt from here on.
                    while (holder.cells.size() > slot) {
                        holder.cells.remove(holder.cells.size() - 1);
                        holder.types.remove(holder.types.size() - 1);
                        rowLayout.removeViewAt(rowLayout.getChildCount() - 1);
                    }
                }
                // Reuses the cell at this slot when its type matches; otherwise creates one with
                // the row layout as parent and appends it.
                if (slot >= holder.cells.size()) {
                    RecyclerView.ViewHolder cell = panelAdapter.onCreateViewHolder(rowLayout, type);
                    holder.cells.add(cell);
                    holder.types.add(type);
                    rowLayout.addView(cell.itemView);
                }
                // Binds with the table's row and column, not the slot.
                panelAdapter.onBindViewHolder(holder.cells.get(slot), row, column);
            }
            // Drops cells past this row's share of columns, for example after the column count
            // shrinks; Math.max keeps the target count from going below zero.
            while (holder.cells.size() > Math.max(end - start, 0)) {
                holder.cells.remove(holder.cells.size() - 1);
                holder.types.remove(holder.types.size() - 1);
                rowLayout.removeViewAt(rowLayout.getChildCount() - 1);
            }
            // Asks for a new measure so the row's wrap_content size follows its rebound cells.
            rowLayout.requestLayout();
        }
    }
}
