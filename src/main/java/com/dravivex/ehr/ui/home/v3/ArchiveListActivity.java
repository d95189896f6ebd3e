/*
 * Shows a paged list of EmployeeDetail archive records in one of four modes, chosen by the int
 * extra that start passes in. Two refresh layouts, a content list and a search list, share this
 * activity as their refresh and load-more listener. The visibility of the content layout decides
 * which adapter a result goes to. Both fetch callbacks pick the endpoint from archiveType, request
 * 20 rows on an IO thread and handle them on the main thread. They share the page field: a
 * finished refresh sets it to 2 and each finished load-more advances it.
 */
package com.dravivex.ehr.ui.home.v3;

import app.helper.CommonUtil;

import android.annotation.SuppressLint;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiPageResponse;
import com.dravivex.ehr.api.error.ServerPageResponseFunc;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.employee.detail.DataTypeListActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.home.PartBarView;
import com.dravivex.ehr.ui.home.v3.adapter.ArchiveListAdapter;
import com.dravivex.ehr.widget.search.SearchContentView;
import com.dravivex.oldehr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ui.search.SearchActionListener;

@Route(path = "/old/hr/ArchiveListActivity")
public class ArchiveListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        SearchActionListener {

    public SearchContentView searchContentView;
    public SmartRefreshLayout refreshLayout;
    public SmartRefreshLayout searchRefreshLayout;
    public RecyclerView contentRecyclerView;
    public RecyclerView searchRecyclerView;
    public ArchiveListAdapter contentAdapter;
    public ArchiveListAdapter searchAdapter;
    /**
     * Next page to request on load-more; page 1 is fetched by onRefresh, so the counter starts at
     * 2.
     */
    public int page = 2;

    public PartBarView partBarView;
    /**
     * Search text sent with every request; searchData sets it and isShowSearchView clears it.
     */
    public String keyword;

    /**
     * Set by initTitle and used for the content list's empty view, so initTitle has to run before
     * initAdapters.
     */
    public String emptyText;

    /**
     * Read from the intent; 0 and 1 use the employee endpoint and open EmpInfoCompleteActivity
     * from a row's child view, 2 and 3 use the attachment endpoint and DataTypeListActivity.
     */
    @PageType
    public int archiveType;


    /**
     * With SOURCE retention and no members, this marker is dropped from compiled code and does not
     * limit which ints callers pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }

    /**
     * Puts the mode under the startType key, which initView reads back.
     */
    public static void start(Context context, @PageType int startType) {
        Intent intent = new Intent(context, ArchiveListActivity.class);
        intent.putExtra("startType", startType);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_archive_list;
    }

