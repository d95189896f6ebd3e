package com.dravivex.ehr.base;

import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;

import java.util.List;

/**
 * List fragment with paging: pageIndex is the page being requested, 1-based, and loading more is
 * allowed only while pageIndex is below maxPage. Subclasses create recyclerView and items, then
 * call setupRefresh and setupLoadMore.
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    public int pageIndex = 1;
    public int maxPage = 1;
    public PtrRecyclerView recyclerView;
    public List<T> items;
    public boolean refreshing;
    public boolean loadingMore;

    public abstract void requestData();

    public void showLoadingIfIdle() {
        // Pull-to-refresh and load-more show their own indicators.
        if (!(loadingMore || refreshing)) {
            showLoading();
        }
    }

    public void finishLoading() {
        dismissLoading();
        if (loadingMore) {
            recyclerView.loadDataComplete();
        }
        if (refreshing) {
            recyclerView.refreshComplete();
        }
        loadingMore = false;
        refreshing = false;
        recyclerView.setCanLoadingMore(pageIndex < maxPage);
    }

    /**
     * Takes a received page before the caller appends it: a refresh or first load empties items
     * first, load-more keeps them. Shows the empty view when the list stays empty and ends the
     * loading.
     */
    public void showData(List<T> data) {
        if (!loadingMore) {
            items.clear();
        }
        recyclerView.showNodataViewByList(items.isEmpty() ? data : items);
        finishLoading();
    }

    public void onLoadFailed() {
        finishLoading();
    }

    /**
     * A first or full reload: back to the first page with the loading dialog, no pull indicator.
     */
    public void refreshBase() {
        pageIndex = 1;
        refreshing = false;
        loadingMore = false;
        requestData();
    }

    public void refresh() {
        // Back to the first page, so the next result replaces the list.
        pageIndex = 1;
        refreshing = true;
        loadingMore = false;
        requestData();
    }

    public void setupRefresh() {
        recyclerView.setRefresh(new PtrRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void setupLoadMore() {
        recyclerView.setLoadMore(new PtrRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMoreBefore() {

            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadingMore = true;
                requestData();
            }
        });
    }
}
