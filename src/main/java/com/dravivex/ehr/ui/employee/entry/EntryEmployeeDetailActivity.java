/*
 * Shows the detail of one pending-entry employee and offers edit, give-up, delete, entry and
 * registration-form actions. init reads the employee and department ids from the intent and calls
 * loadEmployeeDetail, which chains into loadNamePinyin, and only that second callback calls
 * updateView to fill the adapter, title and bottom buttons. employeeDetail is the shared state:
 * the title-bar menu, the click handlers and isAbandoned check it for null, and refreshThis clears
 * it before a silent reload. EventBus subscriptions reload the detail after edits, store a new
 * registration serial number, and close the screen when a CloseActivityEvent names this class.
 */
package com.dravivex.ehr.ui.employee.entry;

import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.util2.Logger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.employee.dialog.EmployeeDetailAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;
import com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;

import ui.item.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.util3.JsonUtils;
import app.util3.AppUtils;
import app.util3.PermissionChecker;
import app.util3.EntryConfirmChecker;

import app.util4.EhrUtils;

@Route(path = "/old/employee/EntryEmployeeDetailActivity")
public class EntryEmployeeDetailActivity extends BaseActivity {

    public List<ListItem> dataList;
    public EmployeeDetailAdapter adapter;
    public RecyclerView recyclerView;
    public TextView sendOrSeeView;
    public TextView doButton;

    /**
     * Read once from the intent in initData; deleteEntryEmployee and loadEmployeeDetail both send
     * this id.
     */
    public String employeeId;
    public String departmentId;
    /**
     * Null until the detail request succeeds, and set back to null by refreshThis before a reload.
     */
    public EmployeeDetail employeeDetail;

    //上滑到多少，显示员工名字
    public int scrollDistance;
    /**
     * Lazily set to 60dp in pixels on the first scroll; 0 means not yet computed.
     */
    public int titleThreshold;
    public TitleBar titleBar;

    public LinearLayout bottomLayout;

    @Override
    public int getViewRes() {
        return R.layout.activity_entry_employee_detail;
    }