    @Override
    public void hideKeyboard(EditText editText) {
        CommonUtil.hideKb(this, editText);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra falls back to mode 0.
        archiveType = intent.getIntExtra("startType", 0);

        // initTitle runs before initAdapters because it fills emptyText, which the content
        // adapter's empty view is built from.
        initTitle();
        searchContentView = findViewById(R.id.archive_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        searchRefreshLayout = findViewById(R.id.searchRefreshLayout);
        contentRecyclerView = findViewById(R.id.recycler_content_list);
        searchRecyclerView = findViewById(R.id.recycler_search_list);
        initAdapters();
        searchContentView.setSearchCallBack(this);
        // The search box stays hidden until a refresh of the content list returns at least one
        // row.
        searchContentView.setVisibility(View.GONE);
        // Both layouts share these listeners, so onRefresh and onLoadMore receive whichever layout
        // fired.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        searchRefreshLayout.setOnRefreshListener(this);
        searchRefreshLayout.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * Swaps between the search list and the content list and hides the title bar while searching;
     * the fetch callbacks test refreshLayout's visibility set here to choose an adapter.
     */
    @Override
    public void isShowSearchView(boolean isShow) {
        searchRefreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        getTitleBar().setVisibility(isShow ? View.GONE : View.VISIBLE);
        // Cleared so the next fetch of either list is not filtered by an earlier search.
        keyword = "";
        // Lets the search list load more again after a previous search reached its last page.
        searchRefreshLayout.resetNoMoreData();
    }

    /**
     * Builds one adapter per RecyclerView with the same click rules; each handler reads the row
     * from its own adapter at the clicked position.
     */
    private void initAdapters() {
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentAdapter = new ArchiveListAdapter(null, archiveType);
        contentAdapter.bindToRecyclerView(contentRecyclerView);
        contentAdapter.setEmptyView(createEmptyView(emptyText));
        // The header stays visible together with the empty view, and isUseEmpty(false) keeps the
        // empty message hidden until the first response or error arrives.
        contentAdapter.setHeaderAndEmpty(true);
        contentAdapter.isUseEmpty(false);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row opens the employee detail by id.
                EmployeeDetail employeeDetail = contentAdapter.getData().get(position);
                EmployeeDetailActivity.startThis(context, employeeDetail.getId());
            }
        });
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmployeeDetail employeeDetail = contentAdapter.getData().get(position);
                // A tap on a child view of the row branches on the mode, not on which child was
                // tapped.
                if (archiveType == 0
                        || archiveType == 1) {
                    EmpInfoCompleteActivity.startThis(context, employeeDetail);
                } else {
                    DataTypeListActivity.start(context, employeeDetail);
                }
            }
        });

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = new ArchiveListAdapter(null, archiveType);
        searchAdapter.bindToRecyclerView(searchRecyclerView);
        // The search list uses a fixed empty message instead of emptyText.
        searchAdapter.setEmptyView(createEmptyView("未搜索到该员工"));
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmployeeDetail employeeDetail = searchAdapter.getData().get(position);

                EmployeeDetailActivity.startThis(context, employeeDetail.getId());
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmployeeDetail employeeDetail = searchAdapter.getData().get(position);
                if (archiveType == 0
                        || archiveType == 1) {
                    EmpInfoCompleteActivity.startThis(context, employeeDetail);
                } else {
                    DataTypeListActivity.start(context, employeeDetail);
                }
            }
        });
    }

    @Override
    public void searchData(String searchContent) {
        keyword = searchContent;
        // Non-empty text shows the search list and calls autoRefresh, which runs onRefresh with
        // the stored keyword; empty text only hides the list and sends no request.
        if (!TextUtils.isEmpty(searchContent)) {
            if (searchRecyclerView.getVisibility() == View.GONE) {
                searchRecyclerView.setVisibility(View.VISIBLE);
            }
            searchRefreshLayout.autoRefresh();
        } else {
            searchRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches page 1 for the current mode and keyword. Inside the observer the name refreshLayout
     * is the parameter, the layout that fired, which is why the content layout is reached through
     * ArchiveListActivity.this.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Types 0 and 2 list current employees, types 1 and 3 departed ones
        (archiveType == 0 ? ApiEHR.getInstance().getArchiveEmployeeList(1, 20, 1, keyword)
                : archiveType == 1 ? ApiEHR.getInstance().getArchiveEmployeeList(1, 20, 0, keyword)
                : archiveType == 2 ? ApiEHR.getInstance().getArchiveAttachmentList(1, 20, 1, keyword)
                : ApiEHR.getInstance().getArchiveAttachmentList(1, 20, 0, keyword))
                .subscribeOn(Schedulers.io())
                .map(new ServerPageResponseFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiPageResponse.DataBean<List<EmployeeDetail>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the shared compositeDisposable.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiPageResponse.DataBean<List<EmployeeDetail>> value) {
                        // From here on an empty result shows the empty view.
                        contentAdapter.isUseEmpty(true);
                        List<EmployeeDetail> lists = value.getObjects();
                        // A visible content layout means this refresh came from the content list;
                        // otherwise the rows replace the search list.
                        if (ArchiveListActivity.this.refreshLayout.getVisibility() == View.VISIBLE) {
                            contentAdapter.setNewData(lists);
                            // The header is added once; createHeaderView also assigns partBarView,
                            // which the next lines fill.
                            if (contentAdapter.getHeaderLayoutCount() <= 0) {
                                contentAdapter.addHeaderView(createHeaderView());
                            }
                            if (partBarView != null) {
                                // The bar text joins a mode-dependent label with the server's
                                // total_count, not the size of this page.
                                partBarView.setText((archiveType == 0
                                        || archiveType == 1 ? "重要信息不全" : "材料不全")
                                        + " " + value.getTotal_count() + "人");

                            }
                            // The search box is shown only when the refreshed list has rows.
                            if (lists.size() <= 0) {
                                searchContentView.setVisibility(View.GONE);
                            } else {
                                searchContentView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            searchAdapter.setNewData(lists);
                        }

                        // A page shorter than 20 is the last: 13 rows stop load-more, 20 rows keep
                        // it on, and a last page of exactly 20 needs one more, empty, request to
                        // stop.
                        if (lists.size() < 20) {
                            refreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            refreshLayout.finishRefresh();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the content list shows its empty view and the firing layout's
                        // refresh is marked failed; page keeps its value because onComplete is not
                        // called.
                        contentAdapter.isUseEmpty(true);
                        contentAdapter.notifyDataSetChanged();

                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a successful refresh, so the next load-more asks for
                        // page 2.
                        page = 2;
                    }
                });
    }

    /**
     * Requests the page held in the page field with the same mode and keyword rules as onRefresh
     * and appends the rows to whichever list is visible.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        (archiveType == 0 ? ApiEHR.getInstance().getArchiveEmployeeList(page, 20, 1, keyword)
                : archiveType == 1 ? ApiEHR.getInstance().getArchiveEmployeeList(page, 20, 0, keyword)
                : archiveType == 2 ? ApiEHR.getInstance().getArchiveAttachmentList(page, 20, 1, keyword)
                : ApiEHR.getInstance().getArchiveAttachmentList(page, 20, 0, keyword))
                .subscribeOn(Schedulers.io())
                .map(new ServerPageResponseFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiPageResponse.DataBean<List<EmployeeDetail>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiPageResponse.DataBean<List<EmployeeDetail>> value) {
                        List<EmployeeDetail> lists = value.getObjects();
                        if (ArchiveListActivity.this.refreshLayout.getVisibility() == View.VISIBLE) {
                            contentAdapter.addData(lists);
                        } else {
                            searchAdapter.addData(lists);
                        }
                        // Same 20-row rule as refresh: page 3 returning 7 rows ends loading on the
                        // firing layout.
                        if (lists.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is not advanced, so the next load-more asks for the same page
                        // again.
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onComplete() {
                        // Advances only after success: after a refresh it is 2, and loading page 2
                        // moves it to 3.
                        page++;
                    }
                });
    }

    /**
     * Modes 0 to 3 each set a title and the content empty text; any other value sets neither and
     * leaves emptyText null.
     */
    private void initTitle() {
        switch (archiveType) {
            case 0:
                getTitleBar().setTitle("员工重要信息完整情况");
                emptyText = "暂无重要信息不全的员工";
                break;
            case 1:
                getTitleBar().setTitle("离职员工重要信息完整情况");
                emptyText = "暂无重要信息不全的离职员工";
                break;
            case 2:
                getTitleBar().setTitle("员工材料存档情况");
                emptyText = "暂无材料不全的员工";
                break;
            case 3:
                getTitleBar().setTitle("离职员工材料存档情况");
                emptyText = "暂无材料不全的离职员工";
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the no-data layout with no parent and puts msg in its text view.
     */
    private View createEmptyView(String msg) {
        View v = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        ((TextView) v.findViewById(R.id.no_data_content)).setText(msg);
        return v;
    }


    /**
     * Inflates the header against the RecyclerView's parent for layout params without attaching
     * it, and keeps its PartBarView for onRefresh to update.
     */
    private View createHeaderView() {
        View v = LayoutInflater.from(this).inflate(R.layout.item_header,
                (ViewGroup) contentRecyclerView.getParent(), false);
        partBarView = v.findViewById(R.id.pbv);
        partBarView.tvTitle.setTextSize(14);
        return v;
    }
}
