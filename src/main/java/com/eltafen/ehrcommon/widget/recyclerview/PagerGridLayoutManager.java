/*
 * Places every item by arithmetic on its index and attaches only those whose cell overlaps the
 * window at the current scroll offset. offset is the one piece of scroll state: onLayoutChildren
 * clamps it, the scroll callbacks move it, and each then calls fill to rebuild the children.
 * notifyPages compares the page count and the rounded page index with what it last reported, and
 * calls the listener only when they change.
 */
package com.eltafen.ehrcommon.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, filled row by row, the pages side by side
 * (HORIZONTAL) or one below the other (VERTICAL); each page is the size of the RecyclerView.
 * The PageListener hears the number of pages and the page that is shown.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Scroll position in pixels along the paging axis, kept between 0 and maxOffset.
     */
    private int offset;
    /**
     * -1 is never a real count or index, so the first notifyPages reports the count, and reports
     * the index once there are items.
     */
    private int pageSize = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    /**
     * rows and columns are used as divisors, so both must be above zero.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // Clearing the remembered values makes the new listener hear the current count and page at
        // once.
        pageSize = -1;
        pageIndex = -1;
        notifyPages();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageCount() {
        // Ceiling division: 2 rows by 3 columns with 13 items gives (13 + 5) / 6 = 3 pages.
        int perPage = rows * columns;
        return (getItemCount() + perPage - 1) / perPage;
    }

    private int maxOffset() {
        int pageExtent = orientation == HORIZONTAL ? pageWidth() : pageHeight();
        // The start of the last page: 3 pages 1000 px wide give 2000; with no items the product is
        // negative, and max keeps it at 0.
        return Math.max(0, (pageCount() - 1) * pageExtent);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            notifyPages();
            return;
        }
        // Fewer items or a smaller view can leave offset past the new last page.
        offset = Math.min(offset, maxOffset());
        fill(recycler);
        notifyPages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every child goes to scrap first; the visible ones come back from the recycler below, and
        // the rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int perPage = rows * columns;
        // Integer division can leave a few pixels unused at the page edge, e.g. 1000 / 3 = 333
        // leaves 1 px.
        int itemWidth = pageWidth() / columns;
        int itemHeight = pageHeight() / rows;
        Rect visible = orientation == HORIZONTAL
                ? new Rect(offset, 0, offset + pageWidth(), pageHeight())
                : new Rect(0, offset, pageWidth(), offset + pageHeight());
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage;
            int row = (i % perPage) / columns;
            int column = (i % perPage) % columns;
            int left = column * itemWidth + (orientation == HORIZONTAL ? page * pageWidth() : 0);
            int top = row * itemHeight + (orientation == VERTICAL ? page * pageHeight() : 0);
            Rect item = new Rect(left, top, left + itemWidth, top + itemHeight);
            // Rect.intersects needs a real overlap, so a cell that only touches the window's edge
            // is not attached.
            if (!Rect.intersects(visible, item)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Passing the rest of the page as used space leaves each child one cell to measure in.
            measureChildWithMargins(child, pageWidth() - itemWidth, pageHeight() - itemHeight);
            // Moves from content coordinates, where page p starts at p times the page extent, to
            // view coordinates: add the padding and subtract the offset on the paging axis.
            int dx = getPaddingLeft() - (orientation == HORIZONTAL ? offset : 0);
            int dy = getPaddingTop() - (orientation == VERTICAL ? offset : 0);
            layoutDecoratedWithMargins(child, item.left + dx, item.top + dy, item.right + dx, item.bottom + dy);
        }
        // Copied to an array first, because removeAndRecycleView takes each holder off the scrap
        // list being walked.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Clamping makes the return value the distance actually moved: at offset 1900 with a max
        // of 2000, a delta of 300 consumes 100, and the other 200 goes back to RecyclerView as
        // unconsumed.
        int newOffset = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = newOffset - offset;
        offset = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The page index is reported after scrolling stops, not on every frame.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPages();
        }
    }

    private void notifyPages() {
        if (pageListener == null) {
            return;
        }
        int count = pageCount();
        if (count != pageSize) {
            pageSize = count;
            pageListener.onPageSizeChanged(count);
        }
        int pageExtent = orientation == HORIZONTAL ? pageWidth() : pageHeight();
        // Nearest page, with halves rounded up: offset 1400 at width 1000 is page 1 and 1500 is
        // page 2; before layout the extent is 0 and page 0 is used.
        int index = pageExtent <= 0 ? 0 : Math.round((float) offset / pageExtent);
        if (count > 0 && index != pageIndex) {
            pageIndex = index;
            pageListener.onPageSelect(index);
        }
    }
}
