/*
 * Shows a paged, pull-to-refresh list of employees filtered by a type code and an optional
 * keyword, and loads the first page once the view exists and the fragment is visible. initView
 * sets up the filter dialog, the refresh and load-more listeners and the adapter, then calls
 * lazyLoad. Each reload path resets page, hasMore and the flags before calling loadData, whose
 * type argument decides which loading indicator to close. loadData appends each fetched page to
 * the employees list that the adapter displays, and shows a tip from getEmptyTip when that list
 * stays empty. A RefreshEvent on the event bus resets the filter from the event's state and
 * reloads.
 */
package com.dravivex.ehr.ui.employee;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.entity.EmployeeDetail;
import com.dravivex.ehr.entity.EmployeeResult;
import com.dravivex.ehr.entity.FilterString;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.widget.ptr.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@ActivityLayout(R.layout.fragment_company_list)
public class EmployeeListFragment extends BaseFragment {

    /**
     * Backing list shared with the adapter; it is created once in initView and after that only
     * cleared and appended to, so the adapter keeps reading the same instance.
     */
    List<EmployeeDetail> employees;
    PtrListView listView;
    TextView searchView;
    ApiClient apiClient;
    private EmployeeAdapter adapter;
    private String loadingMoreText;
    private String loadingFailText;
    private String loadingNoDataText;
    private boolean isLoading = false;
    /**
     * Page size sent with every request and used to detect the last page in onSuccess.
     */
    private int pageSize = 20;
    /**
     * 1-based page number sent with the request; refresh, filter changes and events set it back to
     * 1, and each load-more increments it before fetching.
     */
    private int page = 1;
    /**
     * Cleared when a page returns fewer than pageSize rows or none; while false, load-more only
     * closes the footer instead of fetching.
     */
    private boolean hasMore = true;
    private int total = 0;
    /**
     * Type code sent with each request and used to pick the title and the empty tip; "2" is the
     * default and matches filter position 0 in onChangeCompnay.
     */
    private String employeeType = "2";
    private String keyword = "";
    private TextView footerView;
    private Resources resources;
    private boolean lazyLoaded;
    private boolean viewCreated, dataLoaded;
    private ImageView filterIcon;
    private FilterDialog filterDialog;
    /**
     * Position of the selected filter, passed to the dialog so it opens on the current choice.
     */
    private int filterIndex = 0;
    private MainActivity mainActivity;

    /**
     * With a keyword the result is always the search-miss text; otherwise each of six type codes
     * has its own text, and any other code yields null.
     */
    private String getEmptyTip(String keyword, String employeeType) {
        String emptyTip = null;
        if (TextUtils.isEmpty(keyword)) {
            switch (employeeType) {
                case "2":
                    emptyTip = "暂无在职员工";
                    break;
                case "1":
                    emptyTip = "暂无试用员工";
                    break;
                case "7":
                    emptyTip = "暂无正式员工";
                    break;
                case "3":
                    emptyTip = "暂无待离职员工";
                    break;
                case "-1":
                    emptyTip = "暂无待入职员工";
                    break;
                case "4":
                    emptyTip = "暂无已离职员工";
                    break;
            }
        } else {
            emptyTip = "未搜索到该用户";
        }
        return emptyTip;
    }

