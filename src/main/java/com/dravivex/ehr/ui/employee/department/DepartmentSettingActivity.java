/*
 * Screen that either creates a child department or edits an existing one, depending on the
 * start-type extra. onCreate binds the views, reads the extras into one mutable department object
 * and sets up the title buttons and field pickers; in edit mode it first fetches a fresh copy from
 * the server. Picker results come back as RefreshEvents through refreshSelectComplete and are
 * written into the same object. The done button runs validateForm, which copies the edited text
 * into the object, and then calls the add or update API. The dataChanged flag makes back
 * navigation ask for confirmation, and the submitting flag blocks duplicate requests while the
 * loading indicator is shown.
 */
package com.dravivex.ehr.ui.employee.department;

import app.helper.DateUtils2;
import app.helper.EventBusUtils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDateDepartment;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.ui.employee.add.SelectDialog;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.util3.OrganizationCache;
import app.util3.AppUtils;
import app.util3.DepManageManager;
import app.util3.DepartmentDataSource;

import app.util4.EhrUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import storage.KeyValueStore;

/**
 * Every form value collects in the department field, and that same object is sent to the API and
 * carried as the payload of the RefreshEvent broadcast on success.
 */
public class DepartmentSettingActivity extends BaseActivity {

    /**
     * Intent key for the int mode; it must be TYPE_ADD or TYPE_EDIT, because both switches on
     * startType have no default branch.
     */
    public static final String EXTRA_START_TYPE = "start_type";

    /**
     * Intent key for a Serializable EmployeeDepartment. In add mode it is the draft that carries
     * the parent; in edit mode it is the department to load.
     */
    public static final String EXTRA_DEPARTMENT = "dep";

    public static final int TYPE_ADD = 1;

    public static final int TYPE_EDIT = 2;

    @BindView(R.id.title)
    public TitleBar mTitleBar;

    @BindView(R.id.dep_name)
    public EmployeeAddItem mDepName;// 部门名称

    @BindView(R.id.dep_simple_name)
    public EmployeeAddItem mDepSimpleName;// 部门简称

    @BindView(R.id.dep_code)
    public EmployeeAddItem mDepCode;// 部门编号

    @BindView(R.id.dep_desc)
    public EditText mDepDesc;// 部门描述

    @BindView(R.id.dep_sup)
    public EmployeeAddItem mDepSup;// 上级组织

    @BindView(R.id.dep_leader)
    public EmployeeAddItem mDepLeader;// 部门负责人

    @BindView(R.id.dep_start_date)
    public EmployeeAddItem mStartDate;// 开始日期

    @BindView(R.id.dep_is_virtual)
    public EmployeeAddItem mIsVirtual;//是否虚设

    @BindView(R.id.dep_type)
    public EmployeeAddItem mDepType;// 部门类型

    @BindView(R.id.layout_dep_desc)
    public View mDepDescLayout;

    @BindView(R.id.dep_delete_btn)
    public TextView mDepDeleteBtn;//删除部门

    /**
     * Read once in initExtra. Any value other than the two TYPE_ constants leaves the title and
     * the fields unconfigured, apart from the back button.
     */
    public int startType;

    /**
     * In edit mode, a successful info request replaces this object with the server copy. Edits
     * made before the reply arrives stay in the old object and are lost.
     */
    public EmployeeDepartment department;//当前操作的部门

    /**
     * Upper bound for the start-date picker, set in initStartDate. In edit mode it is the existing
     * open date, otherwise the current moment.
     */
    public Calendar calendar;

    /**
     * Built lazily on the first type click, then reused so its items and listener are set only
     * once.
     */
    public SelectDialog selectDialog;

    public AlertDialog exitDialog;

    /**
     * Set before a request and cleared on failure or once the success path finishes. While it is
     * true, add, update and delete return at once.
     */
    public boolean submitting = false;

    /**
     * Set by text edits and picker selections and never cleared, so once it is true every back
     * press asks for confirmation.
     */
    public boolean dataChanged = false;

