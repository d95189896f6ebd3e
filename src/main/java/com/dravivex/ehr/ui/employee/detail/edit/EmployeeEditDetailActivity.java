/*
 * Shows one group of an employee's record as an editable list and sends the edited fields back to
 * the server. getData loads the group from the server, or in read-only mode parses JSON passed in
 * the intent, and fillItems flattens it into the shared items list that EditDetailAdapter renders.
 * Taps on rows open dialogs, pickers or selection screens, and their answers come back through
 * onActivityResult, EventBus subscribers or picker callbacks, which write them into items by
 * position. Edits call markModified, which reveals the save button; save and deleteRecord go
 * through submitEdit, which picks the request by groupKey and builds the body only from rows
 * flagged as edited. The flags dataLoading, areaLoading and submitting keep requests from
 * overlapping, and finishAfterSave decides whether a successful submit closes the screen.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import app.helper.ApiErrorHandler;
import app.helper.DateUtils2;
import app.helper.EmpEnumSelect;
import app.helper.EventBusUtils;
import app.helper.JobGradePicker;
import app.helper.ListUtils;
import app.util2.Logger;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.employee.cascade.CascadeManager;
import app.employee.cascade.EmployeeEditPermissions;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dravivex.common.sdk.common.BaseConstants;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeItem;
import com.dravivex.common.sdk.entity.PartTimeDetailBean;
import com.dravivex.common.sdk.entity.ProbationBean;
import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.entity.TimeLimitPickerBean;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.IdentityCard;
import com.dravivex.ehr.entity.InputDialogResultEntity;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.ehr.entity.LeaveReason;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.event.OcrResultEvent;
import com.dravivex.ehr.ui.employee.add.CameraIdOCR2Activity;
import com.dravivex.ehr.ui.employee.department.DepartmentActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity;
import com.dravivex.ehr.ui.employee.manage.LeaveReasonActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import component.AppComponentHolder;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import storage.CacheStore;

import app.util3.AreaDataManager;
import app.util3.DateUtils;
import app.util3.IdCardInfo;
import app.util3.JsonUtils;
import app.util3.OrganizationCache;
import app.util3.PermissionChecker;
import app.util3.SelectHolder;
import app.util3.ValidatorUtils;

import app.util4.AppUtils;
import app.util4.CacheManager;
import app.util4.EhrUtils;

/**
 * @description 员工详情编辑界面
 */
@RuntimePermissions
@Route(path = "/old/employee/EmployeeEditDetailActivity")
public class EmployeeEditDetailActivity extends BaseActivity {