    /**
     * @param type 0 initial load, 1 pull refresh, 2 load more, 3 search
     */
    private void loadData(final int type) {
        // In demo mode no request is made: only the indicator that this call type uses is closed
        // and the empty tip is shown, and a pull refresh also clears the list.
        if (MApplication.isDemo()) {
            if (type == 0 || 3 == type) {
                loadingDialog.dismiss();
            }
            if (1 == type) {
                listView.refreshComplete();
                employees.clear();
            }
            if (2 == type) {
                listView.loadDataComplete();
            }
            if (3 == type) {
                isLoading = false;
            }
            listView.setIvNoDataTipRes(getEmptyTip(keyword, employeeType));
            listView.setNoDataTipShow();
        } else {
            // Only the initial load and a search show the blocking dialog; refresh and load-more
            // use the list's own header and footer indicators.
            if (type == 0 || 3 == type) {
                loadingDialog.show();
            }
            // The request carries the current page, page size, type and keyword, so callers set
            // these fields first; for example, the second load-more after a reset sends page 3
            // with limit 20.
            ApiParams params = new ApiParams();
            params.setP(page);
            params.setLimit(pageSize);
            params.setType(employeeType);
            params.setKeyword(keyword);
            apiClient.cancelAllCall();
            footerView.setText(loadingMoreText);
            apiClient.getEmployee(params, new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String msg) {
                    // On failure the rows already loaded are kept; the empty tip appears only if
                    // nothing is loaded, such as when the first page fails.
                    showToast(msg);
                    if (type == 0 || 3 == type) {
                        loadingDialog.dismiss();
                    }
                    if (1 == type) {
                        listView.refreshComplete();
                    }
                    if (2 == type) {
                        listView.loadDataComplete();
                    }
                    if (3 == type) {
                        isLoading = false;
                    }
                    if (employees.size() < 1) {
                        listView.setIvNoDataTipRes(getEmptyTip(keyword, employeeType));
                        listView.setNoDataTipShow();
                    }
                }

                @Override
                public void onSuccess(ApiResultElement response) {
                    if (type == 0 || 3 == type) {
                        loadingDialog.dismiss();
                    }
                    // A pull refresh clears the old rows only when the new response arrives, so
                    // the list stays populated while the request is in flight.
                    if (1 == type) {
                        listView.refreshComplete();
                        employees.clear();
                    }
                    if (2 == type) {
                        listView.loadDataComplete();
                    }
                    if (3 == type) {
                        isLoading = false;
                    }
                    // A JSON array payload is ignored and leaves hasMore unchanged; only an object
                    // payload is parsed as an EmployeeResult page.
                    if (response != null && response.getData() != null && !response.getData().isJsonArray()) {
                        EmployeeResult searcheResult = response.parseObject(EmployeeResult.class);
                        if (searcheResult.getObjects() != null && searcheResult.getObjects().size() > 0) {
                            employees.addAll(searcheResult.getObjects());
                            adapter.notificationDataChange(employeeType);
                            // A short page marks the end: with pageSize 20, a page of 13 rows sets
                            // hasMore to false, while exactly 20 rows allows another load-more
                            // even if that next page comes back empty.
                            if (searcheResult.getObjects().size() < pageSize) {
                                hasMore = false;
                            }
                        } else {
                            hasMore = false;
                        }
                    }
                    // A search that ends with no rows also shows a toast, in addition to the empty
                    // tip below.
                    if (3 == type && employees.size() < 1) {
                        showToast("未搜索到该用户");
                    }
                    if (employees.size() < 1) {
                        listView.setIvNoDataTipRes(getEmptyTip(keyword, employeeType));
                        listView.setNoDataTipShow();
                    }
                }

            });
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads at most once, and only when viewCreated is set and the fragment is visible; if
        // initView runs while the fragment is hidden, nothing loads from that call.
        if (!lazyLoaded && isVisibleToUser && viewCreated) {
            loadData(0);
            lazyLoaded = true;
        }
    }

    /**
     * A keyword always gives the search title; otherwise the type code picks the title, and
     * unknown codes get a generic list title, whereas getEmptyTip returns null for them.
     */
    public String getTitleName() {
        String titleName = "";
        if (TextUtils.isEmpty(keyword)) {
            switch (employeeType) {
                case "2":
                    titleName = "在职员工";
                    break;
                case "1":
                    titleName = "试用员工";
                    break;
                case "7":
                    titleName = "正式员工";
                    break;
                case "3":
                    titleName = "待离职员工";
                    break;
                case "-1":
                    titleName = "待入职员工";
                    break;
                case "4":
                    titleName = "已离职员工";
                    break;
                default:
                    titleName = "员工列表";
                    break;
            }
        } else {
            titleName = "搜索员工";
        }
        return titleName;
    }

    @Override
    public void initView(View view) {
        mainActivity = (MainActivity) getActivity();

        filterDialog = new FilterDialog();
        filterIcon = $(R.id.iv_filter);
        filterDialog.setOnLabelChange(new FilterDialog.OnLabelChangeListener() {
            @Override
            public void onLabelChange(FilterString filterString, int pos) {
                // Choosing a filter discards the current rows, clears the keyword and paging
                // state, and reloads page 1 of the chosen type.
                filterIndex = pos;
                employees.clear();
                page = 1;
                // The filter type is turned into a string because the request and the title and
                // tip lookups all compare type codes as strings.
                employeeType = filterString.getType() + "";
                hasMore = true;
                dataLoaded = false;
                isLoading = false;
                keyword = "";
                listView.setNoDataTipHide();
                listView.loadDataComplete();
                onFilterReset();
                loadData(0);
            }

        });
        searchView = $(R.id.et_search);

        listView = $T(R.id.list);
        apiClient = ApiClient.getInstance();
        // The footer is inflated without a parent, and loadData resets its text to the
        // loading-more string before each request.
        footerView = (TextView) LayoutInflater.from(view.getContext()).inflate(R.layout.item_footer_view, null, false);
        resources = view.getResources();
        loadingMoreText = resources.getString(R.string.loading_more);
        loadingFailText = resources.getString(R.string.loading_fail);
        loadingNoDataText = resources.getString(R.string.loading_no_data);

        listView.setLoadMore(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.d("employeelist", "onLoadMore:" + hasMore);
                // When the last page has already arrived, the load-more gesture is just closed and
                // page is left unchanged.
                if (!hasMore) {
                    listView.loadDataComplete();
                } else {
                    page++;
                    loadData(2);
                }
            }
        });
        listView.setRefresh(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging but keeps the current type and keyword, and loadData(1)
                // clears the old rows only after a successful response.
                page = 1;
                hasMore = true;
                dataLoaded = false;
                isLoading = false;
                listView.setNoDataTipHide();
                listView.loadDataComplete();
                Log.d("employeelist", "onRefresh");
                loadData(1);
            }
        });
        employees = new ArrayList<>();
        adapter = new EmployeeAdapter(context, employees);
        listView.setAdapter(adapter);
        listView.setNoDivider();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ListUtil.listOk(employees) && position < employees.size()) {
                    EmployeeDetail employee = employees.get(position);
                }
            }
        });
        // Must be set before the lazyLoad call below, or that call would never load.
        viewCreated = true;

        lazyLoad();

    }

    private void onFilterReset() {
    }

    @Subscribe
    public void onChangeCompnay(RefreshEvent refreshEvent) {
        Log.d("CompanyChange", "EmployeeListFragment:mRefreshEvent:" + refreshEvent.getCode());
        // Ignored until the first lazy load has run, so an event that arrives before the fragment
        // was shown does not trigger a fetch.
        if ((refreshEvent.getCode() == RefreshEvent.CHANGE_COMPANY || refreshEvent.getCode() == RefreshEvent.ADD_EMPLOYEE_COMPLETE) && lazyLoaded) {
            filterIndex = 0;
            employees.clear();
            page = 1;
            // A non-empty state becomes the new type and selects the matching filter position,
            // e.g. state "7" gives position 2, while an unknown state leaves position 0; an empty
            // state falls back to type "2".
            if (!TextUtils.isEmpty(refreshEvent.getState())) {
                employeeType = refreshEvent.getState();
                switch (refreshEvent.getState()) {
                    case "2":
                        filterIndex = 0;
                        break;
                    case "1":
                        filterIndex = 1;
                        break;
                    case "7":
                        filterIndex = 2;
                        break;
                    case "3":
                        filterIndex = 3;
                        break;
                    case "-1":
                        filterIndex = 4;
                        break;
                    case "4":
                        filterIndex = 5;
                        break;
                }
            } else {
                employeeType = "2";
            }
            hasMore = true;
            dataLoaded = false;
            isLoading = false;
            keyword = "";
            listView.setNoDataTipHide();
            listView.loadDataComplete();
            loadData(0);
            onFilterReset();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                // Tapping the search field opens a separate screen instead of editing the keyword
                // here.
                EmployeeTypeActivity.startThis(getContext());
                break;
            case R.id.iv_filter:
                // Passes the current position so the dialog opens on the active filter, using the
                // MainActivity that initView cast from the host.
                filterDialog.showDialog(mainActivity.getFragmentManager(), filterIndex);
                break;
            default:
                break;
        }
    }
}
