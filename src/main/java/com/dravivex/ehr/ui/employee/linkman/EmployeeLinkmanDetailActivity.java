/*
 * Shows one employee's detail in a vertical list and records the viewed employee in a per-user,
 * per-company list of recently viewed employees kept in the key-value cache. The employee is
 * identified by the id passed in the launch intent. initView finds the list view and calls
 * initValue, which wires the adapter and starts loadLinkmanDetail. On success, the parsed detail
 * is stored in a field that updateEmployeeCache then reads. If the error text matches either of
 * two codes, the screen posts a delete event carrying the caller's list position, then closes
 * after a dialog.
 */
package com.dravivex.ehr.ui.employee.linkman;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.employee.dialog.EmployeeDetailAdapter;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import component.AppComponentHolder;

import app.util4.UserSession;

import ui.item.ListItem;

import java.util.ArrayList;
import java.util.List;

import static storage.KeyValueStore.CacheStore;

import app.util3.AppUtils;

public class EmployeeLinkmanDetailActivity extends BaseActivity {

    /**
     * Intent keys written by startThis and read back in initValue.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_POSITION = "position";
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private String employeeId;
    private List<ListItem> dataList;
    private EmployeeDetailAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Set by a successful load; updateEmployeeCache reads it, so it must be assigned before the
     * cache update runs, as onSuccess does.
     */
    private EmployeeDetail employeeDetail;
    /**
     * Row index in the launching list, used only to fill the delete event so the caller can tell
     * which row it concerns.
     */
    private int position;

    public static void startThis(Context context, String id, int position) {
        Intent intent = new Intent(context, EmployeeLinkmanDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_linkman_detail;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must run after recyclerView is looked up, since it attaches the layout manager and adapter
     * to it; initView keeps that order. The adapter shares dataList, so changing that list and
     * notifying the adapter redraws the screen.
     */
    public void initValue() {
        employeeId = getStringExtra(EXTRA_ID);
        position = getIntExtra(EXTRA_POSITION);
        inflater = LayoutInflater.from(this);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataList = new ArrayList<>();
        adapter = new EmployeeDetailAdapter(this, dataList, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadLinkmanDetail();
    }

    @Override
    public void initView() {
        // Look up the list first; initValue and the watermark call both use it.
        recyclerView = $T(R.id.employee_linkman_detail_content);
        initValue();
        app.util4.AppUtils.addWatermark(context, recyclerView, $T(R.id.view_watermark));

    }

    private void loadLinkmanDetail() {

        // The spinner is dismissed on both the success and the failure path.
        showLoading();
        ApiEHR.getInstance().getLinkmanDetail(employeeId, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String e) {
                dismissLoading();
                // Error text containing either code takes the path below; any other failure only
                // shows the text as a toast.
                if (e.contains(String.valueOf(12006)) || e.contains(String.valueOf(12002))) {
                    // Replace whatever was shown with a lone header row so no stale detail stays
                    // on screen.
                    dataList.clear();
                    dataList.add(ListItem.createHeaderType());
                    adapter.notifyDataSetChanged();

                    RefreshEvent event = new RefreshEvent(RefreshEvent.EMPLOYEE_LINKMAN_DELETE_REFRESH);
                    event.setPosition(position);
                    EventBusUtils.sendEvent(event);

                    // The dialog cannot be dismissed by back press or an outside touch, and
                    // confirming finishes the activity.
                    new MessageDialog.Builder(EmployeeLinkmanDetailActivity.this)
                            .setMessage("该员工数据已被删除，无法查看。")
                            .setConfirm("我知道了")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    finish();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    MessageDialog.OnListener.super.onCancel(dialog);
                                }
                            })
                            .show();

                } else {
                    showToast(e);
                }
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // Store the parsed detail before the cache update, which reads employeeDetail and
                // posts an UPDATE_LOOK_EMPLOYEE refresh event.
                employeeDetail = result.parseObject(EmployeeDetail.class);
                updateEmployeeCache("add");
                dismissLoading();
                adapter.setData(employeeDetail);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private final String actionDelete = "delete";
    private final String actionUpdate = "update";
    private final String actionAdd = "add";

    /**
     * Keeps the recently viewed list as JSON under a key built from the user name and company
     * number, using an empty company number when no company info exists. "update" replaces a
     * matching entry in place and returns, while "add" puts the loaded detail at the front without
     * a duplicate.
     */
    private void updateEmployeeCache(String action) {
        String companyNo = AppUtils.getCompanyInfo() == null ? "" : AppUtils.getCompanyInfo().getCompanyNo();
        String employeeLookKey = "employeeLook" + UserSession.getInstance().getUserInfo().getName() + companyNo;
        String ret2 = CacheStore.decodeString(employeeLookKey);

        if (TextUtils.isEmpty(ret2)) {
            Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
            List<EmployeeDetail> employeeCaches = gson.fromJson(ret2,
                    new TypeToken<ArrayList<EmployeeDetail>>() {
                    }.getType());
            // Gson returns null for absent input, so start from an empty list instead.
            if (employeeCaches == null) {
                employeeCaches = new ArrayList<>();
            }
            if (actionUpdate.equals(action)) {
                int index = 0;
                // index tracks the loop's position; returning right after the replace keeps the
                // for-each from stepping over the modified list.
                for (EmployeeDetail employeeCache : employeeCaches) {
                    if (employeeCache.getId().equals(employeeDetail.getId())) {
                        employeeCaches.remove(index);
                        employeeCaches.add(index, employeeDetail);
                        CacheStore.encode(employeeLookKey, employeeCaches);
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_LOOK_EMPLOYEE));
                        return;
                    }
                    index++;
                }
            }

            // Fast path: if the newest entry is already this employee, refresh its data in place
            // and keep the order.
            if (actionAdd.equals(action) && employeeCaches.size() > 0) {
                if (employeeCaches.get(0).getId().equals(employeeDetail.getId())) {
                    employeeCaches.remove(0);
                    employeeCaches.add(0, employeeDetail);
                    CacheStore.encode(employeeLookKey, employeeCaches);
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_LOOK_EMPLOYEE));
                    return;
                }
            }

            String targetId;
            boolean hadExist = false;

            if (actionAdd.equals(action)) {
                targetId = employeeDetail.getId();
            } else {
                targetId = employeeId;
            }

            // Remove at most one match and break at once, since continuing a for-each after remove
            // would throw ConcurrentModificationException.
            for (EmployeeDetail item : employeeCaches) {
                if (item.getId().equals(targetId)) {
                    employeeCaches.remove(item);
                    hadExist = true;
                    break;
                }
            }

            // Make room for the new front entry: with five cached entries and an unseen id, index
            // 4 is dropped and the detail prepended, leaving five.
            if (!hadExist && employeeCaches.size() > 4) {
                employeeCaches.remove(4);
            }

            // For "add" the detail goes first and the remaining entries follow, so the latest view
            // leads; for other actions the trimmed list is written as is.
            if (employeeCaches.size() > 0) {
                List<EmployeeDetail> employeeCachesNew = new ArrayList<>();
                if (action.equals(actionAdd)) {
                    employeeCachesNew.add(employeeDetail);
                }
                employeeCachesNew.addAll(employeeCaches);
                CacheStore.encode(employeeLookKey, employeeCachesNew);
            } else {
                if (action.equals(actionAdd)) {
                    employeeCaches.add(employeeDetail);
                }
                CacheStore.encode(employeeLookKey, employeeCaches);
            }
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_LOOK_EMPLOYEE));
        }
    }

}