    /**
     * Row view types stored on EmployeeItem and returned by getItemViewType; any other value falls
     * to the default editable-field layout. VIEW_TYPE_SPACE is a group header, VIEW_TYPE_EMPTY the
     * load-failure row and VIEW_TYPE_SUBSIDIARY a row of the subsidiary_dep group.
     */
    public final static int VIEW_TYPE_SPACE = 10;
    public final static int VIEW_TYPE_EMPTY = 11;
    public final static int VIEW_TYPE_SUBSIDIARY = 12;    //兼管部门

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_ocr_entry)
    TextView tvOcrEntry;
    @BindView(R.id.mDeleteBtn)
    BorderRadiusButton mDeleteBtn;
    @BindView(R.id.view_watermark)
    View viewWatermark;

    /**
     * Request body and a map from title to display value, both rebuilt from scratch on each
     * buildSubmitParams call from the rows whose edit flag is set.
     */
    private HashMap<String, Object> submitParams, labelParams;

    /**
     * Flat list behind the adapter: each group header row followed by its child rows. Every
     * position passed to dialogs, pickers and events is an index into this list, so inserting or
     * removing rows shifts the positions that later callbacks use.
     */
    private List<EmployeeItem> items;
    private EditDetailAdapter adapter;
    private LinearLayoutManager layoutManager;

    private LayoutInflater inflater;

    /**
     * One shared row shown when loading fails or the group list is empty; its retry image calls
     * getData again.
     */
    private EmployeeItem placeholderItem;   //占位item，数据加载失败时添加
    /**
     * Rebuilt from the 614 row each time that row is bound, and sent as-is for that row in
     * buildSubmitParams.
     */
    private ProbationBean probationBean;    //转正期
    /**
     * Copied from the 623 row on each bind and sent alongside it as contract_period_type and
     * contract_period_value.
     */
    private String contractPeriodType, contractPeriodValue;  //合同期
    private String groupKey;
    private String empId, recordId, title, groupType;
    /**
     * Forced on by the intent, by a failed base-permission check or by the employee_transfer
     * group; it hides edit icons and removes row click handlers.
     */
    private boolean readOnly = false;   //是否只读
    /**
     * dataLoading blocks a second getData request while one is running; areaLoading blocks a
     * second area download in triggerAreaPick.
     */
    private boolean dataLoading, areaLoading;
    /**
     * Set only in read-only mode; when present, getData reads its group_list instead of calling
     * the server.
     */
    private JsonObject infoJson;
    /**
     * Parallel lists for the three-column area picker: cityList.get(p) holds the cities of
     * province p and districtList.get(p).get(c) the districts of that city. They are built once in
     * triggerAreaPick and reused afterwards.
     */
    private List<SelectAreaProvince> provinceList; //省-市-区县数据
    private List<List<SelectAreaCity>> cityList;
    private List<List<List<SelectAreaDistrict>>> districtList;
    private OptionsPickerView pickerView;   //省-市-区县选择器
    /**
     * Becomes true on the first edit (markModified) and decides whether leaving asks for
     * confirmation; fillItems applies CascadeManager defaults only while it is false.
     */
    private boolean dataModified = false;

    private final int maxLength = 200;
    /**
     * Row indexes captured while binding: credentialsTypePosition is the row of item type 629,
     * credentialsNoPosition the row of type 628 and countryCodePosition the row of type 617. Each
     * stays -1 until such a row has been bound.
     */
    private int credentialsTypePosition = -1, credentialsNoPosition = -1, countryCodePosition = -1;
    /**
     * Credential-type options filled by loadCredentialsTypes; used to show the 628 row's text and
     * as the list of its selection dialog.
     */
    private final List<DialogSelectItem> selectItems = new ArrayList<>();
    /**
     * Dialing prefix of the phone row. "+86" is the default and is left off the submitted number;
     * any other prefix is sent before the number with a space.
     */
    String countryCode = "+86";

    /**
     * Last card result received in onEvent, read by applyOcrResult.
     */
    private IdentityCard identityCard;

    /**
     * Reads the launch extras, decides read-only mode and sets up the list before the first load.
     * Read-only launches (startReadOnly) carry the whole record as JSON, so the ids and group key
     * are blanked and getData never calls the network. loadCredentialsTypes and getData both run
     * asynchronously, so the credential-type options may arrive after the rows are first drawn.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_edit_detail);

        ButterKnife.bind(this);
        readOnly = getBooleanExtra("isReadOnly");
        groupKey = getStringExtra("group_key");
        empId = getStringExtra("emp_id");
        recordId = getStringExtra("record_id");
        title = getStringExtra("title");
        groupType = getStringExtra("group_type");
        if (readOnly) {
            infoJson = new JsonParser().parse(getStringExtra("infoData")).getAsJsonObject();
            recordId = "";
            empId = "";
            groupKey = "";
            title = infoJson.get("title").getAsString();
        }
        // 没有基础权限或为调岗信息时只读
        if (!PermissionChecker.getInstance().checkUserBasePermissionNoAction() || "employee_transfer".equals(groupKey)) {
            readOnly = true;
        }
        // 新增子项时标题前加“添加”
        mTitleBar.setTitle((TextUtils.isEmpty(recordId) && "sub_group".equals(groupType) ? "添加" : "") + title);
        inflater = LayoutInflater.from(this);
        items = new ArrayList<>();

        adapter = new EditDetailAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // Built once and reused; the only field set on it is the view type, so it renders through
        // EmptyViewHolder.
        placeholderItem = new EmployeeItem();
        placeholderItem.setViewType(VIEW_TYPE_EMPTY);

        //删除按钮显示逻辑
        boolean visible = !TextUtils.isEmpty(recordId) && "sub_group".equals(groupType) && !readOnly;
        // Deleting applies only to an existing sub-group record (non-empty recordId) on an
        // editable screen; a new record has nothing on the server to delete.
        mDeleteBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        // 添加水印
        AppUtils.addWatermark(context, mRecyclerView, viewWatermark);
        // Credential types are fetched only for the base_info and intention_employee_info groups
        // (see loadCredentialsTypes).
        loadCredentialsTypes();
        getData();

        bindOcrEntry();


    }

    /**
     * Runs once the camera and storage permissions are granted (startIdCardOcr). It stores a
     * detail object holding only the employee id, sets the CacheManager more-add flag, then opens
     * the card-recognition camera screen.
     */
    private void doSomething() {
        EmployeeDetail detail = new EmployeeDetail();
        detail.setId(empId);
        CacheManager.getInstance().setTempMoreAddDDEmployeeDetail(detail);
        CacheManager.getInstance().setMoreAddId(true);
        CameraIdOCR2Activity.start(context);
    }

    /**
     * Loads the group's rows into items. Read-only mode reuses infoJson synchronously; otherwise
     * it requests the group by groupKey, empId and recordId and hands group_list to fillItems,
     * which also clears dataLoading and hides the loading indicator.
     */
    private void getData() {
        if (infoJson != null) {
            fillItems(infoJson.get("group_list").getAsJsonArray());
            return;
        }
        // The dataLoading flag prevents overlapping requests when the retry image is tapped
        // repeatedly. It is cleared in fillItems or in the unhandled-failure path. A failure that
        // ApiErrorHandler handles itself leaves it set.
        if (dataLoading) return;
        dataLoading = true;
        showLoading();
        ApiEHR.getInstance().getEmployeeEditDetail(groupKey, empId, recordId, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(final String message) {
                // Error code 12006 closes this screen and asks the employee detail screen to close
                // too via CloseActivityEvent; other handled codes leave the screen as it is.
                ApiErrorHandler handler = new ApiErrorHandler(EmployeeEditDetailActivity.this.context, message);
                handler.setEmpId(empId);
                handler.HandlerFailureMsg(new ApiErrorHandler.CodeHandler() {
                    @Override
                    public void handlerSuccess(int errorCode) {
                        if (errorCode == 12006) {
                            EventBusUtils.sendEvent(new CloseActivityEvent(EmployeeDetailActivity.class.getSimpleName()));
                            context.finish();
                        }
                    }
                }, new ApiErrorHandler.FallbackHandler() {
                    @Override
                    public void noHandler() {
                        // Unhandled failures replace the rows with the single retry placeholder,
                        // so the user can call getData again.
                        showToast(message);
                        items.clear();
                        items.add(placeholderItem);
                        adapter.notifyDataSetChanged();
                        dismissLoading();
                        dataLoading = false;
                    }
                });


            }

            @Override
            public void onSuccess(ApiResultElement element) {
                JsonArray groupList = element.getDataToJsonArray("group_list");
                fillItems(groupList);
                // The ID-card scan entry is offered only on the base_info group.
                tvOcrEntry.setVisibility("base_info".equals(groupKey) ? View.VISIBLE : View.GONE);
            }

        });
    }


    /**
     * Validates required rows first, then lets submitEdit(false) choose the request. The caller
     * must set finishAfterSave before this runs.
     */
    private void save() {
        if (checkRequiredItems()) {
            Log.e("doEditComplete","saveEdit");
            submitEdit(false);
        }
    }

    /**
     * Opens the screen in read-only mode with the record JSON. The JSON must hold a title and a
     * group_list array, which onCreate and getData read.
     */
    public static void startReadOnly(Context context, String infoData) {
        Intent intent = AppUtils.getGeneralIntent(context, EmployeeEditDetailActivity.class);
        intent.putExtra("isReadOnly", true);
        intent.putExtra("infoData", infoData);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for one group of one employee. An empty recordId with groupType sub_group
     * means a new sub-record: the title gets the add prefix, no delete button shows and saving
     * sends a POST.
     */
    public static void startThis(Context context, String groupType, String groupKey, String empId, String recordId, String title) {
        Intent intent = new Intent(context, EmployeeEditDetailActivity.class);
        intent.putExtra("group_key", groupKey);
        intent.putExtra("emp_id", empId);
        intent.putExtra("record_id", recordId);
        intent.putExtra("title", title);
        intent.putExtra("group_type", groupType);
        context.startActivity(intent);
    }

    /**
     * Asks for confirmation, then submits with deleteRemote set. In submitEdit this reaches
     * deleteRemote() only for sub_group records that have a recordId; finishAfterSave makes a
     * successful delete close the screen.
     */
    @OnClick(R.id.mDeleteBtn)
    public void deleteRecord() {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要删除此" + title + "？")
                .setCancel(R.string.view_cancel)
                // 确定按钮文本
                .setConfirm(R.string.view_confirm)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        finishAfterSave = true;
                        submitEdit(true);
                    }
                })
                .show();
    }

    /**
     * True from buildSubmitParams (or the employee_annex branch) until onSubmitFinished or
     * showErrorAndUnlock; while it is set, another submit returns at once.
     */
    private boolean submitting = false;

    /**
     * Handles two results. Request code 0x1111 comes from the part-time job screen: type 2 inserts
     * a new subsidiary row after position, type 3 rewrites the row at position and type 1 removes
     * it. A missing type counts as 2, and a missing position (-1) ignores the result. Request code
     * 0x1118 carries a chosen dialing prefix for the phone row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x1111) {//PartTimeJobActivity
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int type = data.getIntExtra("type", 2);
                    int position = data.getIntExtra("position", -1);
                    if (position == -1) return;
                    if (type == 2) {
                        PartTimeDetailBean bean = (PartTimeDetailBean) data.getSerializableExtra("bean");
                        EmployeeItem mItem = new EmployeeItem();
                        mItem.setItemKey(bean.getId());
                        mItem.setTitle(bean.getSub_dep_name());
                        mItem.setValue(bean.getSub_job_title_name());
                        mItem.setViewType(VIEW_TYPE_SUBSIDIARY);
                        // The new row goes right after the tapped row; for example, tapping the
                        // header at 5 inserts at 6. notifyItemRangeChanged then rebinds the rows
                        // after it, so their captured positions and tags move with them.
                        items.add(position + 1, mItem);
                        adapter.notifyItemInserted(position + 1);
                        adapter.notifyItemRangeChanged(position, items.size() - position);
                    } else if (type == 3) {
                        PartTimeDetailBean bean = (PartTimeDetailBean) data.getSerializableExtra("bean");
                        EmployeeItem mItem = items.get(position);
                        mItem.setItemKey(bean.getId());
                        mItem.setTitle(bean.getSub_dep_name());
                        mItem.setValue(bean.getSub_job_title_name());
                        adapter.notifyItemChanged(position);
                    } else if (type == 1) {
                        // Removing shifts every later row up by one, hence the range rebind from
                        // position to the end.
                        items.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, items.size() - position);
                    }
                    //刷新所有界面
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                }
            }
        } else if (requestCode == 0x1118) {//选择国家区号
            if (resultCode == RESULT_OK) {
                if (data == null)
                    return;
                countryCode = data.getStringExtra("country_item_code");
                if (countryCodePosition >= 0) {
                    EmployeeItem item = items.get(countryCodePosition);
                    // Switching to +86 clears a number that fails the China phone check; numbers
                    // kept under other prefixes are not checked here.
                    if ("+86".equals(countryCode)) {
                        if (!ValidatorUtils.INSTANCE.checkChinaPhone("" + item.getReallyValue()))
                            item.setValue("");
                    }
                    // Marking the row edited makes buildSubmitParams send it with the new prefix,
                    // even if the number itself did not change.
                    item.setEdit(true);
                    adapter.notifyItemChanged(countryCodePosition);
                    markModified();
                }
            }
        }
    }

    // 返回键
    @Override
    public void onBackPressed() {
        // Back asks for confirmation only when there are unsaved edits (confirmExit).
        confirmExit();
    }

    /**
     * Applies a recognised identity card to the rows and saves at once without closing the screen
     * (finishAfterSave false). dataModified is reset and the save button removed right after
     * save() starts, so markModified will show the button again on the next manual edit.
     */
    @Subscribe
    public void onEvent(OcrResultEvent event) {
        if (event.getIdentityCard() != null) {
            Logger.log("add id info: " + event.getIdentityCard().toString());
            identityCard = event.getIdentityCard();
            applyOcrResult();
            finishAfterSave = false;
            save();
            dataModified = false;
            mTitleBar.setRightButton("", null);
        }

    }

    /**
     * Routes the permission answer to EmployeeEditPermissions, which bindOcrEntry uses to ask for
     * the camera and storage permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EmployeeEditPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    /**
     * Applies selection results that arrive over EventBus. Most carry a DialogSelectItem and the
     * row position in event.position. The department and employee cases do not use event.position;
     * setCustomSelectItem finds their row by item type (601 and 651).
     */
    @Subscribe()
    public void refreshData(RefreshEvent event) {
        switch (event.getCode()) {
            case 40:
            case RefreshEvent.REFRESH_WOKE_PLACE_SELECT_SUCCESS:
            case RefreshEvent.REFRESH_CONTRACT_COMPANY_SUCCESS:
            case RefreshEvent.REFRESH_CONTRACT_TYPE_SUCCESS:
            case RefreshEvent.REFRESH_SCHOOL_SELECT_SUCCESS:
            case RefreshEvent.REFRESH_EUM_EMP_SELECT_SUCCESS:
            case RefreshEvent.REFRESH_SKILL_TYPE_SELECT_SUCCESS:
            case RefreshEvent.REFRESH_JOB_POSITION_SELECT_SUCCESS:
                // 选择框返回的选项
                Logger.log("refreshData.DialogSelectItem=" + JsonUtils.toJSONString(event.getObjBean()) + ", p=" + event.position);
                DialogSelectItem item = (DialogSelectItem) event.getObjBean();
                setSelectItem(item, event.position);
                markModified();
                break;

            case RefreshEvent.SELECT_CITY_COMPLETE:
                //选择城市
                SelectAreaPC pc = (SelectAreaPC) event.getObjBean();
                // City picks store the display name, plus the ids joined with ":" (getPCNId),
                // which is the form buildSubmitParams later splits.
                items.get(event.position).setValue(pc.getPCName());
                items.get(event.position).setReallyValue(pc.getPCNId(":"));
                items.get(event.position).setEdit(true);
                adapter.notifyDataSetChanged();
                markModified();
                break;
            case 42:
                InputDialogResultEntity entity = (InputDialogResultEntity) event.getObjBean();
                int p = entity.getPosition();
                String value = entity.getInputContent();

                items.get(p).setValue(value);
                items.get(p).setEdit(true);
                // Entering a number while the credential type is the ID card (isIdCardSelected)
                // also fills sex, birth date and age from it.
                if (isIdCardSelected() && "credentials_no".equals(items.get(p).getItemKey())) {
                    autoInputByIdCard(entity.getInputContent());
                }
                adapter.notifyItemChanged(p);
                markModified();
                break;
            case RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE:
                //选择了部门
                EmployeeDepartment department = (EmployeeDepartment) event.getObjBean();
                setCustomSelectItem(department.getName(), department.getId(), 601);
                // Remembered so that a successful submit clears the organization cache in
                // onSubmitFinished.
                organizationChanged = true;
                break;
            case RefreshEvent.REFRESH_EMPLOYEE_SELECT_SUCCESS:
                //选择了员工
                EmployeeDetail detail = (EmployeeDetail) event.getObjBean();
                setCustomSelectItem(detail.getEmpName(), detail.getId(), 651);
                break;
            default:
        }
    }

    /**
     * Writes a chosen leave reason into the row index the reason screen was opened with (case
     * 631).
     */
    @Subscribe()
    public void refreshLeaveData(LeaveReason item) {
        items.get(item.getPosition()).setValue(item.getShowName());
        items.get(item.getPosition()).setEdit(true);
        adapter.notifyItemChanged(item.getPosition());
        markModified();
    }

    /**
     * Renders items by view type and turns taps on editable rows into the dialog or screen for
     * their item type. It reads and writes the activity's fields directly, so the position fields
     * and the probation and contract fields change as rows are bound.
     */
    public class EditDetailAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case VIEW_TYPE_EMPTY:
                    view = inflater.inflate(R.layout.view_no_data, parent, false);
                    return new EmptyViewHolder(view);
                case VIEW_TYPE_SUBSIDIARY:
                    view = inflater.inflate(R.layout.item_subsidiary_dep, parent, false);
                    return new SubsidiaryDepViewHolder(view);
                case VIEW_TYPE_SPACE:
                    view = inflater.inflate(R.layout.item_space, parent, false);
                    return new SpaceViewHolder(view);
                default:
                    view = inflater.inflate(R.layout.item_employee_edit_detail, parent, false);
                    return new EditDetailViewHolder(view);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        /**
         * Binding has side effects. It records the row indexes of the 628, 629 and 617 rows,
         * rebuilds probationBean and the contract period from their rows, strips the dialing
         * prefix from the phone value and sets the 628 row's reallyValue. These fields are
         * therefore current only for rows that have been bound.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EmployeeItem mItem = items.get(position);

            switch (mItem.getViewType()) {
                case VIEW_TYPE_SUBSIDIARY:
                    final SubsidiaryDepViewHolder subsidiaryHolder = (SubsidiaryDepViewHolder) holder;
                    subsidiaryHolder.label.setText(mItem.getTitle());
                    subsidiaryHolder.content.setText(mItem.getValue());
                    // The tag holds the bound position; the click handler prefers it over the
                    // captured position and falls back to the latter when the tag is not an
                    // Integer.
                    subsidiaryHolder.itemView.setTag(position);
                    subsidiaryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int p = position;
                            if (subsidiaryHolder.itemView.getTag() instanceof Integer) {
                                p = (int) subsidiaryHolder.itemView.getTag();
                            }

                            EmployeeItem mItem = items.get(p);
                            // The record id is passed so the part-time screen edits that record;
                            // its result comes back to onActivityResult with request code 0x1111.
                            ARouter.getInstance().build("/employee/PartTimeJobActivity")
                                    .withString("employee", empId)
                                    .withInt("position", p)
                                    .withString("id", mItem.getItemKey())
                                    .navigation(EmployeeEditDetailActivity.this, 0x1111);
                        }
                    });
                    break;
                case VIEW_TYPE_EMPTY:
                    EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                    emptyViewHolder.mImageView.setImageResource(R.drawable.icon_loading_data_failure);
                    emptyViewHolder.mNoData.setText(EmployeeEditDetailActivity.this.getResources().getString(R.string.load_data_failure_retry));
                    emptyViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getData ignores taps while a load is still in flight.
                            getData();
                        }
                    });
                    break;
                case VIEW_TYPE_SPACE:
                    SpaceViewHolder spaceViewHolder = (SpaceViewHolder) holder;
                    spaceViewHolder.mTitleLayout.setVisibility(TextUtils.isEmpty(mItem.getTitle()) ? View.GONE : View.VISIBLE);
                    spaceViewHolder.mTitleText.setText(mItem.getTitle());

                    // Header rows of add_group groups act as an add button. The part-time screen
                    // opens without an id, and the result is inserted after this header.
                    if (mItem.isAdd()) {
                        spaceViewHolder.mAddImg.setVisibility(View.VISIBLE);
                        spaceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/employee/PartTimeJobActivity")
                                        .withString("employee", empId)
                                        .withInt("position", position)
                                        .navigation(EmployeeEditDetailActivity.this, 0x1111);
                            }
                        });
                    } else {
                        spaceViewHolder.mAddImg.setVisibility(View.GONE);
                        spaceViewHolder.itemView.setOnClickListener(null);
                    }
                    break;
                default:
                    EditDetailViewHolder viewHolder = (EditDetailViewHolder) holder;
                    viewHolder.label.setText(mItem.getTitle());
                    viewHolder.content.setHint("未填写");
                    // The edit icon shows only when the screen is writable and the row allows
                    // editing.
                    viewHolder.canClickIcon.setVisibility(readOnly || !mItem.isCanEdit() ? View.GONE : View.VISIBLE);
                    viewHolder.requestMark.setVisibility(mItem.isRequired() ? View.VISIBLE : View.GONE);
                    // The server colour comes without a leading #, so "ff0000" becomes "#ff0000";
                    // an empty colour falls back to #a0a0a0.
                    String hexColor = "#" + (TextUtils.isEmpty(mItem.getColor()) ? "a0a0a0" : mItem.getColor());
                    viewHolder.content.setTextColor(Color.parseColor(hexColor));
                    viewHolder.areaCode.setVisibility(View.GONE);
                    viewHolder.areaCode.setOnClickListener(null);
                    if (mItem.getItemType() == 629) {//id number
                        credentialsTypePosition = position;
                    }
                    if (mItem.getItemType() == 628) {//证件类型
                        credentialsNoPosition = position;
                        for (DialogSelectItem item : selectItems) {
                            // The stored value may be either the option's type number or its
                            // display text. For example, value "1" and the text of the type-1
                            // option both match; either way the row shows the text and its
                            // reallyValue becomes 1.
                            if (mItem.getValue().equals("" + item.getType()) || mItem.getValue().equals(item.getContent())) {
                                viewHolder.content.setText(item.getContent());
                                mItem.setReallyValue(item.getType());
                                break;
                            }
                        }
                    } else if (mItem.getItemType() == 614) {//转正期
                        // A fresh ProbationBean on every bind keeps buildSubmitParams in step with
                        // the last value showTimeLimitPicker wrote, once the row has been rebound.
                        probationBean = new ProbationBean(mItem.getProbation_value(), mItem.getProbation_type());
                        viewHolder.content.setText(mItem.getValue());
                    } else if (mItem.getItemType() == 623) {//原合同期限
                        contractPeriodType = mItem.getProbation_type();
                        contractPeriodValue = mItem.getProbation_value();
                        viewHolder.content.setText(mItem.getValue());
                    } else if (mItem.getItemType() == 617) {//区号
                        countryCodePosition = position;
                        String phoneData = mItem.getValue();
                        // A value such as "+852 91234567" is split into prefix and number, and
                        // only the number is written back into the row. Later binds therefore see
                        // one part and keep the current countryCode. A value with no space, or
                        // with more than one, is shown whole.
                        String[] codeAndPhone = phoneData.split(" ");
                        if (codeAndPhone.length == 2) {
                            countryCode = codeAndPhone[0];
                            phoneData = codeAndPhone[1];
                        }
                        mItem.setValue(phoneData);
                        viewHolder.areaCode.setVisibility(View.VISIBLE);
                        viewHolder.areaCode.setText(countryCode);
                        viewHolder.content.setText(phoneData);
                        viewHolder.areaCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/public/SelectCountryCodeActivity").navigation(EmployeeEditDetailActivity.this, 0x1118);
                            }
                        });
                    } else {
                        viewHolder.content.setText(mItem.getValue());
                    }

                    // Disabled rows are greyed. Disabled, read-only and non-editable rows all lose
                    // their click handler. Because views are recycled, the white background is set
                    // again for editable rows.
                    if (mItem.isDisable() || readOnly || !mItem.isCanEdit()) {
                        if (mItem.isDisable()) {
                            //不可用的显示灰色背景
                            viewHolder.itemView.setBackgroundResource(R.color.bg2);
                        }
                        viewHolder.itemView.setOnClickListener(null);
                    } else {
                        viewHolder.itemView.setBackgroundResource(R.color.white);

                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The base permission is checked again at tap time.
                                // holder.getAdapterPosition is also read at tap time, so the index
                                // is current even if rows were inserted or removed since binding.
                                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                    onItemClicked(mItem, holder.getAdapterPosition());
                                }
                            }


                        });
                    }
                    break;
            }
        }

        /**
         * Dispatches on the row's item type. Free-text types open InputDialogFragment, fixed
         * option types open a MenuDialog via showSelectDialog, and list-backed types start a
         * selection screen with a numeric type code. Date, period, grade and area types open
         * pickers that write straight into items. p is carried along so the answer lands on the
         * tapped row; unknown types do nothing.
         */
        private void onItemClicked(final EmployeeItem mItem, final int p) {
            Logger.log("setItemType.p=" + p + ", mItem=" + JsonUtils.toJSONString(mItem));
            switch (mItem.getItemType()) {
                case 600:
                    InputDialogFragment.newInstance(600, "请输入" + mItem.getTitle(), mItem.getValue(), p)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 601://部门
                    // The department value is a slash-separated path and only its last part is
                    // passed; "Head office/R&D/Mobile" gives "Mobile". A null value passes an
                    // empty name.
                    String[] strings;
                    if (mItem.getValue() != null) {
                        strings = mItem.getValue().split("/");
                    } else {
                        strings = new String[]{""};
                    }
                    CASettingDepartmentSelectActivity.startThis(context, strings[strings.length - 1], 7, true);
                    break;
                case 602://职位
                    EmployeeFiltrateSelectActivity.startThis(context, 40, mItem.getValue(), p);
                    break;
                case 604://性别
                    showSelectDialog(EhrUtils.getSexItems(-99, mItem.getValue()), mItem.getTitle(), p);
                    break;
                case 605://出生日期
                case 613:
                case 630:
                    // The picker starts at the row's stored yyyy-MM-dd date, or at today when that
                    // is empty or cannot be parsed.
                    final Calendar calendar = Calendar.getInstance();
                    if (!TextUtils.isEmpty(mItem.getReallyValue().toString())) {
                        Date date = DateUtils2.parseDate("yyyy-MM-dd", "" + mItem.getReallyValue());
                        if (date != null) {
                            calendar.setTime(date);
                        }
                    }
                    EhrUtils.showDatePickerDialog(context, calendar, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            Log.d("showDatePickerDialog", mItem.getItemKey() + "   " + p);
                            // DatePicker months run from 0, hence month + 1; year 1990, month 2
                            // and day 5 give "1990-03-05".
                            String dateStr = year + "-" + String.format(Locale.CHINA, "%02d", (month + 1)) + "-" + String.format(Locale.CHINA, "%02d", dayOfMonth);
                            // For birth dates the plain date goes to reallyValue, and the value
                            // shows age and sign, e.g. "1990-03-25 (30岁 牡羊座)" when the computed
                            // age is 30. An age of 0 or less is left out.
                            if (mItem.getItemType() == 605) {
                                int age = DateUtils.getAgeByBirthday(DateUtils.getDateByFormat(dateStr, DateUtils.FORMAT_DATE));
                                String zodiac = getZodiac(month, dayOfMonth);
                                mItem.setReallyValue(dateStr);
                                dateStr = age > 0 ? dateStr + " (" + age + "岁 " + zodiac + ")" : dateStr + " (" + zodiac + ")";
                                mItem.setValue(dateStr);
                            } else {
                                mItem.setValue(dateStr);
                            }
                            mItem.setEdit(true);
                            adapter.notifyItemChanged(p);
                            markModified();

                            // Rows that cascade from this key (per CascadeManager) are updated
                            // from the new date.
                            if (CascadeManager.getInstance().isNeedHandle(mItem.getItemKey())) {
                                handleLinkedItems(mItem);
                            }
                            // 如果是第一次工作时间
                            if (mItem.getItemType() == 613) {
                                if ("first_work_date".equals(mItem.getItemKey())) {
                                    updateServiceDuration("service_age", year, month, dayOfMonth);
                                }

                                if ("work_start_date".equals(mItem.getItemKey())) {
                                    updateServiceDuration("work_age", year, month, dayOfMonth);
                                }
                            }
                        }
                    });
                    break;
                case 606://是否
                case 627:
                    showSelectDialog(EhrUtils.getYesOrNoItems(-99, mItem.getValue()), mItem.getTitle(), p);
                    break;
                case 607://政治面貌
                    showSelectDialog(EhrUtils.getPartyItems(-99, mItem.getValue()), mItem.getTitle(), p);
                    break;
                case 609://证件号码
                    InputDialogFragment.newInstance(609, "请输入" + mItem.getTitle(), mItem.getValue(), p)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 611: //合同公司
                    EmployeeFiltrateSelectActivity.startThis(context, 67, mItem.getValue(), p);
                    break;
                case 646://用工形式
                case 612:
                    // Options are loaded by the row's selectDataKey on every tap; a failure shows
                    // the message and opens no dialog.
                    EmpEnumSelect.getInstance().getEmpEnumInfo(mItem.getSelectDataKey(), new SelectHolder.Callback2<String>() {
                        @Override
                        public void onFailure(String s) {
                            showToast(s);
                        }

                        @Override
                        public void onSuccess(List<DialogSelectItem> selectHolder, String s) {
                            // For type 646 only the options whose text is 正式 or 试用 stay. Walking
                            // the list backward keeps the indexes valid while removing.
                            if (mItem.getItemType() == 646) {
                                for (int i = selectHolder.size() - 1; i > -1; i--) {
                                    if (!"正式".equals(selectHolder.get(i).getText()) && !"试用".equals(selectHolder.get(i).getText())) {
                                        selectHolder.remove(i);
                                    }
                                }
                            }
                            EmpEnumSelect.getInstance().setSelectItem(selectHolder, mItem.getValue(),-1000);
                            showSelectDialog(selectHolder, mItem.getTitle(), p);
                        }
                    });
                    break;
                case 614://转正时间
                    //显示的按钮的文字表述
                    List<TimeLimitPickerBean> probationOption1items = BaseConstants.shortTimeLimitOptions;
                    //展示在中间层
                    List<List<TimeLimitPickerBean>> probationOption2items = new ArrayList<>();
                    // The first column is the unit list from BaseConstants.shortTimeLimitOptions,
                    // and the second column for each unit is its getLowerLevel list, so the two
                    // lists stay index-aligned.
                    for (TimeLimitPickerBean option1Bean : probationOption1items) {
                        List<TimeLimitPickerBean> items = option1Bean.getLowerLevel();
                        probationOption2items.add(items);
                    }
                    showTimeLimitPicker(p, probationOption1items, probationOption2items);
                    break;
                case 615://最高学历
                    // Education options are loaded under the fixed key "education" rather than the
                    // row's selectDataKey.
                    EmpEnumSelect.getInstance().getEmpEnumInfo("education", new SelectHolder.Callback2() {
                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onSuccess(List selectHolder, Object data) {
                            showSelectDialog(selectHolder, mItem.getTitle(), p);
                        }
                    });
                    break;
                case 621:
                    InputDialogFragment.newInstance(621, "请输入" + mItem.getTitle(), mItem.getValue(), p)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 619: //工作地点
                    EmployeeFiltrateSelectActivity.startThis(context, 59, mItem.getValue(), p);
                    break;
                case 620:
                    InputDialogFragment.newInstance(620, "请输入" + mItem.getTitle(), mItem.getValue(), p)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 622:
                    EmployeeFiltrateSelectActivity.startThis(context, 68, mItem.getValue(), p);
                    break;
                case 623://原合同期限
                    // Same two-column picker as 614, built from the longer timeLimitOptions list.
                    List<TimeLimitPickerBean> contractOption1items = BaseConstants.timeLimitOptions;
                    List<List<TimeLimitPickerBean>> contractOption2items = new ArrayList<>();
                    for (TimeLimitPickerBean option1Bean : contractOption1items) {
                        contractOption2items.add(option1Bean.getLowerLevel());
                    }
                    showTimeLimitPicker(p, contractOption1items, contractOption2items);
                    break;
                case 638:
                    //不显示新增按钮
                    EmployeeFiltrateSelectActivity.startThisIsHideAddBtn(context, 83, mItem.getValue(), p, true);

                    break;
                case 631://离职原因
                    LeaveReasonActivity.startOfPosition(context, mItem.getValue(), p);
                    break;
                case 629://证件号码
                    // With an ID card selected, the number is entered with dialog type 609;
                    // otherwise it uses the plain type 600. The tapped row stays the target either
                    // way.
                    if (isIdCardSelected()) {
                        InputDialogFragment.newInstance(609, "请输入" + mItem.getTitle(), mItem.getValue(), p)
                                .show(getSupportFragmentManager(), "");
                    } else {
                        InputDialogFragment.newInstance(600, "请输入" + mItem.getTitle(), mItem.getValue(), p)
                                .show(getSupportFragmentManager(), "");
                    }
                    break;
                case 617: //联系电话
                    // The phone dialog gets the current dialing prefix instead of a type code.
                    InputDialogFragment.newInstance(countryCode, "请输入" + mItem.getTitle(), mItem.getValue(), p)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 618:
                    InputDialogFragment.newInstance(618, "请输入" + mItem.getTitle(), mItem.getValue(), p)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 632:
                    InputDialogFragment.newInstance(632, "请输入" + mItem.getTitle(), mItem.getValue(), mItem.getLimitNum(), p)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 633:
                    InputDialogFragment.newInstance(633, "请输入" + mItem.getTitle(), mItem.getValue(), mItem.getLimit(), p)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 624:
                    EmployeeFiltrateSelectActivity.startThisByEumSelect(context, 82,
                            mItem.getSelectDataKey() + "&&&" + mItem.getTitle(), mItem.getValue(), p);
                    break;
                case 635:
                case 642:
                case 643:
                case 644:
                case 645:
                case 648:
                case 636:
                case 637:
                    EmployeeFiltrateSelectActivity.startThisByEumSelect(context, 82,
                            mItem.getSelectDataKey() + "&&&" + mItem.getTitle(), mItem.getValue(), p);
                    break;
                case 639:
                    EmployeeFiltrateSelectActivity.startThisByEumSelect(context, 82,
                            mItem.getSelectDataKey() + "&&&" + mItem.getTitle(), mItem.getValue(), p);
                    break;
                case 634:
                    EmployeeFiltrateSelectActivity.startThis(context, 81, mItem.getValue(), p);
                    break;
                case 647: //技能水平
                    EmployeeFiltrateSelectActivity.startThisByEumSelect(context, 82,
                            "skill_level&&&" + mItem.getTitle(), mItem.getValue(), p);
                    break;
                case 625:  //职级
                    // The grade picker hands back the position it was built with, so the result
                    // reaches the tapped row even though it arrives later.
                    final JobGradePicker picker = new JobGradePicker(context, p);
                    picker.setJobGradeSuccessListener(new JobGradePicker.JobGradeSelectListener() {
                        @Override
                        public void onSuccess(JobGrade jobGrade, int position) {
                            items.get(position).setValue(jobGrade.getName());
                            items.get(position).setReallyValue(jobGrade.getId());
                            items.get(position).setItemLabel(jobGrade.getName());
                            items.get(position).setEdit(true);
                            adapter.notifyItemChanged(position);
                            markModified();

                        }
                    });

                    picker.showJobGradeSelect();
                    break;
                case 649: //岗位
                    EmployeeFiltrateSelectActivity.startThis(context, 89, mItem.getValue(), p);
                    break;
                case 603: //籍贯
                case 640: //工作地
                case 641: //户口城市
                    //省-市-区县选择器
                    triggerAreaPick(p);
                    break;

                case 651: //汇报领导
                    // The leader pick returns without a row index; refreshData finds the target
                    // row by item type 651.
                    DepartmentActivity.startThis(context, null, 3);
                    break;

                case 628://证件类型
                    // Marks the option whose value equals the row's value as selected before the
                    // dialog opens.
                    for (DialogSelectItem item : selectItems) {
                        if (item.getValue().equals(mItem.getValue())) {
                            item.setSelect(true);
                        }
                    }
                    // 选中
                    new MenuDialog.Builder<DialogSelectItem>(EmployeeEditDetailActivity.this)
                            .setGravity(Gravity.CENTER)
                            .setTitle("证件类型")
                            .setList(selectItems)
                            .showSelect(true)
                            .setCanceledOnTouchOutside(false)
                            .setListener(new MenuDialog.OnListener() {
                                @Override
                                public void onSelected(BaseDialog dialog, int position, Object item) {
                                    onDialogItemSelected(p, dialog, position, (DialogSelectItem) item);
                                }
                            })
                            .show();

                    break;

                default:
                    break;
            }
        }

        /**
         * Clears every selection flag in the dialog list, marks the chosen option and writes it
         * into the row at position.
         */
        public void onSelectItemChanged(final List list, final int position, BaseDialog dialog, final int index, final DialogSelectItem selectItem) {
            for (DialogSelectItem item : (List<DialogSelectItem>) list) {
                item.setSelect(false);
            }
            selectItem.setSelect(true);
            setSelectItem(selectItem, position);
        }

        /**
         * Handles a credential-type pick. The choice goes into the 628 row and the row at
         * credentialsTypePosition (type 629) is refreshed. Choosing 身份证 refills sex, birth date
         * and age from the credentials_no row's current value.
         */
        public void onDialogItemSelected(final int position, BaseDialog dialog, int index, DialogSelectItem selectItem) {
            setSelectItem(selectItem, position);
            adapter.notifyItemChanged(credentialsTypePosition);

            // 检查证件类型
            //如果证件类型选择了身份证,那么自动将证件编号自动关联
            if ("身份证".equals(selectItem.getContent()) && ListUtils.listOk(items)) {
                for (EmployeeItem mItem : items) {
                    if (mItem.getItemKey() != null && "credentials_no".equals(mItem.getItemKey())) {
                        autoInputByIdCard(mItem.getValue());
                        adapter.notifyDataSetChanged();
                        markModified();
                        break;
                    }
                }
            }
        }

        /**
         * 展示选择框
         *
         * @param items
         * @param title
         * @param p
         */
        private synchronized void showSelectDialog(List<DialogSelectItem> items, String title, final int p) {
            // The dialog's choice goes through onSelectItemChanged with p, the row that opened it.
            new MenuDialog.Builder<DialogSelectItem>(EmployeeEditDetailActivity.this)
                    .setGravity(Gravity.CENTER)
                    .setTitle(title)
                    .setList(items)
                    .showSelect(true)
                    .setCanceledOnTouchOutside(false)
                    .setListener(new MenuDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, int position, Object menu) {
                            onSelectItemChanged(items, p, dialog, position, (DialogSelectItem) menu);
                        }
                    })
                    .show();
        }
    }

    /**
     * Views of the default editable row; areaCode is shown only for the 617 phone row.
     */
    public class EditDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView requestMark, label, content;

        public ImageView canClickIcon;
        public TextView areaCode;

        public EditDetailViewHolder(View itemView) {
            super(itemView);

            requestMark = itemView.findViewById(R.id.item_employee_edit_detail_request);
            label = itemView.findViewById(R.id.item_employee_edit_detail_label);
            content = itemView.findViewById(R.id.item_employee_edit_detail_content);
            canClickIcon = itemView.findViewById(R.id.item_employee_edit_detail_can_click);
            areaCode = itemView.findViewById(R.id.item_area_code);

        }

    }

    /**
     * Load-failure row; its image doubles as the retry button.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImageView)
        public ImageView mImageView;
        @BindView(R.id.mNoData)
        public TextView mNoData;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Group header: the title is hidden when empty, and the add icon shows only for add_group
     * groups.
     */
    public class SpaceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTitleText)
        public TextView mTitleText;
        @BindView(R.id.mTitleLayout)
        public View mTitleLayout;
        @BindView(R.id.mAddImg)
        public ImageView mAddImg;

        public SpaceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Subsidiary department row, with the department name as label and the job title as content.
     */
    public class SubsidiaryDepViewHolder extends RecyclerView.ViewHolder {
        public TextView label, content;

        public SubsidiaryDepViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_employee_subsidiary_dep_label);
            content = itemView.findViewById(R.id.item_employee_subsidiary_dep_content);
        }

    }

    /**
     * 根据身份证号自动填写性别、出生日期、年龄
     *
     * @param idNum
     */
    private void autoInputByIdCard(String idNum) {

        // A null number leaves the rows as they are. The sex, born_date and age rows are each
        // overwritten and marked edited; age is blanked when the birthday cannot be parsed.
        Logger.log("autoInputByIdCard.idNumber=" + idNum);
        //身份证号长度为15或18位时
        if (idNum != null && (idNum.length() == 18 || idNum.length() == 15) && ListUtils.listOk(items)) {
            IdCardInfo idCardInfo = new IdCardInfo(idNum);
            for (int i = 0; i < items.size(); i++) {
                EmployeeItem item = items.get(i);
                if (item.getItemKey() == null) {
                    continue;
                }
                switch (item.getItemKey()) {
                    case "sex"://15位和18位身份证号判断性别
                        String sex = idCardInfo.getSex();
                        item.setValue(sex);
                        // The sex row keeps display text in value and the code from getSexValue in
                        // reallyValue.
                        item.setReallyValue(idCardInfo.getSexValue());
                        item.setEdit(true);
                        adapter.notifyItemChanged(i);
                        break;
                    case "born_date":
                        String birthdate = idCardInfo.getBirthdayYMD();
                        item.setValue(birthdate);
                        item.setEdit(true);
                        adapter.notifyItemChanged(i);
                        break;
                    case "age":
                        Date birthDate = DateUtils.getDateByFormat(idCardInfo.getBirthdayYMD(), DateUtils.FORMAT_DATE);
                        if (birthDate == null) {
                            item.setValue("");
                            item.setEdit(true);
                            adapter.notifyItemChanged(i);
                        } else {
                            item.setValue(String.valueOf(DateUtils.getAgeByBirthday(birthDate)));
                            item.setEdit(true);
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 刷新工龄
     */
    private void updateServiceDuration(String itemKey, int startYear, int startMonth, int startDay) {
        // Finds the first row with itemKey and fills it with the time from the start date to now.
        // A start date that has been reached gives text such as "2年5天", with zero parts left out
        // (y=2, m=0, d=5 gives that). A future start date clears both value and reallyValue.
        // startMonth is 0-based as DatePicker gives it, hence startMonth + 1 in the date string.
        if (ListUtils.listOk(items)) {
            for (EmployeeItem mItem : items) {
                if (mItem.getItemKey() == null) {
                    continue;
                }
                // 需要判断的数据
                if (itemKey.equals(mItem.getItemKey())) {
                    // 组建当前时间
                    CalendarDay today = CalendarDay.today();

                    // Compares year, then month, then day to decide whether the start date has
                    // been reached.
                    boolean b1 = today.getYear() > startYear;
                    boolean b2 = today.getYear() == startYear && today.getMonth() > startMonth;
                    boolean b3 = today.getYear() == startYear && today.getMonth() == startMonth && today.getDay() >= startDay;
                    if (b1 || b2 || b3) {
                        Calendar c = Calendar.getInstance();
                        // The end point is set one day after now before the span is measured.
                        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
                        long startDateMills = DateUtils.getDatelongMills(DateUtils.FORMAT_DATE, startYear + "-" + (startMonth + 1) + "-" + startDay);
                        int[] offectYMD = DateUtils.getOffectYMD(startDateMills, c.getTimeInMillis());

                        StringBuilder builder = new StringBuilder();
                        int y = offectYMD[0];
                        int m = offectYMD[1];
                        int d = offectYMD[2];
                        if (y > 0) {
                            builder.append(y).append("年");
                        }
                        if (m > 0) {
                            builder.append(m).append("个月");
                        }
                        if (d > 0) {
                            builder.append(d).append("天");
                        }
                        mItem.setValue(builder.toString());
                    } else {
                        // 重置
                        mItem.setValue("");
                        mItem.setReallyValue("");
                    }

                    // 更新数据
                    adapter.notifyDataSetChanged();
                    //界面保存按钮动态展示
                    markModified();
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds items from the server's group array. Each group adds a VIEW_TYPE_SPACE header
     * (title, plus the add flag when group_type is add_group) followed by its list parsed with
     * Gson. Afterwards every row gets CascadeManager defaults unless the user has edited, and rows
     * that hold a value and control disabled states run handleLinkedItems, so linked rows start in
     * the right state. A null or empty array shows the placeholder. This is the normal place where
     * dataLoading is cleared.
     */
    private void fillItems(JsonArray array) {
        items.clear();
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                EmployeeItem mItem = new EmployeeItem();
                mItem.setViewType(VIEW_TYPE_SPACE);

                JsonObject element = array.get(i).getAsJsonObject();
                if (element.get("title") != null) {
                    mItem.setTitle(element.get("title").getAsString());
                }

                if (element.get("group_type") != null) {
                    mItem.setAdd(element.get("group_type").getAsString().equals("add_group"));
                }

                items.add(mItem);

                List<EmployeeItem> childrenList = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson()
                        .fromJson(array.get(i).getAsJsonObject().get("list"), new TypeToken<List<EmployeeItem>>() {
                        }.getType());

                // Children of the subsidiary_dep group render as subsidiary rows that open the
                // part-time job screen.
                if (element.get("group_key") != null && element.get("group_key").getAsString().equals("subsidiary_dep")) {
                    if (childrenList != null && childrenList.size() > 0) {
                        for (EmployeeItem secondItem : childrenList) {
                            secondItem.setViewType(VIEW_TYPE_SUBSIDIARY);
                        }
                    }
                }

                items.addAll(childrenList);

            }
            for (EmployeeItem mItem1 : items) {
                if (!dataModified) {
                    CascadeManager.getInstance().setDefaultValue(mItem1);
                }
                if (CascadeManager.getInstance().isNeedHandleDisableItem(mItem1.getItemKey()) && !TextUtils.isEmpty(mItem1.getReallyValue() + "")) {
                    handleLinkedItems(mItem1);
                }
            }
        } else {
            items.add(placeholderItem);
        }
        adapter.notifyDataSetChanged();
        dismissLoading();
        dataLoading = false;
    }

    /**
     * Shows a two-column picker of unit and amount and writes the pick into the row at position:
     * value gets the amount's name, reallyValue and probation_value its id, and probation_type the
     * unit's id. At each index, the second list must hold the amounts for the unit at the same
     * index of the first.
     */
    private void showTimeLimitPicker(final int position, final List<TimeLimitPickerBean> option1items, final List<List<TimeLimitPickerBean>> option2Items) {

        OptionsPickerView<TimeLimitPickerBean> probationPV = new OptionsPickerBuilder(EmployeeEditDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                TimeLimitPickerBean probationTypeBean = option1items.get(options1);
                TimeLimitPickerBean option2Bean = option2Items.get(options1).get(option2);
                EmployeeItem mItem = items.get(position);
                mItem.setEdit(true);
                mItem.setValue(option2Bean.getName());
                mItem.setReallyValue(option2Bean.getId());
                mItem.setProbation_value(option2Bean.getId());
                mItem.setProbation_type(probationTypeBean.getId());
                adapter.notifyItemChanged(position);
                markModified();

                if (CascadeManager.getInstance().isNeedHandle(mItem.getItemKey())) {
                    handleLinkedItems(mItem);
                }

            }
        })
                .setContentTextSize(20)
                .setSelectOptions(1, 0)//默认选中项
                .setBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();

        probationPV.setPicker(option1items, option2Items);//二级选择器
        probationPV.show();
    }

    /**
     * Returns the star sign for a 0-based month and a day. The string packs thirteen two-character
     * names that start and end with 魔羯. end_day_per_month holds, per month, the day on which the
     * sign at index 2 * month begins. Example: March 25 gives index 6, and since 25 >= 21,
     * substring(6, 8) is 牡羊. January 10 gives index 2, then 0 because 10 < 20, which is 魔羯.
     */
    private String getZodiac(int month, int dayOfMonth) {
        month++;
        int[] end_day_per_month = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        String str = "魔羯水瓶双鱼牡羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯";
        int index = 2 * month;
        index = dayOfMonth < end_day_per_month[month - 1] ? index - 2 : index;
        return str.substring(index, index + 2) + "座";
    }


    /**
     * Downloads the area tree once and reuses it. While a download is running, further taps are
     * ignored. On success the nested province, city and district lists are built and the picker
     * opens for position; on failure areaLoading is reset so the next tap retries.
     */
    private void triggerAreaPick(final int position) {
        if (provinceList == null) {
            if (areaLoading) return;
            areaLoading = true;
            showLoading();

            AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {
                @Override
                public void getAreaData(List<SelectAreaProvince> provinces) {
                    dismissLoading();
                    provinceList = provinces;
                    cityList = new ArrayList<>();
                    districtList = new ArrayList<>();
                    for (SelectAreaProvince area : provinces) {
                        List<SelectAreaCity> cityList = new ArrayList<>();
                        List<List<SelectAreaDistrict>> districtList = new ArrayList<>();
                        for (SelectAreaCity city : area.getList()) {
                            cityList.add(city);
                            List<SelectAreaDistrict> districts = new ArrayList<>();
                            // A city without districts gets one empty district, so the third
                            // column always has an entry and index 0 stays valid.
                            if (ListUtils.listIsEmpty(city.getList())) {
                                districts.add(new SelectAreaDistrict());
                            } else {
                                districts.addAll(city.getList());
                            }
                            districtList.add(districts);
                        }
                        // The local lists shadow the fields, so the fields are reached through the
                        // outer this.
                        EmployeeEditDetailActivity.this.cityList.add(cityList);
                        EmployeeEditDetailActivity.this.districtList.add(districtList);
                    }
                    areaLoading = false;
                    showAreaPicker(position);
                }

                @Override
                public void getDataFailure(String msg) {
                    dismissLoading();
                    areaLoading = false;
                    showToast(msg);
                }
            });

        } else {
            showAreaPicker(position);
        }
    }

    /**
     * Writes the chosen province, city and district into the row at position as a display name, an
     * id string and a label string; the last two are joined with ":", e.g. ids "11:1101:110101".
     * buildSubmitParams splits them back into three keys each.
     */
    private void showAreaPicker(final int position) {
        pickerView = new OptionsPickerBuilder(EmployeeEditDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int province, int city, int district, View v) {
                SelectAreaPC result = new SelectAreaPC();
                result.setProvinceId(String.valueOf(provinceList.get(province).getId()));
                result.setProvinceName(provinceList.get(province).getName());
                result.setCityId(String.valueOf(cityList.get(province).get(city).getId()));
                result.setCityName(cityList.get(province).get(city).getName());
                result.setDistrictId(String.valueOf(districtList.get(province).get(city).get(district).getId()));
                result.setDistrictName(districtList.get(province).get(city).get(district).getName());

                items.get(position).setValue(result.getPCName());
                items.get(position).setReallyValue(result.getPCNId(":"));
                items.get(position).setItemLabel(result.getPCNLabel(":"));
                items.get(position).setEdit(true);
                adapter.notifyItemChanged(position);
                markModified();
            }
        })
                .setTitleText(title)
                .setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
                .setContentTextSize(20)
                .setSubmitText(getString(R.string.sdk_ok))
                .setCancelText(getString(R.string.sdk_cancel))
                .build();

        pickerView.setPicker(provinceList, cityList, districtList);
        pickerView.show();
    }

    /**
     * Copies the recognised card into rows by itemKey and marks each one edited: name, sex (code 1
     * for 男, otherwise 2), number, validity, address and credential type. The credentials_no case
     * also runs autoInputByIdCard, which also writes the sex row, so which sex value remains
     * depends on row order.
     */
    private void applyOcrResult() {
        if (ListUtils.listOk(items)) {
            for (EmployeeItem item : items) {
                if (item.getItemKey() == null || identityCard == null) {
                    continue;
                }
                switch (item.getItemKey()) {
                    case "emp_name":
                        item.setValue(identityCard.name);
                        item.setEdit(true);
                        break;
                    case "sex":
                        item.setValue(identityCard.sex);
                        if ("男".equals(identityCard.sex)) {
                            item.setReallyValue(1);
                        } else {
                            item.setReallyValue(2);
                        }
                        item.setEdit(true);
                        break;
                    case "credentials_no":
                        item.setValue(identityCard.idNumber);
                        item.setEdit(true);
                        autoInputByIdCard(identityCard.idNumber);
                        break;
                    case "credentials_effective_date":
                        item.setValue(identityCard.validity);
                        item.setEdit(true);
                        break;
                    case "account_address":
                        item.setValue(identityCard.address);
                        item.setEdit(true);
                        break;
                    case "credentials_type":
                        item.setValue("身份证");
                        item.setEdit(true);
                        break;
                    case "native_place":
                        break;
                    default:
                        break;
                }
            }
            adapter.notifyDataSetChanged();
            markModified();
        }
    }

    /**
     * The scan entry needs the base permission. With camera and both storage permissions already
     * granted, it goes straight to EmployeeEditPermissions.requestWithCheck. Otherwise an
     * explanation dialog is shown first, and its confirm button makes the same call. delayedClick
     * is applied to the view before either path.
     */
    private void bindOcrEntry() {
        tvOcrEntry.setOnClickListener(v -> {
            if (!PermissionChecker.getInstance().checkUserBasePermission()) return;
            AppUtils.delayedClick(v, 350L);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                EmployeeEditPermissions.requestWithCheck(this);
            } else {
                new MessageDialog.Builder(this)
                        .setTitle(R.string.sdk_prompt)
                        .setMessage(R.string.sdk_prompt_content)
                        .setConfirm(R.string.sdk_awarded)
                        .setCancel("")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setListener(dialog -> EmployeeEditPermissions.requestWithCheck(this))
                        .show();
            }
        });
    }

    /**
     * 信息收集
     *
     * @return
     */
    private boolean buildSubmitParams() {
        // Returns false without side effects while a submit is running or when the credential
        // check fails. Otherwise it sets submitting, shows loading and fills both maps, so the
        // caller must finish through onSubmitFinished or showErrorAndUnlock.
        if (submitting) return false;
        if (!checkCredentialsRelated()) {
            return false;
        }
        submitting = true;
        showLoading();
        submitParams = new HashMap<>();
        labelParams = new HashMap<>();
        // The employee id goes under emp_id, employee_id and id; a non-empty recordId then
        // replaces id.
        submitParams.put("emp_id", empId);
        submitParams.put("employee_id", empId);
        submitParams.put("id", empId);
        if (!TextUtils.isEmpty(recordId)) {
            submitParams.put("id", recordId);
        }

        for (EmployeeItem item : items) {

            // Headers and unchanged rows are skipped, so only rows with the edit flag reach the
            // request.
            if (item.getViewType() == VIEW_TYPE_SPACE) {
                continue;
            }
            if (!item.isEdit()) {
                continue;
            }
            // Area rows put their ":"-joined label into labelParams further down, instead of the
            // display value.
            if (item.getItemType() != 603 && item.getItemType() != 640 && item.getItemType() != 641) {
                labelParams.put(item.getTitle(), item.getValue());
            }
            switch (item.getItemType()) {
                case 609://证件号码
                case 621:
                    // Any edit of a 609 or 621 row also sends credentials_type 1.
                    submitParams.put("credentials_type", 1);
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                case 601:
                    submitParams.put(item.getItemKey(), item.getValue());
                    submitParams.put("dep_id", item.getReallyValue());//设置部门Id
                    break;
                case 602:
                    submitParams.put("job_title_id", item.getReallyValue());
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                case 606:
                    String yesNoValue = "" + item.getReallyValue();
                    // Yes/no rows are sent as a boolean: a reallyValue reading "1" is true and
                    // anything else false.
                    submitParams.put(item.getItemKey(), "1".equals(yesNoValue));
                    break;
                case 611://合同公司
                    submitParams.put("contract_company_id", item.getReallyValue());
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                case 614: //转正时间
                    if (probationBean == null) {
                        probationBean = new ProbationBean();
                    }
                    submitParams.put(item.getItemKey(), probationBean);
                    break;
                case 603://籍贯
                case 640://工作地
                case 641://户口城市
                    String prefix = "";
                    if (item.getItemType() == 603) {
                        prefix = "native";
                    } else if (item.getItemType() == 640) {
                        prefix = "work";
                    } else {
                        prefix = "account";
                    }
                    // The key prefix depends on the area type: 603 uses native, 640 work and 641
                    // account. For example, reallyValue "11:1101:110101" with label "A:B:C" and
                    // prefix native sends native_province_id "11", native_city_id "1101" and
                    // native_town_id "110101", plus the matching _name keys A, B and C.
                    String[] keysProvince = {prefix + "_province_id", prefix + "_city_id", prefix + "_town_id"};
                    String[] keysValue = {prefix + "_province_name", prefix + "_city_name", prefix + "_town_name"};
                    String[] keysValue2 = item.getItemLabel().split(":");
                    String[] ids = item.getReallyValue().toString().split(":");
                    labelParams.put(item.getTitle(), item.getItemLabel());
                    List<Integer> list = new ArrayList<>();
                    for (int z = 0; z < ids.length; z++) {
                        list.add(Integer.parseInt(ids[z]));
                        submitParams.put(keysProvince[z], ids[z]);
                        submitParams.put(keysValue[z], keysValue2[z]);
                    }

                    // Only in the intention_employee_info group, and only for a key containing
                    // work_city, the ids are also sent as a list of integers under work_city.
                    if (item.getItemKey().contains("work_city") && "intention_employee_info".equals(groupKey)) {
                        submitParams.put("work_city", list);
                    }
                    break;
                case 622:
                    submitParams.put("company_contract_type_id", item.getReallyValue());
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                case 623://原合同期限
                    submitParams.put("contract_period_type", contractPeriodType);
                    submitParams.put("contract_period_value", contractPeriodValue);
                    submitParams.put(item.getItemKey(), item.getReallyValue());
                    break;
                case 625://职级
                    submitParams.put("job_level_id", item.getReallyValue());
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                case 630:
                    submitParams.put(item.getItemKey(), item.getReallyValue());
                    break;
                case 617://电话号码+区号
                    // Prefix "+852" with number 91234567 sends "+852 91234567", while +86 sends
                    // the number alone. This is the same space-separated form that the 617 binding
                    // splits.
                    submitParams.put(item.getItemKey(), ("+86".equals(countryCode) ? "" : countryCode + " ") + item.getReallyValue());
                    break;
                case 619:
                    submitParams.put("work_place_id", item.getReallyValue());
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                case 638:
                    submitParams.put("certificate_type_id", item.getReallyValue());
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                case 649:
                    submitParams.put("job_position_id", item.getReallyValue());
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                case 651:
                    submitParams.put("major_report_leader_id", item.getReallyValue());
                    submitParams.put(item.getItemKey(), item.getValue());
                    break;
                default:
                    // Other types send reallyValue under the row's own key.
                    submitParams.put(item.getItemKey(), item.getReallyValue());
                    break;
            }
        }
        return true;
    }

    /**
     * True when the 628 row (stored at credentialsNoPosition) has been bound and its reallyValue
     * reads as 1. That is the same value buildSubmitParams sends as credentials_type for 609 and
     * 621 edits.
     */
    private boolean isIdCardSelected() {
        return credentialsNoPosition != -1 && !TextUtils.isEmpty("" + (items.get(credentialsNoPosition).getReallyValue())) && (Integer.parseInt("" + (items.get(credentialsNoPosition).getReallyValue())) == 1);
    }

    /**
     * 确认退出
     */
    private void confirmExit() {
        // Leaves at once when nothing was edited; otherwise it asks, and only the 退出 button
        // finishes.
        if (!dataModified) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("修改信息未保存，是否退出？")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("取消", null)
                .create().show();
    }


    /**
     * Updates an existing sub-group record with a PUT to the group's path; both outcomes release
     * the submitting lock.
     */
    private void putEmployeeInfo() {
        ApiEHR.getInstance().putApiData("/employee/" + groupKey + "/employee/", submitParams, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                showErrorAndUnlock(message);
            }

            @Override
            public void onSuccess(ApiResultElement t) {
                onSubmitFinished();
            }
        });
    }


    /**
     * Set when a department is picked and read in onSubmitFinished.
     */
    private boolean organizationChanged = false;

    /**
     * Common success path for every submit. It releases the lock; when the department changed, it
     * also clears the cached organization, stores update_organization in CacheStore and broadcasts
     * the department-change refresh. Each success broadcasts REFRESH_EDIE_OR_ADD_SUCCESS, and the
     * screen closes only if finishAfterSave is set.
     */
    private void onSubmitFinished() {
        submitting = false;

        dismissLoading();
        // 更新主页组织缓存
        if (organizationChanged) {
            OrganizationCache.getInstance().clearData();
            CacheStore.INSTANCE.encode("update_organization", true);
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EMPLOYEE_DEP_CHANGE));
        }
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
        if (finishAfterSave) {
            finish();
        }
    }

    /**
     * Creates a new sub-group record with a POST; submitEdit removes id first, so only emp_id and
     * employee_id identify the employee.
     */
    private void postEmployee() {
        ApiEHR.getInstance().postApiData("/employee/" + groupKey + "/employee/", submitParams, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                showErrorAndUnlock(message);
            }

            @Override
            public void onSuccess(ApiResultElement t) {
                onSubmitFinished();
            }
        });
    }

    /**
     * 检查身份证相关的条目
     *
     * @return true为检查通过
     */
    private boolean checkCredentialsRelated() {
        // Fails with a toast when the 629 row holds a number but the 628 row has no type. An empty
        // number, or a list without those rows, passes.
        if (ListUtils.listOk(items)) {
            String credentialsType = null;
            String credentials_no = null;
            for (EmployeeItem item : items) {
                if (item.getItemType() == 628) {
                    credentialsType = "" + item.getReallyValue();
                }
                if (item.getItemType() == 629) {
                    credentials_no = "" + item.getReallyValue();
                }
            }
            Logger.log("checkRelateItems.credentialsType=" + credentialsType + ", credentials_no=" + credentials_no);
            if (!TextUtils.isEmpty(credentials_no) && TextUtils.isEmpty(credentialsType)) {
                showToast("请选择证件类型");
                return false;
            }
        }

        return true;
    }

    /**
     * Stops at the first required row with an empty value and names it in a toast; header rows are
     * skipped.
     */
    private boolean checkRequiredItems() {
        for (EmployeeItem item : items) {
            if (item.getViewType() == VIEW_TYPE_SPACE) {
                continue;
            }

            if (item.isRequired() && TextUtils.isEmpty(item.getValue())) {
                showToast(item.getTitle() + "是必填项");
                return false;
            }

        }
        return true;
    }

    /**
     * 标记已修改，并显示保存按钮
     */
    private void markModified() {
        // Runs its body only on the first change. It shows the save button, which submits and
        // closes on success, and routes the title-bar back button through confirmExit like the
        // system back key.
        if (!dataModified) {
            dataModified = true;
            mTitleBar.setRightButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAfterSave = true;
                    Log.e("doEditComplete", "save");
                    save();
                }
            });
            mTitleBar.setLeftButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmExit();
                }
            });
        }
    }

    /**
     * Whether a successful submit closes the screen: set by the save button and by delete, cleared
     * by the ID-card scan so the screen stays open.
     */
    private boolean finishAfterSave;

    /**
     * Chooses the request by groupKey. base_info, work_info, tax_declaration and contact_info use
     * updateEmployeeInfo, and intention_employee_info uses updateEntryEmployeeInfo, each after
     * buildSubmitParams. employee_wage, employee_transfer_info, employee_career,
     * employee_profession_title, employee_skill and employee_training_experience do nothing.
     * Unlisted keys submit only when groupType is sub_group: no recordId means POST, deleteRemote
     * means DELETE, and otherwise PUT.
     */
    private void submitEdit(boolean deleteRemote) {
        switch (groupKey) {
            case "base_info"://基本信息
            case "work_info"://工作信息
                if (!buildSubmitParams()) {
                    return;
                }
                ApiEHR.getInstance().updateEmployeeInfo(submitParams, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showErrorAndUnlock(message);
                    }

                    @Override
                    public void onSuccess(ApiResultElement element) {
                        onSubmitFinished();
                    }
                });
                break;
            case "tax_declaration"://税务申报

                if (!buildSubmitParams()) {
                    return;
                }
                ApiEHR.getInstance().updateEmployeeInfo(submitParams, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showErrorAndUnlock(message);
                    }

                    @Override
                    public void onSuccess(ApiResultElement data) {
                        onSubmitFinished();
                    }
                });
                break;
            case "employee_wage":
                break;

            case "contact_info"://联系方式
                if (!buildSubmitParams()) {
                    return;
                }
                ApiEHR.getInstance().updateEmployeeInfo(submitParams, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showErrorAndUnlock(message);
                    }

                    @Override
                    public void onSuccess(ApiResultElement element) {
                        onSubmitFinished();
                    }
                });
                break;
            case "employee_transfer_info":
                break;
            case "employee_career":
                break;
            case "employee_profession_title":
            case "employee_skill":
                break;
            case "employee_annex"://员工附件
                if (submitting) return;
                submitting = true;
                showLoading();
                submitParams = new HashMap<>();
                submitParams.put("emp_id", empId);
                for (EmployeeItem item : items) {
                    if (item.getViewType() == VIEW_TYPE_SPACE) {
                        continue;
                    }
                    if (!item.isEdit()) {
                        continue;//只存改变的
                    }
                    submitParams.put(item.getItemKey(), item.getReallyValue());
                }
                if (!TextUtils.isEmpty(recordId)) {
                    submitParams.put("id", recordId);
                }
                break;
            case "employee_training_experience":
                break;
            case "intention_employee_info":
                if (!buildSubmitParams()) {
                    return;
                }
                ApiRetrofitImp.getInstance().updateEntryEmployeeInfo(submitParams, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showErrorAndUnlock(message);
                    }

                    @Override
                    public void onSuccess(ApiResultElement element) {
                        onSubmitFinished();
                    }
                });
                break;
            default:
                if ("sub_group".equals(groupType)) {
                    if (!buildSubmitParams()) {
                        return;
                    }
                    if (TextUtils.isEmpty(recordId)) {//添加
                        submitParams.remove("id");
                        postEmployee();
                    } else {//删除或者更新
                        // Delete is reached only after buildSubmitParams passes; that sets the
                        // submitting lock, which deleteRemote's callbacks release.
                        if (deleteRemote) {//删除
                            deleteRemote();
                        } else {
                            putEmployeeInfo();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends only the record id to the group's path with DELETE.
     */
    private void deleteRemote() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", recordId);
        ApiEHR.getInstance().deleteApiData("/employee/" + groupKey + "/employee/", params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                showErrorAndUnlock(message);
            }

            @Override
            public void onSuccess(ApiResultElement t) {
                onSubmitFinished();
            }
        });
    }

    /**
     * 按条目类型找到条目并设置选中值
     */
    private void setCustomSelectItem(final String content, final String reallyValue, int type) {
        // Used for results that carry no row index. It takes the first row whose item type matches
        // and applies the choice with type -99, so setSelectItem takes reallyValue from the id.
        int position = 0;
        for (EmployeeItem item : items) {
            if (item.getItemType() == type) {
                break;
            }
            position++;
        }
        DialogSelectItem selectItem = new DialogSelectItem();
        selectItem.setContent(content);
        selectItem.setId(reallyValue);
        selectItem.setType(-99);
        setSelectItem(selectItem, position);
        markModified();
    }

    /**
     * Writes a chosen option into the row at position. reallyValue is the id when present;
     * otherwise it is the type as text, unless the type is -99, in which case it is empty. So id
     * "17" gives "17", no id with type 2 gives "2", and no id with type -99 gives "". Picking the
     * value already stored (compared as text) returns without marking anything edited. Otherwise
     * the row is marked edited, linked rows are updated and the save button appears;
     * certificate_type rows also copy the option's defaults.
     */
    private void setSelectItem(DialogSelectItem selectItem, int position) {
        Logger.log("setSelectItem.selectItem=" + JsonUtils.toJSONString(selectItem));
        //这里强制转换为String类型，否则有些地方判断为int型，有些需要转换为String
        String reallyValue = TextUtils.isEmpty(selectItem.getId()) ? (selectItem.getType() != -99) ? ("" + selectItem.getType()) : "" : selectItem.getId();
        EmployeeItem mItem = items.get(position);
        if (reallyValue.equals(mItem.getReallyValue())) {
            return;
        }
        mItem.setReallyValue(reallyValue);
        mItem.setValue(selectItem.getContent());
        mItem.setType("" + selectItem.getType());
        if (mItem.getItemKey().equals("certificate_type")) {
            //证件编号的自动关联
            mItem.setDefaultName(selectItem.getDefaultName());
            mItem.setDefaultEffectiveDate(selectItem.getDefaultEffectiveDate());
            mItem.setDefaultIssueAgency(selectItem.getDefaultIssueAgency());
            mItem.setRecheck(selectItem.getIsRecheck());
        }
        mItem.setEdit(true);
        handleLinkedItems(mItem);
        adapter.notifyItemChanged(position);
        markModified();
    }

    /**
     * Lets CascadeManager change the rows in items that depend on this row's key, then refreshes
     * each position it reports.
     */
    private void handleLinkedItems(EmployeeItem mItem) {
        if (CascadeManager.getInstance().isNeedHandle(mItem.getItemKey())) {
            for (int p : CascadeManager.getInstance().handleItemKey(mItem, items)) {
                adapter.notifyItemChanged(p);
            }
        }
    }

    /**
     * Common failure path for submits: shows the message, releases the lock and hides loading.
     * Rows and dataModified are left untouched so the user can retry.
     */
    private void showErrorAndUnlock(final String message) {
        showToast(message);
        submitting = false;
        dismissLoading();
    }


    /**
     * Fills selectItems with clones of the credential-type options, only for the two groups that
     * show them. A failure is ignored and leaves the list empty.
     */
    private void loadCredentialsTypes() {
        if ("base_info".equals(groupKey) || "intention_employee_info".equals(groupKey)) {
            EmpEnumSelect.getInstance().getEmpEnumInfo("credentials_type", new SelectHolder.Callback2<String>() {
                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onSuccess(List<DialogSelectItem> selectHolder, String data) {
                    for (Object item : selectHolder) {
                        if (item instanceof DialogSelectItem) {
                            selectItems.add(((DialogSelectItem) item).clone());
                        }
                    }
                }
            });
        }
    }

    /**
     * Called once the camera and storage permissions are granted; starts the card scan.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void startIdCardOcr() {
        doSomething();
    }

    /**
     * Explains the request before the system prompt; confirming continues it.
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraRationale(PermissionRequest request) {
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_prompt_content)
                .setConfirm(R.string.sdk_awarded)
                .setCancel("")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(dialog -> request.proceed())
                .show();
    }

    /**
     * When the permissions were permanently refused, offers to open the app's settings page with
     * request code 0x1000.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionNeverAskAgain() {
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_permission_never_ask_again)
                .setConfirm(R.string.sdk_permission_go_setting)
                .setCancel(R.string.sdk_refused)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(dialog -> app.util3.AppUtils.jumpAppDetail(this, 0x1000))
                .show();
    }

}