    @Override
    public void init() {
        titleBar = findViewById(R.id.v_title);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // The menu opens only after the detail has loaded, because the label set depends
                // on its status.
                if (employeeDetail == null) {
                    return;
                }
                final CharSequence[] labels;
                // An abandoned employee (status 3) can only be deleted; the other two actions need
                // an employee still pending entry.
                if (isAbandoned()) {
                    labels = new CharSequence[]{"删除"};
                } else {
                    labels = new CharSequence[]{"编辑入职信息", "放弃入职", "删除"};
                }
                AlertDialog menuDialog = new AlertDialog.Builder(context)
                        .setItems(labels, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Every menu choice first needs base permission; delete also needs
                                // delete permission.
                                if (!PermissionChecker.getInstance().checkUserBasePermission()) {
                                    return;
                                }
                                // The switch matches on label text, so each case string must equal
                                // its label exactly.
                                switch (labels[which].toString()) {
                                    case "删除":
                                        if (!PermissionChecker.getInstance().checkUserEmployeeDeletePermission()) {
                                            return;
                                        }
                                        // The dialog is built once and reused, so its title and
                                        // message keep the abandoned or pending wording from the
                                        // first time it was built.
                                        if (deleteDialog == null) {
                                            deleteDialog = new android.app.AlertDialog.Builder(EntryEmployeeDetailActivity.this)
                                                    .setTitle(isAbandoned() ? "删除放弃入职员工" : "删除待入职员工")
                                                    .setMessage("删除后将不可恢复，确定要删除该" + (isAbandoned() ? "" : "待入职") + "员工？")
                                                    .setNegativeButton("取消", null)
                                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            deleteEntryEmployee();
                                                        }
                                                    })
                                                    .create();
                                        }
                                        deleteDialog.show();
                                        break;
                                    case "放弃入职":
                                        if (employeeDetail == null) {
                                            return;
                                        }
                                        GiveUpEntryActivity.startThis(context, employeeDetail.getId());
                                        break;
                                    case "编辑入职信息":
                                        EmployeeEditDetailActivity.startThis(context, "",
                                                "intention_employee_info", employeeDetail.getId(),
                                                "", "编辑入职信息");
                                        break;
                                }
                            }
                        })
                        .create();
                // A dialog shown on a finishing activity has no valid window, so it is skipped in
                // that case.
                if (!isFinishing()) {
                    menuDialog.show();
                }
            }
        });
        // The employee name stays hidden until the list is scrolled past titleThreshold.
        titleBar.getTitleView().setVisibility(View.INVISIBLE);

        recyclerView = (RecyclerView) $T(R.id.entry_employee_detail_content);
        sendOrSeeView = (TextView) $(R.id.tv_send_or_see);
        doButton = (TextView) $(R.id.entry_employee_detail_btn_do);
        bottomLayout = (LinearLayout) $T(R.id.res1);
        initData();

        // This is only the initial icon; updateView later shows or hides it again based on
        // isInDepManager.
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            titleBar.setRightIcon(null);
        } else {
            titleBar.setRightIcon(R.mipmap.bar_right_more);
        }

        // The extra is only set when the varargs startThis got at least one title.
        if (!TextUtils.isEmpty(getStringExtra("mTalkingDataTitle"))) {
            setCountTitle(getStringExtra("mTalkingDataTitle"));
        }
    }

    // 删除员工
    public boolean deleting;

    private void deleteEntryEmployee() {
        if (deleting) {
            return;
        }
        deleting = true;
        showLoading("正常删除..");
        List<String> deleteIds = new ArrayList<>();
        deleteIds.add(employeeId);
        ApiEHR.getInstance().deleteEntryEmployee(deleteIds, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String error) {
                showToast(error);
                deleting = false;
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                showToast("删除成功");
                // Broadcasts a RefreshEvent with code 20 so subscribers can reload their lists
                // before this screen closes.
                EventBusUtils.sendEvent(new RefreshEvent(20));
                deleting = false;
                finish();
            }
        });
    }

    public AlertDialog deleteDialog;

    private void initData() {
        employeeId = getIntent().getStringExtra("extraEmployeeId");
        departmentId = getIntent().getStringExtra("extraDepId");
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same dataList instance that updateView and the failure path clear.
        adapter = new EmployeeDetailAdapter(this, dataList, 1);
        recyclerView.setAdapter(adapter);

        // dataType 1 marks the first load, which shows a loading indicator; refreshThis passes 0
        // for a silent reload that also clears dataList.
        loadEmployeeDetail(1);

        app.util4.AppUtils.addWatermark(context, recyclerView, $T(R.id.view_watermark));
        // 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollDistance is the running sum of dy, so it tracks the list offset. For
                // example, at a 2x density the threshold is 120px: after scrolling 130px the title
                // shows, and scrolling back 20px gives 110 and hides it.
                scrollDistance += dy;
                if (titleThreshold == 0) {
                    titleThreshold = CommonUtil.dp2Px(context, 60.0F);
                }
                if (scrollDistance >= titleThreshold) {
                    titleBar.getTitleView().setVisibility(View.VISIBLE);
                } else {
                    titleBar.getTitleView().setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void updateView(int dataType) {
        // Runs from loadNamePinyin whether the pinyin request succeeded or failed, so
        // employeeDetail is non-null here.
        titleBar.setTitle(employeeDetail.getEmpName());
        // A department id passed by the caller overrides the one returned by the server.
        if (!TextUtils.isEmpty(departmentId)) {
            employeeDetail.setDepId(departmentId);
        }
        if (dataType == 0) {
            dataList.clear();
        }
        // The more-menu is offered only when the current user manages the employee's department.
        if (!employeeDetail.isInDepManager()) {
            titleBar.setRightIcon(null);
        } else {
            titleBar.setRightIcon(R.mipmap.bar_right_more);
        }

        adapter.setData(employeeDetail);
        // A sign status of 1 offers sending the entry registration; any other status offers
        // viewing it, which matches the branches in onClick.
        sendOrSeeView.setText(employeeDetail.getEntrySignStatus() == 1 ? "发送入职登记" : "查看入职登记");
        // Hidden for users that AppUtils.isBasicHR reports as basic HR.
        sendOrSeeView.setVisibility(AppUtils.isBasicHR() ? View.GONE : View.VISIBLE);
        // For managers the bottom bar shows when the employee is still pending, or is abandoned
        // with sign status 2 or 3; in that abandoned case only the entry button is hidden. For
        // example, status 3 with sign status 1 fails the condition and leaves the bar as it was.
        if (employeeDetail.isInDepManager()
                && (!isAbandoned() || employeeDetail.getEntrySignStatus() == 2 || employeeDetail.getEntrySignStatus() == 3)) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (isAbandoned()) {
                if (employeeDetail.getEntrySignStatus() == 2
                        || employeeDetail.getEntrySignStatus() == 3) {
                    doButton.setVisibility(View.GONE);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Ends the loading indicator that loadEmployeeDetail showed for dataType 1.
        dismissLoading();
    }

    private boolean isAbandoned() {
        // Status 3 is the abandoned state; before the detail loads this returns false.
        return employeeDetail != null && employeeDetail.getStatus() == 3;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.entry_employee_detail_btn_do) {
            // Checks run in order: head-count limit, loaded detail, base permission, and then
            // EntryConfirmChecker asks for confirmation before DoEmployeeEntryActivity starts.
            if (EhrUtils.isOverPeopleNumberLimit(context)) {
                return;
            }
            if (employeeDetail == null) {
                return;
            }
            if (!PermissionChecker.getInstance().checkUserBasePermission()) {
                return;
            }
            new EntryConfirmChecker(context, employeeDetail.getEntrySignStatus(),
                    employeeDetail.getEmpName(), new EntryConfirmChecker.OnConfirmListener() {
                @Override
                public void onConfirmClick() {
                    Logger.log("mEmployeeDetail.1=" + JsonUtils.toJSONString(employeeDetail));
                    DoEmployeeEntryActivity.startThis(context, employeeDetail);
                }
            }).checkConfirm();
        } else if (id == R.id.tv_send_or_see) {
            if (employeeDetail == null) {
                return;
            }
            // Status 1 opens the pre-entry page, which needs base permission; any other status
            // opens the join form built from the stored sign serial number.
            if (employeeDetail.getEntrySignStatus() == 1) {
                if (!PermissionChecker.getInstance().checkUserBasePermission()) {
                    return;
                }
                BrowserActivity.startByPreEntry(context, employeeDetail, 2, 0);
            } else {
                String joinFormUrl = AppUtils.getJoinFormDetailUrl(employeeDetail.getEntrySignSn(), null);
                BrowserActivity.startByContract(context, joinFormUrl, employeeDetail);
            }
        }
    }

    @Subscribe
    public void refreshThis(RefreshEvent event) {
        // After edit or auto-update events the cached detail is dropped and reloaded with dataType
        // 0, so updateView clears dataList.
        if (event.getCode() == RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO
                || event.getCode() == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS) {
            employeeDetail = null;
            loadEmployeeDetail(0);
        }
        // The event's state carries a new registration serial number, which the view-form branch
        // of onClick then uses.
        if (event.getCode() == RefreshEvent.REFRESH_EMP_FORMID && !TextUtils.isEmpty(event.getState())) {
            employeeDetail.setEntrySignSn(event.getState());
        }
    }

    @Subscribe
    public void finishThis(CloseActivityEvent event) {
        // Each instance closes only when the event names this class's simple name.
        if (event.getName().equals(EntryEmployeeDetailActivity.class.getSimpleName())) {
            finish();
        }
    }

    /**
     * Leaves extraDepId unset, so departmentId is null and updateView keeps the server's
     * department.
     */
    public static void startThis(Context context, String employeeId) {
        Intent intent = new Intent(context, EntryEmployeeDetailActivity.class);
        intent.putExtra("extraEmployeeId", employeeId);
        context.startActivity(intent);
    }

    public static void startThis(Context context, String employeeId, String departmentId, String... title) {
        Intent intent = new Intent(context, EntryEmployeeDetailActivity.class);
        intent.putExtra("extraEmployeeId", employeeId);
        intent.putExtra("extraDepId", departmentId);
        // Only the first title argument is used; any further ones are ignored.
        if (title.length > 0) {
            intent.putExtra("mTalkingDataTitle", title[0]);
        }
        context.startActivity(intent);
    }

    private void loadEmployeeDetail(final int dataType) {
        // Silent reloads (dataType 0) show no indicator, but both callbacks still dismiss it.
        if (dataType != 0) {
            showLoading();
        }
        ApiEHR.getInstance().getEntryDetail(employeeId, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String error) {
                dismissLoading();
                // Errors whose text contains 12006 or 12002 are handled as a removed record: the
                // list is reduced to a header item, other screens are told to refresh, and a
                // dialog that cannot be cancelled closes this screen on confirm.
                if (error.contains(String.valueOf(12006))
                        || error.contains(String.valueOf(12002))) {
                    dataList.clear();
                    dataList.add(ListItem.createHeaderType());
                    adapter.notifyDataSetChanged();
                    EventBusUtils.sendEvent(new RefreshEvent(20));
                    new MessageDialog.Builder(EntryEmployeeDetailActivity.this)
                            .setMessage("该员工数据已被删除，无法查看。")
                            .setConfirm("我知道了")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    finish();
                                }
                            })
                            .show();
                } else {
                    showToast(error);
                }
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // If parsing yields null, the list is redrawn as it was and updateView is never
                // called.
                employeeDetail = result.parseObject(EmployeeDetail.class);
                if (employeeDetail != null) {
                    // updateView is delayed until the pinyin lookup finishes, so the adapter gets
                    // the name pinyin in the same pass.
                    loadNamePinyin(employeeDetail.getEmpName(), dataType);
                } else {
                    adapter.notifyDataSetChanged();
                    dismissLoading();
                }
            }
        });
    }

    private void loadNamePinyin(String name, final int dataType) {
        ApiRetrofitImp.getInstance().getNamePinyin(name, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String error) {
                // A failed pinyin lookup is not fatal; the view is still rendered without it.
                updateView(dataType);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // The pinyin is stored only when data is a JSON object containing full_pinyin;
                // otherwise any earlier value is left as it was.
                if (!result.getData().isJsonNull() && result.getData().isJsonObject() &&
                        result.getData().getAsJsonObject().has("full_pinyin")) {
                    String pinyin = result.getData().getAsJsonObject().get("full_pinyin").getAsString();
                    employeeDetail.setNamePinyin(pinyin);
                }
                updateView(dataType);
            }
        });
    }
}
