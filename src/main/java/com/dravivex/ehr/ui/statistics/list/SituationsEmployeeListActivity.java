/*
 * Lists the employees behind one value of a statistics chart. initView turns the extras into a
 * SituationsSearchParams and asks getSituationsSearchKey for search conditions, then flattens the
 * returned JSON object into searchParams. loadPage sends those conditions plus a page number and
 * size to advancedSearchEmployee, and appends each page to the adapter. The conditions must exist
 * before any page is fetched, because loadPage returns at once while searchParams is null. page,
 * totalPage and loading are shared by loadPage, its callbacks and the scroll listener, which asks
 * for later pages.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.SituationsSearchParams;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.oldehr.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Employees behind one value of a statistics chart. The chart, series and department are turned
 * into employee search conditions by the server (query_format), and the employees matching them
 * are listed page by page; a row opens the employee.
 */
public class SituationsEmployeeListActivity extends BaseActivity {
    /**
     * Rows asked for per request; sent as "limit".
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Null until the conditions request succeeds. It is copied for each page request, so "p" and
     * "limit" never enter it.
     */
    public HashMap<String, Object> searchParams;
    public BaseQuickAdapter<EmployeeDetail, BaseViewHolder> adapter;
    /**
     * Next page to request, counted from 1. It moves on only after a successful response, so a
     * failed page is asked for again on the next scroll.
     */
    public int page = 1;
    /**
     * Starts at 1 so the first page is allowed. For example, with totalpage 3, after pages 1 to 3
     * page is 4, and 4 <= 3 fails, so the scroll listener stops.
     */
    public int totalPage = 1;
    /**
     * True while a page request is outstanding, so repeated scroll events cannot send a second
     * request for the same page.
     */
    public boolean loading;

    /**
     * The extra keys must match the ones initView reads. Android needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity from a context that is not an Activity.
     */
    public static void startThis(Context context, String searchName, String searchKey, String itemName, String desc, String depId) {
        Intent intent = new Intent(context, SituationsEmployeeListActivity.class);
        intent.putExtra("searchName", searchName);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("itemName", itemName);
        intent.putExtra("desc", desc);
        intent.putExtra("depId", depId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_situations_employee_list;
    }

    @Override
    public void initView() {
        String searchName = getStringExtra("searchName");
        String searchKey = getStringExtra("searchKey");
        String itemName = getStringExtra("itemName");
        // The chart value's name is the title; the chart name is used when it is empty.
        setTitle(TextUtils.isEmpty(itemName) ? searchName : itemName);
        ((TextView) $T(R.id.tv_situations_desc)).setText(getStringExtra("desc"));

        RecyclerView list = $T(R.id.rv_situations_employee);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<EmployeeDetail, BaseViewHolder>(android.R.layout.simple_list_item_2, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, EmployeeDetail item) {
                helper.setText(android.R.id.text1, item.getEmpName());
                // Null names become "" so "null" is never shown. "Sales" and "Manager" give "Sales
                // Manager", and with no job title only "Sales" is shown.
                String dep = item.getDepName() == null ? "" : item.getDepName();
                String job = item.getJobTitleName() == null ? "" : item.getJobTitleName();
                helper.setText(android.R.id.text2, TextUtils.isEmpty(job) ? dep : dep + " " + job);
            }
        };
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                EmployeeDetailActivity.startThis(context, adapter.getData().get(position).getId()));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // dy > 0 ignores upward scrolls and calls where there was no scroll.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for when the list cannot scroll further down.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && page <= totalPage) {
                    loadPage();
                }
            }
        });

        SituationsSearchParams params = new SituationsSearchParams();
        // The chart name sent is searchKey when given, otherwise the shown name.
        params.setChartName(TextUtils.isEmpty(searchKey) ? searchName : searchKey);
        params.setChartSerieName(itemName);
        params.setDepId(getStringExtra("depId"));
        showLoading();
        ApiEHR.getInstance().getSituationsSearchKey(params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                // A data value that is not an object leaves the map empty, so the pages are then
                // asked for with only "p" and "limit".
                searchParams = new HashMap<>();
                JsonElement data = result.getData();
                if (data != null && data.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : ((JsonObject) data).entrySet()) {
                        JsonElement value = entry.getValue();
                        // Primitives become their string form, so 5 becomes "5". Arrays, objects
                        // and JSON null are kept as JSON text, so [1,2] becomes "[1,2]" and null
                        // becomes "null".
                        searchParams.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
                // The first page is requested only once the conditions have arrived.
                loadPage();
            }
        });
    }

    private void loadPage() {
        if (searchParams == null) {
            return;
        }
        loading = true;
        HashMap<String, Object> params = new HashMap<>(searchParams);
        params.put("p", page);
        params.put("limit", PAGE_SIZE);
        ApiEHR.getInstance().advancedSearchEmployee(params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                // page is left unchanged, so the same page is requested again.
                loading = false;
                showToast(message);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                loading = false;
                // Each response replaces the page count.
                totalPage = result.getDataInt("totalpage");
                ArrayList<EmployeeDetail> employees = result.getDataArrayList("objects", EmployeeDetail.class);
                // A response with no "objects" adds no rows but still advances page.
                if (employees != null) {
                    adapter.addData(employees);
                }
                page++;
            }
        });
    }
}
