/*
 * Paged list screen built on BaseActivity. Subclasses implement getData to fetch page mPage and
 * report back through loadDataOnSuccess or getDataComplete. A refresh resets the page to 1,
 * load-more increments it, and completion clears both mode flags and enables load-more only while
 * mPage is less than mTotalPage.
 */
package com.dravivex.ehr.base;

import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity {
    public int mPage = 1;
    /**
     * Subclasses update this from the response; left at 1, load-more stays disabled.
     */
    public int mTotalPage = 1;
    public PtrRecyclerView mRecyclerView;
    public List<T> mData;
    public boolean isRefresh;
    public boolean isLoadingMore;

    public abstract void getData();

    @Override
    public int getViewRes() {
        return R.layout.activity_list_recycler;
    }

    public void showLoadingDialog() {
        // The blocking loading dialog appears only for a plain first load; refresh and load-more
        // use the list's own indicators.
        if (!(isLoadingMore || isRefresh)) {
            showLoading();
        }
    }

    public void getDataComplete() {
        dismissLoading();
        if (isLoadingMore) {
            mRecyclerView.loadDataComplete();
        }
        if (isRefresh) {
            mRecyclerView.refreshComplete();
        }
        isLoadingMore = false;
        isRefresh = false;
        // Example: page 2 of 3 keeps load-more enabled, and page 3 of 3 disables it.
        mRecyclerView.setCanLoadingMore(mPage < mTotalPage);
    }

    public void loadDataOnSuccess(List<T> data) {
        if (!isLoadingMore) {
            // Old items are dropped unless this page is being appended; mData must be non-null by
            // the time this first runs.
            mData.clear();
        }
        mRecyclerView.showNodataViewByList(data);
        getDataComplete();
    }

    public void normalRefresh() {
        mPage = 1;
        isRefresh = true;
        isLoadingMore = false;
        getData();
    }

    public void setNormalLoadMore() {
        mRecyclerView.setLoadMore(new PtrRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMoreBefore() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before fetching, so getData always reads the page it should
                // load.
                mPage++;
                isLoadingMore = true;
                getData();
            }
        });
    }

    public void setNormalRefresh() {
        mRecyclerView.setRefresh(new PtrRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                normalRefresh();
                // The extra callback runs after normalRefresh has already called getData.
                if (mOnRefreshData != null) {
                    mOnRefreshData.onRefresh();
                }
            }
        });
    }

    public RefreshCallback mOnRefreshData;

    public void setOnRefreshData(RefreshCallback refreshData) {
        this.mOnRefreshData = refreshData;
    }


    public interface RefreshCallback {
        void onRefresh();
    }
}
