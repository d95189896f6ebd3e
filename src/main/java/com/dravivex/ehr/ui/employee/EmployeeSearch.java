/*
 * Searches employees by the typed keyword and shows the results in a vertical RecyclerView backed
 * by EmployeeSearchAdapter. initView must run first, because it creates the list, the adapter, the
 * loading dialog and the editor and scroll listeners. The search button starts a search through
 * resetAndSearch, which empties the list and then calls loadEmployees. That method either fills a
 * demo result itself or sends a paged request whose reply goes to EmployeeSearchCallback, and the
 * isLoading, hasMore, hasError and page fields carry the state shared between these steps.
 */
package com.dravivex.ehr.ui.employee;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.annotation.ContentView;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.util.DialogUtil;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.EmployeeDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工搜索页
 */
@ContentView(R.layout.activity_employee_search)
public class EmployeeSearch extends BaseActivity {
    private RecyclerView recyclerView;

    LinearLayoutManager layoutManager;
    LayoutInflater inflater;
    EmployeeSearchAdapter adapter;

    /**
     * isLoading blocks overlapping requests: loadEmployees returns at once while it is true.
     */
    boolean isLoading = false;
    boolean hasMore = true;
    boolean hasError = false;
    /**
     * pageSize is sent as the request limit and page as its page number; resetAndSearch puts page
     * back to 1.
     */
    int pageSize = 30;
    int page = 1;
    List<EmployeeDetail> employeeList;

    private EmployeeDetail loadingItem;
    private String loadMoreText;
    private String loadFailText;
    private String noDataText;
    private Resources resources;

    private EditText searchInput;
    private TextView searchButton;
    private ImageView clearButton;
    private TextView backButton;
    /**
     * Placeholder row that the demo path inserts when the result list is empty.
     */
    EmployeeDetail noResultItem;

    Dialog loadingDialog;

    /**
     * 加载员工
     */
    final void loadEmployees() {
        // The flag is set before the dialog is shown, so a second call during a request does
        // nothing; in the network path this method does not clear it.
        if (isLoading) return;
        isLoading = true;
        loadingDialog.show();
        // Demo mode never calls the API. After a reset the list is empty, so it gets exactly one
        // row, noResultItem, and hasMore becomes false.
        if (MApplication.isDemo()) {
            if (employeeList.size() < 1) employeeList.add(noResultItem);
            isLoading = false;
            hasError = false;
            hasMore = false;
            adapter.notifyDataSetChanged();
            loadingDialog.dismiss();
            return;
        }
        ApiParams params = new ApiParams();
        params.setKeyword(searchInput.getText().toString());
        params.setLimit(pageSize);
        params.setP(page);
        ApiClient.getInstance().getEmployee(params, new EmployeeSearchCallback(this));
    }

    /**
     * 重置列表并开始搜索
     */
    final void resetAndSearch() {
        // A blank keyword leaves the current list and page untouched.
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            return;
        }
        page = 1;
        hasMore = true;
        hasError = false;
        // The list is cleared before loadEmployees because the demo branch only adds its
        // placeholder to an empty list, and old rows would otherwise stay above the new page 1.
        employeeList.clear();
        adapter.notifyDataSetChanged();
        loadEmployees();
    }

    public static void stratThis(Context context) {
        context.startActivity(new Intent(context, EmployeeSearch.class));
    }

    @Override
    public void initView() {
        recyclerView = $T(R.id.search_activity_list);
        searchInput = $T(R.id.search_activity_content);
        searchButton = $(R.id.search_activity_btn);
        backButton = $(R.id.search_activity_back);
        clearButton = $(R.id.search_activity_delete);
        employeeList = new ArrayList<>();
        loadingDialog = DialogUtil.createLoadingDialog(context, "加载中..");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inflater = LayoutInflater.from(this);
        adapter = new EmployeeSearchAdapter(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadingItem = new EmployeeDetail();
        loadingItem.setType(88);

        // Row with type 99 and a fixed "not found" name, reused for every empty demo result.
        noResultItem = new EmployeeDetail();
        noResultItem.setType(99);
        noResultItem.setEmpName("未搜索到该员工");

        resources = getResources();
        loadMoreText = resources.getString(R.string.loading_more);
        loadFailText = resources.getString(R.string.loading_fail);
        noDataText = resources.getString(R.string.loading_no_data);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        recyclerView.addOnScrollListener(new SearchScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_activity_delete:
                // Clearing the text does not clear the shown results; the next search does that.
                searchInput.setText("");
                break;
            case R.id.search_activity_back:
                finish();
                break;
            case R.id.search_activity_btn:
                resetAndSearch();
                break;
        }
    }
}
