/*
 * Shows one employee's field groups that hold no entries, and sends a tap to that group's edit
 * screen. startThis puts the employee id and name into the intent. initView reads them, sets the
 * title and builds the list and its click handler. Each onResume runs loadGroups, which asks the
 * server for the employee's groups, keeps the empty ones through addEmptyGroups, swaps them into
 * the adapter and rewrites the tip line. empId is the state that the request and the click handler
 * share.
 */
package com.dravivex.ehr.ui.home.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeItems;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the information groups of one employee that are still empty, so they can be filled in
 * one by one. A tap opens the group's edit screen; the list is reloaded on return, so completed
 * groups drop out.
 */
public class EmpInfoCompleteActivity extends BaseActivity {

    /**
     * Set in initView from the "empId" extra; each group request and each edit-screen launch reads
     * it.
     */
    public String empId;
    public BaseQuickAdapter<EmployeeItems, BaseViewHolder> adapter;

    public static void startThis(Context context, EmployeeDetail employeeDetail) {
        Intent intent = new Intent(context, EmpInfoCompleteActivity.class);
        intent.putExtra("empId", employeeDetail.getId());
        intent.putExtra("empName", employeeDetail.getEmpName());
        // A context that is not an Activity, such as the application, has no task to start into,
        // so Android needs FLAG_ACTIVITY_NEW_TASK there or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_emp_info_complete;
    }

    @Override
    public void initView() {
        empId = getStringExtra("empId");
        String empName = getStringExtra("empName");
        // Without a name extra the title falls back to a fixed text.
        setTitle(empName == null ? "补充信息" : empName);
        RecyclerView list = $T(R.id.rv_info_complete);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the platform two-line item: the group title on the first line and the same
        // fixed prompt on the second for every row.
        adapter = new BaseQuickAdapter<EmployeeItems, BaseViewHolder>(android.R.layout.simple_list_item_2, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, EmployeeItems item) {
                helper.setText(android.R.id.text1, item.getTitle());
                helper.setText(android.R.id.text2, "去补充");
            }
        };
        list.setAdapter(adapter);
        // Same target as an empty group on the employee detail screen.
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the adapter's current data, which loadGroups replaces on each
            // resume.
            EmployeeItems item = adapter.getData().get(position);
            // Any type other than "sub_group", null included, is passed as an empty string, so the
            // edit screen only ever sees these two values.
            String groupType = "sub_group".equals(item.getGroupType()) ? "sub_group" : "";
            EmployeeEditDetailActivity.startThis(context, groupType, item.getGroupKey(), empId, "", item.getTitle());
        });
    }

    @Override
    public void onResume() {
        // Loading here rather than once means a group filled on the edit screen is gone from the
        // list when the user comes back.
        super.onResume();
        loadGroups();
    }

    private void loadGroups() {
        ApiEHR.getInstance().getEmployeeDetailGroup(empId, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // Groups from "detail_group" come before those from "info_group", each in the
                // order of the response.
                List<EmployeeItems> empty = new ArrayList<>();
                addEmptyGroups(empty, result.getDataArrayList("detail_group", EmployeeItems.class));
                addEmptyGroups(empty, result.getDataArrayList("info_group", EmployeeItems.class));
                // setNewData replaces the whole list, so rows from an earlier load do not linger.
                adapter.setNewData(empty);
                ((TextView) $T(R.id.tv_info_complete_tips)).setText(empty.isEmpty()
                        ? "信息已完整" : "以下" + empty.size() + "项信息未填写");
            }
        });
    }

    /**
     * Attachments and the transfer card are kept by other screens, so only field groups count.
     */
    private static void addEmptyGroups(List<EmployeeItems> out, List<EmployeeItems> groups) {
        // Either array can be missing from the response; a null list adds nothing.
        if (groups == null) {
            return;
        }
        for (EmployeeItems group : groups) {
            String type = group.getGroupType();
            // These two types are skipped whatever their contents, so they never reach the count.
            if ("annex".equals(type) || "card_info".equals(type)) {
                continue;
            }
            // A group counts as empty when its list is null or has no entries; a group holding 2
            // items stays out, and the tip then reads, for example, 3 when three groups are empty.
            if (group.getList() == null || group.getList().isEmpty()) {
                out.add(group);
            }
        }
    }
}