    /**
     * One shared watcher instance is attached to every text field that should mark the form as
     * changed.
     */
    public DataChangeWatcher textWatcher = new DataChangeWatcher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_setting);

        // Binding must come first, and initExtra must run before initTitle and initData, because
        // both switch on startType and read department.
        ButterKnife.bind(this);
        initExtra();
        initTitle();
        initData();
    }

    private void initData() {
        // Length caps: name 20, short name 15, code 30, description 200 characters.
        mDepName.setEditMaxLength(20);
        mDepSimpleName.setEditMaxLength(15);
        mDepCode.setEditMaxLength(30);
        mDepDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        mDepSup.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Opens the department chooser seeded with the current parent id.
                // refreshSelectComplete writes a REFRESH_DEPARTMENT_SELECT_COMPLETE selection into
                // the parent fields.
                CASettingDepartmentSelectActivity.startThis(context, department.getSupDepartmentId(), 7, false);
            }
        });

        mDepType.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (null == selectDialog) {
                    selectDialog = new SelectDialog();
                    selectDialog.notificationDataChange(EhrUtils.getDepTypeItems(2), "组织类型");
                    selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
                        @Override
                        public void itemOnClick(DialogSelectItem item) {
                            // A chosen type stores its numeric type as the category, which
                            // validateForm requires to be non-zero.
                            department.setCategory(item.getType());
                            department.setSupDepartmentName(item.getContent());
                            mDepType.setSelectText(item.getContent());
                            dataChanged = true;
                        }
                    });
                }
                // Showing a DialogFragment that is already added throws, so a repeated tap while
                // the dialog is open or closing is ignored.
                if (!selectDialog.isAdded() && !selectDialog.isVisible() && !selectDialog.isRemoving()) {
                    selectDialog.show(getSupportFragmentManager(), "");
                }
            }
        });

        mDepLeader.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String s) {
                EmployeeDateDepartment dataDepartment = new EmployeeDateDepartment();
                dataDepartment.setId(DepManageManager.getInstance().isSelectAll() ? "dep_null" : "");
                dataDepartment.setName(AppUtils.getCompanyInfo().getFullname());
                // The chooser is opened without a preset department. A
                // REFRESH_EMPLOYEE_SELECT_SUCCESS event later fills in the leader.
                DepartmentActivity.startThis(context, null, 3);
            }
        });

        switch (startType) {
            case TYPE_ADD:
                // Add mode hides the short name, code, description and delete controls, so only
                // name, parent, type, leader, date and virtual remain.
                mDepSimpleName.setVisibility(View.GONE);
                mDepCode.setVisibility(View.GONE);
                mDepDescLayout.setVisibility(View.GONE);
                mDepDeleteBtn.setVisibility(View.GONE);
                // The marker id "dep_null" is turned into an empty id with the company full name
                // as the parent name. For example, id "dep_null" becomes id "" plus a name, which
                // still passes the parent check in validateForm.
                if ("dep_null".equals(department.getSupDepartmentId())) {
                    department.setSupDepartmentId("");
                    department.setSupDepartmentName(AppUtils.getCompanyInfo().getFullname());
                    mDepSup.setSelectText(department.getSupDepartmentName());
                } else if (!TextUtils.isEmpty(department.getSupDepartmentId())) {
                    mDepSup.setSelectText(department.getSupDepartmentName());
                }
                // New departments default to category 2 with its label. Only the name field gets
                // the change watcher in add mode.
                mDepType.setSelectText("部门");
                department.setCategory(2);                    // 设置部门类型为部门,
                department.setSupDepartmentName("部门");
                mDepName.setEditTextChangeListener(textWatcher);
                initStartDate();
                break;

            case TYPE_EDIT:
                showLoading();
                // The info request refreshes the department before binding. On failure the intent
                // copy is bound and no watchers are attached, so later edits do not set
                // dataChanged.
                ApiEHR.getInstance().getDepartmentInfo(department.getId(), new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String error) {
                        dismissLoading();
                        bindDepartmentToViews();
                    }

                    @Override
                    public void onSuccess(ApiResultElement dataHelper) {
                        EmployeeDepartment info = dataHelper.parseObject(EmployeeDepartment.class);
                        // An empty parent id means top level, so the company full name is shown as
                        // the parent.
                        if (TextUtils.isEmpty(info.getSupDepartmentId())) {
                            info.setSupDepartmentId("");
                            info.setSupDepartmentName(AppUtils.getCompanyInfo().getFullname());
                        }
                        department = info;
                        bindDepartmentToViews();
                        dismissLoading();
                        // Watchers are attached after bindDepartmentToViews, so filling the fields
                        // programmatically does not count as a user change.
                        mDepName.setEditTextChangeListener(textWatcher);
                        mDepSimpleName.setEditTextChangeListener(textWatcher);
                        mDepCode.setEditTextChangeListener(textWatcher);
                        mDepDesc.addTextChangedListener(textWatcher);
                    }
                });
                mDepDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("删除部门");
                        // A department with a non-zero count only gets an information dialog.
                        // Otherwise a confirmation dialog calls deleteDepartment.
                        if (department.getCount() > 0) {
                            builder.setMessage("该部门下有在职员工，无法删除");
                            builder.setPositiveButton("知道了", null);

                        } else {
                            builder.setMessage("确定删除" + department.getName() + "?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteDepartment();
                                }
                            });
                            builder.setNegativeButton("取消", null);
                        }
                        builder.create().show();
                    }
                });
                break;
        }

    }

    private void initExtra() {
        startType = getIntExtra(EXTRA_START_TYPE);
        Serializable serializable = getIntent().getSerializableExtra(EXTRA_DEPARTMENT);
        // With no department extra, as with startThis(context), a fresh empty EmployeeDepartment
        // serves as the draft.
        department = null == serializable ? (new EmployeeDepartment()) : ((EmployeeDepartment) serializable);
    }

    private void initTitle() {
        switch (startType) {
            case TYPE_ADD:
                mTitleBar.setTitle("添加子部门");
                mTitleBar.setRightButton("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation must pass first, because it also copies the edited name into
                        // department before the request.
                        if (!validateForm()) return;

                        addDepartment();

                    }
                });
                break;
            case TYPE_EDIT:
                mTitleBar.setTitle("部门设置");
                mTitleBar.setRightButton("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!validateForm()) return;
                        updateDepartment();
                    }
                });
                break;
        }

        mTitleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the title back button through onBackPressed so the unsaved-data prompt
                // still applies.
                onBackPressed();
            }
        });
    }

    public static void startThis(Context context, EmployeeDepartment department) {
        startThis(context, department, TYPE_EDIT);
    }

    public static void startThis(Context context) {
        startThis(context, null, TYPE_ADD);
    }

    public static void startThis(Context context, EmployeeDepartment department, int startType) {
        Intent intent = new Intent(context, DepartmentSettingActivity.class);
        intent.putExtra(EXTRA_START_TYPE, startType);
        // A null department is left out of the intent, and initExtra then creates a blank one.
        if (department != null) intent.putExtra(EXTRA_DEPARTMENT, department);
        context.startActivity(intent);
    }

    /**
     * The name is always written, but optional values only overwrite their views when non-empty,
     * so an empty server value leaves whatever the view already shows.
     */
    private void bindDepartmentToViews() {
        mDepName.setEditText(department.getName());
        if (!TextUtils.isEmpty(department.getSupDepartmentName())) {
            mDepSup.setSelectText(department.getSupDepartmentName());
        }

        if (!TextUtils.isEmpty(department.getLeaderName())) {
            mDepLeader.setSelectText(department.getLeaderName());
        }

        if (!TextUtils.isEmpty(department.getShortName())) {
            mDepSimpleName.setEditText(department.getShortName());
        }

        if (!TextUtils.isEmpty(department.getSerialNo())) {
            mDepCode.setEditText(department.getSerialNo());
        }

        if (!TextUtils.isEmpty(department.getDescription())) {
            mDepDesc.setText(department.getDescription());
        }

        mDepType.setSelectText(EhrUtils.getDepTypeToString(department.getCategory()));

        initStartDate();

    }

    /**
     * Sets up three things: the virtual switch (drawn from the current value, flipped on each
     * tap), the date upper bound, and the displayed start date with its picker.
     */
    private void initStartDate() {
        updateVirtualSwitch(true);
        mIsVirtual.setAddNewItemClickListener(new EmployeeAddItem.AddClickListener() {
            @Override
            public void onAddClick() {
                updateVirtualSwitch(false);
            }
        });

        calendar = Calendar.getInstance();
        // The open date is parsed as yyyy-MM-dd, the same pattern used when dates are formatted
        // and rebuilt below.
        if (startType == TYPE_EDIT && !TextUtils.isEmpty(department.getOpenDate())) {
            calendar.setTime(DateUtils2.parseDate("yyyy-MM-dd", department.getOpenDate()));
        }

        // With no stored open date, today's formatted date is both shown and written into
        // department, so a submitted department always has a date.
        if (!TextUtils.isEmpty(department.getOpenDate())) {
            mStartDate.setSelectText(department.getOpenDate());
        } else {
            String sysDate = DateUtils2.getFormatDate("yyyy-MM-dd", new Date());
            if (startType == TYPE_EDIT && !TextUtils.isEmpty(department.getOpenDate())) {
                sysDate = department.getOpenDate();
            }
            mStartDate.setSelectText(sysDate);
            department.setOpenDate(sysDate);
        }
        mStartDate.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String s) {
                EhrUtils.showDatePickerDialogStr(context, mStartDate.getSelectText(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The new date is rejected when it is later than the calendar bound,
                        // comparing year, then month, then day. With a bound of month index 2, day
                        // 10 in the same year, day 11 is refused and day 10 is accepted.
                        int sYear = calendar.get(Calendar.YEAR), sMonth = calendar.get(Calendar.MONTH), sDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        if (year > sYear ||
                                year == sYear && month > sMonth ||
                                year == sYear && month == sMonth && dayOfMonth > sDayOfMonth) {
                            // 时间不合法
                            if (startType == TYPE_EDIT) {
                                showToast("请选择添加该部门当天及之前的日期");
                            } else {
                                showToast("请选择当天及之前的日期");
                            }
                            return;
                        }
                        // DatePicker months are zero-based, so month + 1 is used, and month and
                        // day are padded to two digits. Month index 2 with day 5 gives "03" and
                        // "05", which keeps yyyy-MM-dd.
                        String newMonth = (month + 1) < 10 ? ("0" + (month + 1)) : ((month + 1) + "");
                        String newDayOfMonth = dayOfMonth < 10 ? ("0" + dayOfMonth) : "" + dayOfMonth;
                        String startDateStr = year + "-" + newMonth + "-" + newDayOfMonth;
                        mStartDate.setSelectText(startDateStr);
                        department.setOpenDate(startDateStr);
                    }
                });
            }
        });
    }

    /**
     * Handles two result codes and ignores the rest. Each one casts getObjBean to the expected
     * type, so a payload of another type throws ClassCastException.
     */
    @Subscribe
    public void refreshSelectComplete(RefreshEvent refreshEvent) {
        switch (refreshEvent.getCode()) {
            case RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE://部门
                EmployeeDepartment selectDepartment = (EmployeeDepartment) refreshEvent.getObjBean();
                // Both the parent name and the id are stored, because validateForm accepts the
                // parent when either one is non-empty.
                department.setSupDepartmentName(selectDepartment.getName());
                department.setSupDepartmentId(selectDepartment.getId());
                mDepSup.setSelectText(selectDepartment.getName());
                dataChanged = true;
                break;
            case RefreshEvent.REFRESH_EMPLOYEE_SELECT_SUCCESS:
                EmployeeDetail employee = (EmployeeDetail) refreshEvent.getObjBean();
                department.setLeaderName(employee.getEmpName());
                department.setLeaderId(employee.getId());
                mDepLeader.setSelectText(employee.getEmpName());
                dataChanged = true;
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name, then a name length of
     * at least 2 (a one-character name fails), then category non-zero, then parent id or name.
     */
    private boolean validateForm() {
        department.setName(mDepName.getEditText());
        if (TextUtils.isEmpty(department.getName())) {
            showToast("请输入组织名称");
            return false;
        }
        if (department.getName().length() < 2) {
            showToast("组织名称不能少于2个字");
            return false;
        }
        if (department.getCategory() == 0) {
            showToast("请选择组织类型");
            return false;
        }
        if (TextUtils.isEmpty(department.getSupDepartmentId()) && TextUtils.isEmpty(department.getSupDepartmentName())) {
            showToast("请选择上级组织");
            return false;
        }
        // Only edit mode shows these three fields, so only edit mode copies them back. In add mode
        // they keep whatever the draft held.
        if (startType == TYPE_EDIT) {
            department.setShortName(mDepSimpleName.getEditText());
            department.setSerialNo(mDepCode.getEditText());
            department.setDescription(mDepDesc.getEditableText().toString());
        }
        return true;
    }

    /**
     * 更新部门
     */
    private void updateDepartment() {
        // The flag is set here before the request, and beginSubmitting sets it again while showing
        // the loading text.
        if (submitting) return;
        submitting = true;
        beginSubmitting("修改中...");
        ApiEHR.getInstance().updateDepartment(department, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String error) {
                showToast(error);
                clearSubmitting();

            }

            @Override
            public void onSuccess(ApiResultElement dataHelper) {
                // Success clears the organization cache, stores the update_organization flag as
                // true and broadcasts the edited department so other screens can refresh.
                OrganizationCache.getInstance().clearData();
                KeyValueStore.CacheStore.encode("update_organization", true);
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_DEPARTMENT_UPDATE, department));
                // Closing waits 500 ms after the broadcast, with the loading indicator still shown
                // and submitting still true until then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearSubmitting();
                        finish();
                    }
                }, 500);

            }
        });
    }

    /**
     * 添加部门
     */
    private void addDepartment() {
        if (submitting) return;
        submitting = true;
        beginSubmitting("添加部门中...");
        ApiEHR.getInstance().addDepartment(department, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String error) {
                clearSubmitting();
                showToast(error);

            }

            @Override
            public void onSuccess(ApiResultElement dataHelper) {
                JsonElement getData = dataHelper.getData();
                // The response data is read as a string map, and its "id" entry becomes the new
                // department's id before the broadcast, so listeners receive the server id.
                Map<String, String> response = new Gson().fromJson(getData, new TypeToken<Map<String, String>>() {
                }.getType());
                department.setId(response.get("id"));

                OrganizationCache.getInstance().clearData();
                KeyValueStore.CacheStore.encode("update_organization", true);
                // Unlike update, add and delete also clear the DepartmentDataSource data before
                // broadcasting.
                DepartmentDataSource.getInstance().clearAllData();
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.ADD_DEPARTMENT_COMPLETE, department));
                clearSubmitting();
                finish();
            }
        });
    }

    private void deleteDepartment() {
        // The flag is set through beginSubmitting, which stops a second confirmation from sending
        // another delete.
        if (submitting) return;
        beginSubmitting("正在删除...");
        ApiEHR.getInstance().deleteDepartment(department.getId(), new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String error) {
                showToast(error);
                clearSubmitting();
            }

            @Override
            public void onSuccess(ApiResultElement dataHelper) {
                OrganizationCache.getInstance().clearData();
                KeyValueStore.CacheStore.encode("update_organization", true);
                DepartmentDataSource.getInstance().clearAllData();
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_DEPARTMENT_DELETE, department));
                clearSubmitting();
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // When dataChanged is set, a confirmation dialog built once and reused is shown instead of
        // leaving. Its confirm button finishes the screen directly, without going back through
        // this method.
        if (dataChanged) {
            if (exitDialog == null) {
                exitDialog = new AlertDialog.Builder(context).setMessage("数据未保存，确定退出？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                    }
                }).create();
            }
            exitDialog.show();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pairs with clearSubmitting. Each request path calls clearSubmitting on failure and on
     * success, so the loading indicator and the flag are released together.
     */
    private void beginSubmitting(String message) {
        submitting = true;
        showLoading(message);
    }

    private void clearSubmitting() {
        submitting = false;
        dismissLoading();
    }

    /**
     * With true it only redraws the switch from the current value. With false it first flips
     * department's virtual flag, so each tap toggles it once.
     */
    private void updateVirtualSwitch(boolean onlyUpdateUi) {
        if (!onlyUpdateUi) {
            department.setVirtual(!department.isVirtual());
        }
        mIsVirtual.setRightImageResource(department.isVirtual() ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);

    }

    /**
     * Only onTextChanged acts: any change to a watched field marks the form as changed, even if
     * the text ends up the same.
     */
    public class DataChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            dataChanged = true;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
