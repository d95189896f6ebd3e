/*
 * Shows a paged list of employee records fetched from ApiEHR.getRiskList with type 104, plus a
 * second list of search results that replaces it while search mode is on. Both SmartRefreshLayouts
 * send pull-to-refresh and load-more to this activity. onRefresh and onLoadMore choose the target
 * adapter by checking whether the main refresh layout is visible, which isShowSearchView toggles.
 * Pages hold 20 records: refresh fetches page 1, and load-more fetches the shared pageIndex. A
 * page shorter than 20 ends further loading. The static accessors let the anonymous observers
 * reach the activity's fields.
 */
package com.dravivex.ehr.ui.home.v3;

import app.helper.CommonUtil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiPageResponse;
import com.dravivex.ehr.api.error.ServerPageResponseFunc;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.home.v3.adapter.FailedTrialPeriodEmployeeAdapter;
import com.dravivex.ehr.widget.search.SearchContentView;
import com.dravivex.oldehr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import ui.search.SearchActionListener;

public class FailedTrialPeriodEmployeeActivity extends BaseActivity implements SearchActionListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Hidden at start, and shown only after a main-list refresh reports a positive total count.
     */
    public SearchContentView searchView;

    public SmartRefreshLayout refreshLayout;

    public SmartRefreshLayout searchRefreshLayout;

    public RecyclerView contentRecyclerView;

    public FailedTrialPeriodEmployeeAdapter contentAdapter;

    public RecyclerView searchRecyclerView;

    public FailedTrialPeriodEmployeeAdapter searchAdapter;

    public TextView totalTextView;

    /**
     * Next page for load-more. It starts at 2 because refresh always fetches page 1. It is reset
     * to 2 when a refresh completes and advanced by one when a load-more completes. The main and
     * search lists share it.
     */
    public int pageIndex = 2;

    /**
     * Sent as the keyword on every request. It is null until searchData or isShowSearchView
     * assigns it, and each search mode switch clears it to empty.
     */
    public String searchKeyword;

    /**
     * These static accessors wrap instance fields and are called by the observers below with
     * FailedTrialPeriodEmployeeActivity.this. compositeDisposable is inherited from BaseActivity,
     * and both this accessor and getDisposables return it.
     */
    public static CompositeDisposable getCompositeDisposable(FailedTrialPeriodEmployeeActivity activity) {
        return activity.compositeDisposable;
    }

    public static SmartRefreshLayout getRefreshLayout(FailedTrialPeriodEmployeeActivity activity) {
        return activity.refreshLayout;
    }

    public static FailedTrialPeriodEmployeeAdapter getContentAdapter(FailedTrialPeriodEmployeeActivity activity) {
        return activity.contentAdapter;
    }

    /**
     * Inflates a new header on each call and rebinds totalTextView to it, so onRefresh calls it
     * only when the content adapter has no header yet.
     */
    public static View getHeaderView(FailedTrialPeriodEmployeeActivity activity) {
        return activity.createHeaderView();
    }

    public static TextView getTotalTextView(FailedTrialPeriodEmployeeActivity activity) {
        return activity.totalTextView;
    }

    public static SearchContentView getSearchView(FailedTrialPeriodEmployeeActivity activity) {
        return activity.searchView;
    }

    public static FailedTrialPeriodEmployeeAdapter getSearchAdapter(FailedTrialPeriodEmployeeActivity activity) {
        return activity.searchAdapter;
    }

    public static int getPageIndex(FailedTrialPeriodEmployeeActivity activity) {
        return activity.pageIndex;
    }

    public static CompositeDisposable getDisposables(FailedTrialPeriodEmployeeActivity activity) {
        return activity.compositeDisposable;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static int setPageIndex(FailedTrialPeriodEmployeeActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FailedTrialPeriodEmployeeActivity.class));
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_failed_trial_period_employee;
    }

    /**
     * Called through SearchActionListener; passes this activity and the field to
     * CommonUtil.hideKb.
     */
    @Override
    public void hideKeyboard(EditText editText) {
        CommonUtil.hideKb(this, editText);
    }

    /**
     * The recycler views must be set up before autoRefresh, because the refresh callback writes
     * into contentAdapter. autoRefresh runs onRefresh for page 1 while the main layout is visible,
     * so the first data lands in the content list.
     */
    @Override
    public void initView() {
        getTitleBar().setTitle("试用期不合法员工");

        searchView = findViewById(R.id.archive_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        searchRefreshLayout = findViewById(R.id.searchRefreshLayout);
        contentRecyclerView = findViewById(R.id.recycler_content_list);
        searchRecyclerView = findViewById(R.id.recycler_search_list);
        initRecyclerViews();
        searchView.setSearchCallBack(this);

        searchView.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        searchRefreshLayout.setOnRefreshListener(this);
        searchRefreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    ///////////////////////////////////////////////////////////////////////////
    // listener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void isShowSearchView(boolean isShow) {
        // The visibility of refreshLayout is the mode flag that onRefresh and onLoadMore read.
        // Clearing the keyword makes a refresh after leaving search fetch the unfiltered list.
        // resetNoMoreData lets the search list load more again after an earlier short page.
        searchRefreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        getTitleBar().setVisibility(isShow ? View.GONE : View.VISIBLE);
        searchKeyword = "";
        searchRefreshLayout.resetNoMoreData();
    }

    @Override
    public void searchData(String val) {
        searchKeyword = val;
        // An empty keyword only hides the search list and sends no request. A non-empty keyword
        // starts the search layout's refresh, which reads searchKeyword.
        if (!TextUtils.isEmpty(searchKeyword)) {
            if (searchRecyclerView.getVisibility() == View.GONE) {
                searchRecyclerView.setVisibility(View.VISIBLE);
            }
            searchRefreshLayout.autoRefresh();
        } else {
            searchRecyclerView.setVisibility(View.GONE);
        }
    }

    /* ---------------------------------------- refresh / load more ---------------------------------------- */

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // Always requests page 1 with 20 records and the current keyword. AutoDispose ties the
        // subscription to the activity lifecycle, and onSubscribe also adds it to the inherited
        // compositeDisposable.
        ApiEHR.getInstance().getRiskList(1, 20, 104, "", searchKeyword)
                .map(new ServerPageResponseFunc<List<EmployeeDetail>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(FailedTrialPeriodEmployeeActivity.this)))
                .subscribe(new Observer<ApiPageResponse.DataBean<List<EmployeeDetail>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable(FailedTrialPeriodEmployeeActivity.this).add(d);
                    }

                    @Override
                    public void onNext(ApiPageResponse.DataBean<List<EmployeeDetail>> response) {
                        List<EmployeeDetail> employeeDetailList = response.getObjects();
                        // In main-list mode this replaces the content data, adds the header once,
                        // writes the total count and shows search only when there are records. In
                        // search mode only the search adapter's data is replaced.
                        if (getRefreshLayout(FailedTrialPeriodEmployeeActivity.this).getVisibility() == View.VISIBLE) {
                            getContentAdapter(FailedTrialPeriodEmployeeActivity.this).setNewData(employeeDetailList);
                            if (getContentAdapter(FailedTrialPeriodEmployeeActivity.this).getHeaderLayoutCount() <= 0) {
                                getContentAdapter(FailedTrialPeriodEmployeeActivity.this).addHeaderView(getHeaderView(FailedTrialPeriodEmployeeActivity.this));
                            }
                            if (getTotalTextView(FailedTrialPeriodEmployeeActivity.this) != null) {
                                getTotalTextView(FailedTrialPeriodEmployeeActivity.this).setText("试用期不合法" + response.getTotal_count() + "人");
                            }
                            if (response.getTotal_count() <= 0) {
                                getSearchView(FailedTrialPeriodEmployeeActivity.this).setVisibility(View.GONE);
                            } else {
                                getSearchView(FailedTrialPeriodEmployeeActivity.this).setVisibility(View.VISIBLE);
                            }
                        } else {
                            getSearchAdapter(FailedTrialPeriodEmployeeActivity.this).setNewData(employeeDetailList);
                        }

                        // A short page means there is nothing more to load: 20 records leaves
                        // load-more open, while 7 ends it. refreshLayout here is the method
                        // parameter, so the layout that started the refresh is the one that gets
                        // finished.
                        if (employeeDetailList.size() < 20) {
                            refreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error onComplete does not run, so pageIndex keeps its value.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        // After page 1 is shown, the next load-more fetches page 2.
                        pageIndex = 2;
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // Requests the stored pageIndex. The index changes only in onComplete, so a failed load
        // requests the same page again next time.
        ApiEHR.getInstance().getRiskList(pageIndex, 20, 104, "", searchKeyword)
                .map(new ServerPageResponseFunc<List<EmployeeDetail>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(FailedTrialPeriodEmployeeActivity.this)))
                .subscribe(new Observer<ApiPageResponse.DataBean<List<EmployeeDetail>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables(FailedTrialPeriodEmployeeActivity.this).add(d);
                    }

                    @Override
                    public void onNext(ApiPageResponse.DataBean<List<EmployeeDetail>> response) {
                        List<EmployeeDetail> employeeDetailList = response.getObjects();
                        // Appends to whichever list is showing, using the same visibility check as
                        // onRefresh.
                        if (getRefreshLayout(FailedTrialPeriodEmployeeActivity.this).getVisibility() == View.VISIBLE) {
                            getContentAdapter(FailedTrialPeriodEmployeeActivity.this).addData(employeeDetailList);
                        } else {
                            getSearchAdapter(FailedTrialPeriodEmployeeActivity.this).addData(employeeDetailList);
                        }

                        if (employeeDetailList.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onComplete() {
                        // For example, after page 2 loads the index becomes 3.
                        pageIndex++;
                    }
                });
    }

    /**
     * Both lists use the same adapter class. Only the content list shows its header together with
     * the empty view, so the total count stays visible when there are zero records.
     */
    private void initRecyclerViews() {
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentAdapter = new FailedTrialPeriodEmployeeAdapter(null);
        contentAdapter.bindToRecyclerView(contentRecyclerView);
        contentAdapter.setEmptyView(createEmptyView("暂无试用期不合法员工"));
        contentAdapter.setHeaderAndEmpty(true);

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = new FailedTrialPeriodEmployeeAdapter(null);
        searchAdapter.bindToRecyclerView(searchRecyclerView);
        searchAdapter.setEmptyView(createEmptyView("未搜索到该员工"));
    }

    private View createEmptyView(String noDataContent) {
        // Each call inflates a fresh view with no parent, so each adapter gets its own empty view.
        View view = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        TextView noDataTextView = view.findViewById(R.id.no_data_content);
        noDataTextView.setText(noDataContent);
        return view;
    }

    /**
     * Uses the recycler's parent only for layout params without attaching, and keeps the total
     * text view so onRefresh can write the count into it.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_employee_header,
                (ViewGroup) contentRecyclerView.getParent(), false);
        totalTextView = view.findViewById(R.id.employee_header_total);
        return view;
    }
}
