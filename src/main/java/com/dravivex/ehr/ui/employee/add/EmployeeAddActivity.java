/*
 * Drives a dynamic "add employee" form. initView fetches the entry-field configuration from the
 * server, and buildFormFromConfig turns each known field key into an EmployeeAddItem row in the
 * container. It then appends the OCR entry, the invitation switch and the entry-registration
 * switch, and calls bindDynamicItemListeners to wire pickers and start the lookup-list loads.
 * Picker dialogs, other screens (through EventBus RefreshEvent and onActivityResult) and ID-card
 * OCR write their results into the rows and into the selected* fields. Submitting runs
 * validateRequiredItems, then validateAndFillDetail, which copies the row values into the shared
 * employeeDetail. It then chains verifyAndSubmit, checkCredentialsExist and addEmployee under the
 * submitting flag; after a successful save it may send invitations and upload attachments, and
 * then finishes or resets depending on afterSubmitAction.
 */
package com.dravivex.ehr.ui.employee.add;

import app.helper.CommonUtil;
import app.helper.DateUtils2;
import app.helper.EmpEnumSelect;
import app.helper.EventBusUtils;
import app.helper.JobGradePicker;
import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.RemoteItemOptions;
import app.helper.WorkTypeSelect;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.common.BaseConstants;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.ProbationBean;
import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.entity.TimeLimitPickerBean;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.AppGlobalConfiguration;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.GetAddEntryConfigBean;
import com.dravivex.ehr.entity.IdentityCard;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.ehr.entity.JobNoRule;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.event.OcrResultEvent;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import dalravex.exocrengine.EXIDCardResult;

import lifecycle.LifecycleProvider;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import permissions.dispatcher.PermissionRequest;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import component.AppComponentHolder;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import router.Router;
import autodispose2.AutoDispose;
import storage.KeyValueStore;

import app.util3.AreaDataManager;
import app.util3.AppUtils;
import app.util3.DepartmentDataSource;
import app.util3.IdCardChecker;
import app.util3.JsonUtils;
import app.util3.ManagerInit;
import app.util3.OrganizationCache;
import app.util3.PermissionChecker;
import app.util3.RxHelpers;
import app.util3.SelectHolder;
import app.util3.ValidatorUtils;

import app.util4.CacheManager;
import app.util4.EhrUtils;

import app.employee.add.CameraPermissionHelper;
import app.employee.add.IdCardUploader;

import com.google.gson.JsonObject;

/**
 * PermissionsDispatcher ties the CAMERA request flow to the annotated methods further down.
 * startCameraOcr is the action that needs the permission; the other three handle a denial, a
 * permanent denial and the rationale prompt.
 */
@RuntimePermissions
public class EmployeeAddActivity extends BaseActivity {

    /**
     * Intent keys and start types shared by startThis, init and bindDynamicItemListeners.
     * startThis sets START_TYPE_DEPARTMENT only when a department is passed, and that start type
     * is what lets applyDepartment preselect it.
     */
    public static final String EXTRA_DEPARTMENT = "dep";
    public static final String EXTRA_START_TYPE = "start_type";
    public static final int START_TYPE_NORMAL = 0;
    public static final int START_TYPE_DEPARTMENT = 1;

    /**
     * Parallel arrays: index 0 is the trial state with value 1, and index 1 is the formal state
     * with value 2. employeeStatusList is built from them in this order, so
     * employeeStatusList.get(1) is the formal entry and statusValues[0] is the trial value
     * compared against in the probation checks.
     */
    public final String[] statusLabels = new String[]{"试用", "正式"};
    public final int[] statusValues = new int[]{1, 2};
    /**
     * Option lists shown by MenuDialog pickers. Each picker clears every flag with deselectAll
     * before marking the chosen row, so at most one row is selected per list.
     */
    public final List<DialogSelectItem> employeeStatusList = new ArrayList<>();
    public final List<DialogSelectItem> departmentList = new ArrayList<>();
    public final List<DialogSelectItem> sexList = new ArrayList<>();
    public final List<DialogSelectItem> credentialsTypeList = new ArrayList<>();
    /**
     * The one request body sent by addEmployee. It is reused across "save and continue" rounds;
     * resetForm clears only some of its fields, so values that are not cleared carry over into the
     * next submission.
     */
    public final EmployeeDetail employeeDetail = new EmployeeDetail();
    /**
     * Read from the intent in init; START_TYPE_NORMAL when the extra is missing.
     */
    public int startType;
    /**
     * Province, city and district ids in that order, replaced as a whole by the city picker.
     * validateAndFillDetail copies them into employeeDetail only when the list is non-empty.
     */
    public List<String> workCityCodes = new ArrayList<>();

    /**
     * Set by the work-place selection event. When the chosen item has no id, its type is used
     * instead, turned into a string.
     */
    public String workPlaceId;
    public EmployeeAddItem workPlaceItem;
    public LinearLayout container;
    public final List<DialogSelectItem> workTypeList = new ArrayList<>();
    public final int requestCode = 200;

    /**
     * Toggled by the entry-registration switch. When true, validation needs a mobile number or a
     * personal email, and after saving an entry-registration invite is created and bulk-sent.
     */
    public boolean addFromEmployeeEnabled;

    /**
     * Chosen just before verifyAndSubmit: 1 (title-bar "完成") finishes the screen after a
     * successful save, and 0 (the continue button) resets the form for another entry.
     */
    public int afterSubmitAction;

    /**
     * Last ID card delivered by OcrResultEvent; fillIdentityCard copies it into the form rows.
     */
    public IdentityCard identityCard;


    /**
     * Captured once in initView. The hire-date picker uses it as "today", the latest date allowed.
     */
    public Calendar calendar;

    /**
     * Department passed in the start intent. It is read in bindDynamicItemListeners and applied
     * again by resetForm so each new entry keeps that department.
     */
    public EmployeeDepartment initialDepartment;
    public String selectedText;
    /**
     * Set while area data is loading so repeated taps on the work-city row do not start parallel
     * loads.
     */
    public boolean loadingAreas;
    /**
     * Arrives through EventBus. When it is non-null at save time, addEmployee uploads attachments
     * before finishing or resetting, and finishOrResetForm drops it afterwards.
     */
    public IdCardUploader attachmentUploader;
    /**
     * Hint under the employee-number row. It is rebuilt by loadJobNoSettings and restored by
     * checkEmployeeNoRepeat when no duplicate is found.
     */
    public String defaultTipsText;
    public ArrayList<JobNoRule> jobNoRules;
    /**
     * repeat_type from the job-number settings. Value 3 turns the duplicate check off. Value 2
     * sends the duplicate list through EhrUtils.filterLeaveEmployee before it is counted.
     */
    public int repeatType;
    /**
     * Both this flag and jobNoRuleEnabled are set from is_used. This one decides whether the "get
     * again" link may appear after a duplicate; jobNoRuleEnabled gates opening
     * ChangeJobNoActivity.
     */
    public boolean jobNoUsed;
    public View ocrEntryView;
    public boolean jobNoRuleEnabled;
    public String jobNoRuleName;
    /**
     * Toggled by the invitation switch. It makes mobile mandatory during validation and makes
     * sendInvitesForEmployee send the invite.
     */
    public boolean sendInviteEnabled;
    /**
     * Subscription of the config request, kept from onSubscribe so onDestroy can dispose it.
     */
    public Disposable requestDisposable;
    /**
     * SMS balance; -1 means loadBalance has not succeeded. The invitation switch ignores taps
     * while this is -1 and refuses to turn on at 0.
     */
    public int balance = -1;
    public final List<DialogSelectItem> entryRecordList = new ArrayList<>();
    /**
     * Built once on first use with the loaded area lists, then reused by every later show.
     */
    public OptionsPickerView cityPicker;
    /**
     * The selection holders below are what validateAndFillDetail copies into employeeDetail; the
     * rows only display their text.
     */
    public DialogSelectItem selectedDepartment;
    public DialogSelectItem selectedJobTitle;
    public DialogSelectItem selectedJobLevel;
    public DialogSelectItem selectedJobPosition;
    /**
     * Allows only one duplicate check at a time. Text changes made while a check is running are
     * not checked again.
     */
    public boolean checkingEmpNo = false;
    public final List<DialogSelectItem> formalStatusList = new ArrayList<>();
    public EXIDCardResult ocrResult;
    /**
     * Guards the submit chain against double taps. It is cleared by onSubmitFailed or by the
     * addEmployee success callback.
     */
    public boolean submitting = false;
    /**
     * The three area lists are parallel and indexed [province][city][district], so picker
     * positions can be used directly as indices.
     */
    public List<SelectAreaProvince> provinces;
    public List<List<SelectAreaCity>> cities;
    /**
     * Each form row stays null when the server config has no field with its key, which is why
     * every use below checks for null first.
     */
    public EmployeeAddItem nameItem;
    public EmployeeAddItem sexItem;
    public EmployeeAddItem mobileItem;
    public EmployeeAddItem emailItem;
    public EmployeeAddItem credentialsTypeItem;
    public EmployeeAddItem credentialsNoItem;
    public EmployeeAddItem hireDateItem;
    public EmployeeAddItem probationItem;
    public EmployeeAddItem contractCompanyItem;
    public EmployeeAddItem departmentItem;
    public EmployeeAddItem jobTitleItem;
    public EmployeeAddItem jobLevelItem;
    public EmployeeAddItem jobPositionItem;
    public EmployeeAddItem workTypeItem;
    public EmployeeAddItem workStatusItem;
    public EmployeeAddItem empNoItem;
    public EmployeeAddItem workCityItem;
    public EmployeeAddItem workEmailItem;
    public List<List<List<SelectAreaDistrict>>> districtList;
    /**
     * Only created with the emp_no row, together with the tips and rule link views that follow.
     */
    public LinearLayout empNoLayout;
    public TextView lastTipsView;
    public TextView changeJobNoView;
    public TextView regetJobNoView;
    /**
     * probationDurationId holds the id of the second-level probation option and probationStateId
     * the id of the first-level one. The pair "2" with "0" is refused while the work status is
     * trial.
     */
    public String probationDurationId;
    public String probationStateId;
    /**
     * The entry-registration rows exist only when the config produced at least one field and the
     * account is not basic HR.
     */
    public EmployeeAddItem entryRecordItem;
    public EmployeeAddItem invitationSwitchItem;
    public EmployeeAddItem entryRecordSwitchItem;
    /**
     * Filled by loadContractCompanies. An empty list blocks the contract-company picker.
     */
    public final List<DialogSelectItem> contractCompanyList = new ArrayList<>();
    /**
     * Config-built rows that validateRequiredItems checks. It is collected before the switch rows
     * are added, so the switches are never validated.
     */
    public final List<EmployeeAddItem> dynamicItems = new ArrayList<>();


    /**
     * Marks in CacheManager that saving should follow the add, then opens the ID-card OCR camera.
     * uploadAttachments sets the flag back to false. The only caller is startCameraOcr, which runs
     * once CAMERA has been granted.
     */
    private void doSomething() {//拍摄照片进行OCR识别
        CacheManager.getInstance().setSaveAfterAdd(true);
        CameraIdOCR2Activity.start(context);//身份证识别 require CAMERA
    }

    /**
     * Needs provinces, cities and districtList to be loaded already, which is why it is only
     * called from loadAreasAndShowCityDialog. The picker is built the first time and only shown
     * afterwards.
     */
    private void showCityDialog() {
        if (cityPicker == null) {
            cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    SelectAreaPC selectPC = new SelectAreaPC();
                    // The three positions index the parallel lists directly. For example,
                    // positions (0, 2, 1) read provinces[0], cities[0][2] and
                    // districtList[0][2][1].
                    selectPC.setProvinceId(String.valueOf(provinces.get(options1).getId()));
                    selectPC.setProvinceName(provinces.get(options1).getName());

                    selectPC.setCityId(String.valueOf(cities.get(options1).get(options2).getId()));
                    selectPC.setCityName(cities.get(options1).get(options2).getName());

                    // For a city without districts, this reads the empty SelectAreaDistrict
                    // placeholder added during loading, so id and name come from a
                    // default-constructed object.
                    selectPC.setDistrictId(String.valueOf(districtList.get(options1).get(options2).get(options3).getId()));
                    selectPC.setDistrictName(districtList.get(options1).get(options2).get(options3).getName());

                    Logger.log("workCityIds=" + selectPC.getPCNId(":"));
                    if (workCityItem != null) {
                        workCityItem.setSelectText(selectPC.getPCNLabel("/"));
                        // The codes are replaced rather than appended, so the list always ends up
                        // with exactly three ids after a pick.
                        workCityCodes.clear();
                        workCityCodes.add(selectPC.getProvinceId());
                        workCityCodes.add(selectPC.getCityId());
                        workCityCodes.add(selectPC.getDistrictId());
                    }
                }
            })
                    .setTitleText("选择所在城市")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build();
            cityPicker.setPicker(provinces, cities, districtList);//三级选择器
        }
        cityPicker.show();
    }

// 添加员工

    public static void startThis(Context context) {
        // Opens the form with no preset department.
        startThis(context, null);
    }

    /**
     * Opens the form only when the company is under its people limit and the user has base
     * permission. Otherwise no screen is started.
     */
    public static void startThis(Context context, EmployeeDepartment department) {
        if (EhrUtils.isOverPeopleNumberLimit(context)) {
            return;
        }
        if (PermissionChecker.getInstance().checkUserBasePermission()) {
            Intent intent = app.util4.AppUtils.getGeneralIntent(context, EmployeeAddActivity.class);
            // The department extra and START_TYPE_DEPARTMENT go together; without the start type,
            // init keeps START_TYPE_NORMAL and the passed department is never read.
            if (department != null) {
                intent.putExtra(EXTRA_START_TYPE, START_TYPE_DEPARTMENT);
                intent.putExtra(EXTRA_DEPARTMENT, department);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public int getBarMarginTopViewId() {
        return R.id.v_title;
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_add;
    }

    @Override
    public boolean keyboardEnable() {
        return true;
    }

    @Override
    public void init() {
        Intent i = getIntent();
        startType = i.getIntExtra(EXTRA_START_TYPE, START_TYPE_NORMAL);
    }

    @Override
    public void initView() {
        super.initView();
        calendar = Calendar.getInstance();
        CommonUtil.hideKb(this.context);
        container = (LinearLayout) $T(R.id.ll_container);
        // AutoDispose ties the subscription to this activity's lifecycle. The data, error and
        // scheduler helpers unwrap the body, map errors and move the result to the main thread.
        AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager()
                .obtainRetrofitService(CallGeneral.class)
                .getAddEntryConfig()
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper())
                .to(AutoDispose.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(new Observer<GetAddEntryConfigBean>() {
                               @Override
                               public void onComplete() {
                                   dismissLoading();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   dismissLoading();
                                   // ApiException carries a text meant for users; other errors
                                   // fall back to the raw message.
                                   if (e instanceof ApiException) {
                                       showToast(((ApiException) e).getDisplayMessage());
                                   } else {
                                       showToast(e.getMessage());
                                   }
                               }

                               @Override
                               public void onSubscribe(Disposable d) {
                                   showLoading();
                                   requestDisposable = d;
                               }

                               @Override
                               public void onNext(GetAddEntryConfigBean mvvmBaseBean) {
                                   buildFormFromConfig(mvvmBaseBean);
                               }
                           }
                );

        // Starts at the same time as the config request and does not depend on it; the invitation
        // switch stays inert until this succeeds.
        loadBalance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4376 is the request code used when the area-code view opens the country code screen in
        // bindDynamicItemListeners. Only the code is applied to the mobile row.
        if (requestCode == 4376 && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("country_item_name");
            String countryCode = data.getStringExtra("country_item_code");
            if (mobileItem != null) {
                mobileItem.setAreaCode(countryCode);
            }
        } else if (requestCode == 4096) {
            //不再询问权限情况，打开设置页面，返回时触发
            CameraPermissionHelper.checkCameraPermission(this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 777) {
            // The department list is reloaded and the entry whose trimmed content equals this name
            // is marked and shown. Only the list flags and the shown text change;
            // selectedDepartment, which validation reads, is left as it was.
            String departmentName = data.getStringExtra("name");
            if (!TextUtils.isEmpty(departmentName)) {
                DepartmentDataSource.getInstance().getSelectItem(new SelectHolder.Callback2<List<EmployeeDepartment>>() {
                    @Override
                    public void onSuccess(List<DialogSelectItem> listDialogSelectItems, List<EmployeeDepartment> departments) {
                        departmentList.clear();
                        if (listDialogSelectItems != null && listDialogSelectItems.size() > 0) {
                            // The reset entry is placed first so it sits above the real
                            // departments in the list.
                            EhrUtils.addResetSelectItem("请选择部门", departmentList);
                            departmentList.addAll(listDialogSelectItems);
                            selectMatchingItem(departmentItem, departmentList, departmentName);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

            }


        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title-bar left button.
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.employee_add_submit_continue) {
            // Required-field messages are checked before format validation, and neither step
            // starts any request.
            if (!validateRequiredItems()) {
                return;
            }
            if (!validateAndFillDetail()) {
                return;
            }
            afterSubmitAction = 0;
            verifyAndSubmit();
        } else if (id == R.id.tv_change_rule) {
            // Changing rules is only offered when the server reports that job-number rules are in
            // use.
            if (jobNoRuleEnabled) {
                ChangeJobNoActivity.start(context, jobNoRules, jobNoRuleName);
            }
        } else if (id == R.id.tv_reget_rule) {
            // Reloads the settings, which puts the next unused number from the current rule into
            // the employee-number row.
            loadJobNoSettings();
        }
    }

    @Override
    public void onDestroy() {
        requestDisposable.dispose();
        requestDisposable = null;
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(OcrResultEvent event) {
        if (event.getIdentityCard() != null) {
            Logger.log("add id info: " + event.getIdentityCard().toString());
            identityCard = event.getIdentityCard();
            fillIdentityCard();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraPermissionHelper.onCameraPermissionResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onEvent(IdCardUploader event) {
        this.attachmentUploader = event;
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        switch (event.getCode()) {
            case RefreshEvent.REFRESH_CONTRACT_COMPANY_SUCCESS:
                //合同公司
                Logger.log("合同公司=" + JsonUtils.toJSONString(event.getObjBean()));
                if (contractCompanyItem != null) {
                    // The company id goes into the tag; validateAndFillDetail copies the company
                    // only when the tag is a String.
                    DialogSelectItem dialogSelectItem = (DialogSelectItem) event.getObjBean();
                    contractCompanyItem.setSelectText(dialogSelectItem.getContent());
                    contractCompanyItem.setTag(dialogSelectItem.getId());
                }
                break;

            case RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE:
                // Only this path and applyDepartment set selectedDepartment, which is what
                // validation sends as the department.
                EmployeeDepartment department = (EmployeeDepartment) event.getObjBean();
                selectedDepartment = new DialogSelectItem();
                selectedDepartment.setId(department.getId());
                selectedDepartment.setContent(department.getName());
                if (departmentItem != null) {
                    departmentItem.setSelectText(selectedDepartment.getContent());
                }
                break;

            // Code 40 is the same code setupJobTitleClick passes when it opens the selection
            // screen, and here it delivers the chosen job title.
            case 40:
                this.selectedJobTitle = (DialogSelectItem) event.getObjBean();
                if (jobTitleItem != null) {
                    jobTitleItem.setSelectText(selectedJobTitle.getContent());
                }
                break;
            case RefreshEvent.REFRESH_JOB_POSITION_SELECT_SUCCESS:
                selectedJobPosition = (DialogSelectItem) event.getObjBean();
                if (jobPositionItem != null) {
                    jobPositionItem.setSelectText(selectedJobPosition.getContent());
                }
                break;
            // Reloads the job-number settings, which read the stored rule id again and fill in
            // that rule's next number.
            case RefreshEvent.REFRESH_CHANGE_JOBNO:
                loadJobNoSettings();
                break;

            case RefreshEvent.REFRESH_WOKE_PLACE_SELECT_SUCCESS:
                //工作地点
                Logger.log("工作地点=" + JsonUtils.toJSONString(event.getObjBean()));
                if (workPlaceItem != null) {
                    DialogSelectItem dialogSelectItem = (DialogSelectItem) event.getObjBean();
                    // Uses the id, or the type as a string when the id is empty. For example, an
                    // item with id "" and type 3 gives "3".
                    workPlaceId = TextUtils.isEmpty(dialogSelectItem.getId()) ? dialogSelectItem.getType() + "" : dialogSelectItem.getId();
                    workPlaceItem.setSelectText(dialogSelectItem.getContent());
                }
                break;
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA})
    public void startCameraOcr() {
        doSomething();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    public void onCameraDenied() {
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    public void onCameraNeverAskAgain() {
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_permission_never_ask_again)
                .setConfirm(R.string.sdk_permission_go_setting)
                .setCancel(R.string.sdk_refused)
                .setCancelable(false) //设置对话框不能被取消
                .setCanceledOnTouchOutside(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        AppUtils.jumpAppDetail(EmployeeAddActivity.this, 4096);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        //不处理
                    }
                }).show();
    }

    @OnShowRationale({Manifest.permission.CAMERA})
    public void onCameraShowRationale(final PermissionRequest request) {
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage("身份证识别需要拍照权限")
                .setConfirm(R.string.sdk_awarded)
                .setCancel("")
                .setCancelable(false) //设置对话框不能被取消
                .setCanceledOnTouchOutside(false)
                .setListener(dialog -> request.proceed()).show();
    }

    /**
     * Sex picker. The row's tag stores the option's int type, which validateAndFillDetail copies
     * only when it is an Integer.
     */
    private void setupSexClick() {
        if (sexItem == null) {
            return;
        }
        sexItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                //性别
                ((MenuDialog.Builder) new MenuDialog.Builder<>(EmployeeAddActivity.this)
                        .setGravity(Gravity.CENTER)
                        .setTitle("性别")
                        .setList(sexList)
                        .showSelect(true)
                        .setCanceledOnTouchOutside(false))
                        .setListener((MenuDialog.OnListener<DialogSelectItem>) (dialog, position, item) -> {
                            if (sexItem != null) {
                                // Clears earlier marks so only the chosen sex shows as selected
                                // the next time the menu opens.
                                deselectAll(sexList);
                                item.setSelect(true);
                                sexItem.setSelectText(item.getContent().trim());
                                sexItem.setTag(item.getType());
                            }
                        }).show();
            }
        });
    }

    /**
     * Tapping the work-city row loads the area data first when needed, then shows the three-level
     * picker.
     */
    private void setupWorkCityClick() {
        if (workCityItem == null) {
            return;
        }
        workCityItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                loadAreasAndShowCityDialog();
            }
        });
    }

    /**
     * Opens the shared selection screen with code 59, passing the current text so it can be shown
     * as selected.
     */
    private void setupWorkPlaceClick() {
        if (workPlaceItem == null) {
            return;
        }
        workPlaceItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                EmployeeFiltrateSelectActivity.startThis(context, 59, workPlaceItem.getSelectText(), 0);

            }
        });
    }

    /**
     * Status picker over the two entries built from statusLabels and statusValues.
     */
    private void setupWorkStatusClick() {
        if (workStatusItem == null) {
            return;
        }
        workStatusItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                //员工状态
                ((MenuDialog.Builder) new MenuDialog.Builder<>(EmployeeAddActivity.this)
                        .setGravity(Gravity.CENTER)
                        .setTitle("员工状态")
                        .setList(employeeStatusList)
                        .showSelect(true)
                        .setCanceledOnTouchOutside(false))
                        .setListener((MenuDialog.OnListener<DialogSelectItem>) (dialog, position, item) -> {
                            if (workStatusItem != null) {
                                deselectAll(employeeStatusList);
                                item.setSelect(true);
                                workStatusItem.setSelectText(item.getContent());
                                workStatusItem.setTag(item.getType());
                            }

                            // Choosing trial (value 1) clears the probation state "2" with
                            // duration "0" pair, which showProbationPicker refuses while the
                            // status is trial. The two checks keep that combination out of a
                            // submission from either side.
                            if (item.getType() == statusValues[0]) {
                                //适配试用 状态和无试用期 试用期和试用状态不能匹配
                                if ("2".equals(probationStateId) && "0".equals(probationDurationId)) {

                                    probationDurationId = "";
                                    probationStateId = "";
                                    if (probationItem != null) {
                                        probationItem.setSelectText("");
                                        employeeDetail.setProbation(new ProbationBean());
                                    }
                                }
                            }
                        }).show();
            }
        });
    }


    /**
     * Work-type picker. Besides storing the chosen type, it locks or unlocks the probation and
     * status rows depending on the type.
     */
    private void setupWorkTypeClick() {
        if (workTypeItem == null) {
            return;
        }
        workTypeItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                //工作性质
                ((MenuDialog.Builder) new MenuDialog.Builder<>(EmployeeAddActivity.this)
                        .setGravity(Gravity.CENTER)
                        .setTitle("工作性质")
                        .showSelect(true)
                        .setList(workTypeList)
                        .setCanceledOnTouchOutside(false))
                        .setListener((MenuDialog.OnListener<DialogSelectItem>) (dialog, position, item) -> {
                            if (workTypeItem != null) {
                                deselectAll(workTypeList);
                                item.setSelect(true);
                                workTypeItem.setSelectText(item.getContent().trim());
                                workTypeItem.setTag(item.getType());
                            }

                            // When WorkTypeSelect reports that the chosen type does not pass
                            // isNotNeedHandleWorkState, probation is cleared and disabled, and the
                            // status is forced to formal and locked. Otherwise both rows are
                            // enabled again.
                            if (!WorkTypeSelect.getInstance().isNotNeedHandleWorkState(workTypeItem.getSelectText(), -1)) {
                                if (probationItem != null) {
                                    probationItem.setTag("");
                                    probationItem.setEnable(false);
                                    probationItem.setSelectText("");
                                    employeeDetail.setProbation(new ProbationBean());
                                }
                                //无试用期时，员工状态固定为正式
                                deselectAll(employeeStatusList);
                                // Index 1 is the formal entry, from the order of statusLabels.
                                employeeStatusList.get(1).setSelect(true);
                                if (workStatusItem != null) {
                                    workStatusItem.setSelectText(employeeStatusList.get(1).getContent());
                                    workStatusItem.setTag(employeeStatusList.get(1).getType());
                                    workStatusItem.setEnable(false);
                                }
                            } else {
                                if (probationItem != null && !probationItem.getEnable()) {
                                    probationItem.setEnable(true);
                                }
                                if (workStatusItem != null && !workStatusItem.getEnable()) {
                                    workStatusItem.setEnable(true);
                                }
                            }
                        }).show();
            }
        });
    }

    /**
     * Loads the area tree once and caches it in the three parallel lists. Later taps reuse the
     * cache, and taps made while a load is running are ignored.
     */
    private void loadAreasAndShowCityDialog() {
        if (provinces == null) {
            if (loadingAreas) {
                return;
            }
            loadingAreas = true;
            showLoading();
            AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {
                @Override
                public void getAreaData(List<SelectAreaProvince> pocp) {
                    dismissLoading();
                    provinces = pocp;
                    cities = new ArrayList<>();
                    districtList = new ArrayList<>();
                    for (int i = 0; i < provinces.size(); i++) {//遍历省份
                        List<SelectAreaCity> cityInOneProvince = new ArrayList<>();
                        List<List<SelectAreaDistrict>> districtListInOneProvince = new ArrayList<>();//该省的所有地区列表（第二级）
                        for (int c = 0; c < provinces.get(i).getList().size(); c++) {//遍历该省份的所有城市
                            SelectAreaCity city = provinces.get(i).getList().get(c);
                            cityInOneProvince.add(city);

                            List<SelectAreaDistrict> districtListInOneCity = new ArrayList<>();//该城市的所有地区列表
                            // Each city gets at least one district entry, so the third level
                            // always has an item for every city and the three picker levels stay
                            // aligned.
                            if (ListUtils.listIsEmpty(city.getList())) {//无地区数据
                                districtListInOneCity.add(new SelectAreaDistrict());
                            } else {
                                districtListInOneCity.addAll(city.getList());
                            }
                            districtListInOneProvince.add(districtListInOneCity);//城市对应地区所有数据
                        }
                        cities.add(cityInOneProvince);//该省的所有城市列表
                        districtList.add(districtListInOneProvince);
                    }

                    // The flag is cleared before the picker is shown. On failure provinces stays
                    // null, so the next tap tries the load again.
                    loadingAreas = false;
                    showCityDialog();
                }

                @Override
                public void getDataFailure(String message) {
                    dismissLoading();
                    loadingAreas = false;
                    showToast(message);
                }
            });
        } else {
            showCityDialog();
        }
    }

    /**
     * Closes at once when the name row is missing or empty. Otherwise a dialog asks first: "退出"
     * finishes and "取消" only dismisses.
     */
    private void confirmExit() {
        if (nameItem == null || TextUtils.isEmpty(nameItem.getEditText())) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("未保存数据将会被清空")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * First step of the submit chain: it checks the mobile number, then checkCredentialsExist
     * checks the ID number, then addEmployee saves. The submitting flag makes extra taps return
     * until the chain fails or succeeds.
     */
    private void verifyAndSubmit() {
        if (submitting) {
            return;
        }
        submitting = true;
        showLoading("正在添加员工");
        if (!TextUtils.isEmpty(employeeDetail.getMobile())) {

            // A failed check request does not block saving; the chain moves on to the credentials
            // check.
            ApiRetrofitImp.getInstance().verifyInfo(employeeDetail.getMobile(), new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String errorMessage) {
                    checkCredentialsExist();
                }

                @Override
                public void onSuccess(ApiResultElement result) {
                    // A used number stops the chain. onSubmitFailed(null) clears the flag without
                    // its own toast, and the toast built here names the first holder and the count
                    // when there are several, for example "已被A等3人使用" for three matches.
                    if (result.getDataBoolean("is_used")) {
                        onSubmitFailed(null);
                        List<JsonObject> objects = result.getDataArrayList2("info", JsonObject[].class);
                        if (ListUtils.listOk(objects)) {
                            if (objects.size() == 1) {
                                showToast("手机号" + employeeDetail.getMobile() + "已被" + objects.get(0).get("emp_name").getAsString() + "使用");
                            } else {
                                showToast("手机号" + employeeDetail.getMobile() + "已被" + objects.get(0).get("emp_name").getAsString() + "等" + objects.size() + "人使用");
                            }
                        } else {
                            showToast("手机号" + employeeDetail.getMobile() + "已被使用");
                        }
                    } else {
                        checkCredentialsExist();
                    }
                }
            });
        } else {
            checkCredentialsExist();
        }
    }

    /**
     * Copies the OCR card into the name, sex, ID type and ID number rows, skipping rows the config
     * did not create.
     */
    private void fillIdentityCard() {
        if (identityCard != null) {
            if (nameItem != null) {
                nameItem.setEditText(identityCard.name);
            }
            if (sexItem != null && !TextUtils.isEmpty(identityCard.sex)) {
                sexItem.setSelectText(identityCard.sex);
                if (sexList != null) {
                    for (DialogSelectItem s : sexList
                    ) {
                        // The sex tag is found by matching the card text to an option's content.
                        // Without a match the text is shown but the tag keeps its earlier value.
                        if (identityCard.sex.equals(s.getContent())) {
                            sexItem.setTag(s.getType());
                            break;
                        }
                    }
                }
            }
            if (credentialsTypeItem != null) {
                // The type text is set to "身份证" in every case, but the tag is set only when
                // credentialsTypeList already holds that entry. If the types have not loaded yet,
                // the tag keeps its earlier value.
                credentialsTypeItem.setSelectText("身份证");
                for (DialogSelectItem s : credentialsTypeList
                ) {
                    if ("身份证".equals(s.getContent())) {
                        credentialsTypeItem.setTag(s.getType());
                        break;
                    }
                }
            }
            if (credentialsNoItem != null) {
                credentialsNoItem.setEditText(identityCard.idNumber);
            }
        }
    }

    /**
     * Second step of the chain. With no ID number, or when the check request fails, it goes
     * straight to saving.
     */
    private void checkCredentialsExist() {
        if (!TextUtils.isEmpty(employeeDetail.getCredentialsNo())) {
            ApiRetrofitImp.getInstance().checkCredentialsExist(employeeDetail.getCredentialsNo(), employeeDetail.getCredentialsType(), new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String errorMessage) {
                    submitEmployee();
                }

                @Override
                public void onSuccess(ApiResultElement result) {
                    if (result.getDataBoolean("credentials_is_used")) {
                        onSubmitFailed(null);
                        // The info field may be missing or may not be an object; in that case a
                        // toast without a name is shown.
                        JsonObject ob = result.getData().getAsJsonObject().get("info") instanceof JsonObject ? result.getData().getAsJsonObject().getAsJsonObject("info") : null;
                        if (ob != null) {
                            showToast("该证件号与" + ob.get("emp_name").getAsString() + "重复");
                        } else {
                            showToast("该证件号已被使用");
                        }
                    } else {
                        submitEmployee();
                    }
                }
            });
        } else {
            submitEmployee();
        }
    }

    /**
     * Run by the employee-number text watcher on each edit, including when loadJobNoSettings fills
     * in a number. It reports duplicates in the tips line and does not block submitting.
     */
    private void checkEmployeeNoRepeat() {
        if (checkingEmpNo) {
            return;
        }
        if (empNoItem == null || TextUtils.isEmpty(empNoItem.getEditText()) || repeatType == 3) {
            return;
        }
        checkingEmpNo = true;
        ApiEHR.getInstance().checkEmployeeNoRepeat(empNoItem.getEditText(), new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMessage) {
                checkingEmpNo = false;
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                checkingEmpNo = false;
                // repeatType is checked again because the settings may have been reloaded while
                // the request was running.
                if (repeatType == 3) {
                    return;
                }
                List<EmployeeDetail> list = result.getDataArrayList("emps", EmployeeDetail.class);
                if (repeatType == 2) {
                    list = EhrUtils.filterLeaveEmployee(list);
                }
                int size = list.size();
                if (size > 0) {
                    String text;
                    if (size > 1) {
                        text = "此工号已被使用（" + list.get(0).getEmpName() + "等" + size + "人）";
                    } else {
                        text = "此工号已被使用（" + list.get(0).getEmpName() + "）";
                    }
                    // A duplicate is shown in orange, for example "此工号已被使用（A等2人）" when two
                    // employees share the number.
                    lastTipsView.setText(Html.fromHtml("<font color='#ff9900'>" + text + "</font>"));
                } else {
                    lastTipsView.setText(defaultTipsText);
                }

                // The "get again" link appears only when job-number rules are in use and at least
                // one duplicate was found.
                regetJobNoView.setVisibility(jobNoUsed && size > 0 ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Returns false at the first row whose required-field message is non-empty and shows that
     * message. Only config-built rows are checked.
     */
    private boolean validateRequiredItems() {
        if (dynamicItems.size() > 0) {
            for (final EmployeeAddItem item : dynamicItems) {
                if (!TextUtils.isEmpty(item.getNotRequiredString())) {
                    showToast(item.getNotRequiredString());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Validates the rows in form order and writes each accepted value into employeeDetail. On the
     * first failure it returns false, and employeeDetail keeps whatever was written before that
     * point. Rows left empty do not overwrite a value set by an earlier submission.
     */
    private boolean validateAndFillDetail() {
        String str = "";
        if (nameItem != null) {
            str = nameItem.getEditText().trim();
            String msg = CommonUtil.checkName(str);
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
                return false;
            } else {
                employeeDetail.setEmpName(str);
            }
        }

        if (sexItem != null) {
            Object o = sexItem.getTag();
            if (o instanceof Integer) {
                employeeDetail.setSex((Integer) o);
            }
        }

        if (mobileItem != null) {
            str = mobileItem.getEditText().trim();
            if (!TextUtils.isEmpty(str)) {
                // A +86 area code uses the China phone rule; any other code only gets the
                // maximum-length check.
                if ("+86".contentEquals(mobileItem.getItemAreaCode().getText()) && !ValidatorUtils.phone.checkChinaPhone(str)) {
                    showToast("请输入正确的手机号码");
                    return false;
                }
                if (!"+86".contentEquals(mobileItem.getItemAreaCode().getText()) && !ValidatorUtils.phone.checkPhoneMaxLength(str)) {
                    showToast("请输入正确手机号码");
                    return false;
                }
                // Non-+86 numbers keep their code with a space. For example, "+852" with
                // "91234567" becomes "+852 91234567", while "+86" keeps only the number.
                employeeDetail.setMobile(("+86".contentEquals(mobileItem.getItemAreaCode().getText()) ? "" : mobileItem.getItemAreaCode().getText() + " ") + str);
            }
        }


        if (emailItem != null) {
            str = emailItem.getEditText().trim();
            if (!TextUtils.isEmpty(str)) {
                if (!CommonUtil.checkEmail(str)) {
                    showToast("请输入正确的" + emailItem.getLabelName());
                    return false;
                } else {
                    employeeDetail.setEmail(str);
                }
            }
        }

        if (credentialsTypeItem != null) {
            Object o = credentialsTypeItem.getTag();
            // The type tag may be an int from the enum list or a String, and both are stored as a
            // string.
            if (o instanceof Integer || o instanceof String) {
                employeeDetail.setCredentialsType("" + o);
            }
        }
        employeeDetail.setCredentialsNo(credentialsNoItem != null ? credentialsNoItem.getEditText() : "");

        // An ID number without a type is refused, so the credentials check never runs without a
        // type.
        if (!TextUtils.isEmpty(employeeDetail.getCredentialsNo()) && TextUtils.isEmpty(employeeDetail.getCredentialsType())) {
            showToast("请选择证件类型");
            return false;
        }

        // IdCardChecker returns 0 for a valid number, and any other result is refused. The check
        // applies only when the shown type text is "身份证".
        if (credentialsNoItem != null && !TextUtils.isEmpty(credentialsNoItem.getEditText()) && "身份证".equals(credentialsTypeItem.getSelectText()) && new IdCardChecker(credentialsNoItem.getEditText()).isCorrect() != 0) {
            showToast("请输入正确的身份证号码");
            return false;
        }

        // Without a picked date, employeeDetail keeps any hire date from an earlier round.
        if (hireDateItem != null && !TextUtils.isEmpty(hireDateItem.getSelectText())) {
            employeeDetail.setHireDate(hireDateItem.getSelectText());
        }

        if (ListUtils.listOk(workCityCodes)) {
            employeeDetail.setWorkCity(workCityCodes);
        }

        // The work place is sent on every submission, as empty strings when nothing was chosen or
        // the row is absent.
        employeeDetail.setWorkPlaceId(workPlaceId != null ? workPlaceId : "");
        employeeDetail.setWorkPlaceName(workPlaceItem != null ? workPlaceItem.getSelectText() : "");

        // The work-type tag is kept for the probation decision further down.
        Object workTypeObj = null;
        if (workTypeItem != null) {
            workTypeObj = workTypeItem.getTag();
            if (workTypeObj instanceof Integer) {
                employeeDetail.setWorkType((int) workTypeObj);
            }
        }
        if (workStatusItem != null) {
            Object o = workStatusItem.getTag();
            if (o instanceof Integer) {
                employeeDetail.setWorkStatus((Integer) o);
            }
        }


        // Department, title, level and position come from the selection holders, not from the row
        // text, and are copied only when their id is non-empty.
        if (selectedDepartment != null && !TextUtils.isEmpty(selectedDepartment.getId())) {
            employeeDetail.setDepId(selectedDepartment.getId());
            employeeDetail.setDepName(selectedDepartment.getContent().trim());
        }

        if (selectedJobTitle != null && !TextUtils.isEmpty(selectedJobTitle.getId())) {
            employeeDetail.setJobTitleId(selectedJobTitle.getId());
            employeeDetail.setJobTitleName(selectedJobTitle.getContent().trim());
        }

        if (selectedJobLevel != null && !TextUtils.isEmpty(selectedJobLevel.getId())) {
            employeeDetail.setJobLevelId(selectedJobLevel.getId());
            employeeDetail.setJobLevelName(selectedJobLevel.getContent().trim());
        }

        if (selectedJobPosition != null && !TextUtils.isEmpty(selectedJobPosition.getId())) {
            employeeDetail.setJobPositionId(selectedJobPosition.getId());
            employeeDetail.setJobPositionName(selectedJobPosition.getContent().trim());
        }

        if (empNoItem != null) {
            employeeDetail.setEmpNo(empNoItem.getEditText());
        }

        // Probation is sent only when the work type passes isNotNeedHandleWorkState and a duration
        // has been picked. When the work-type picker disabled probation, this condition is not
        // met.
        if (workTypeObj instanceof Integer && WorkTypeSelect.getInstance().isNotNeedHandleWorkState("", (int) workTypeObj)) {
            if (!TextUtils.isEmpty(probationDurationId)) {
                employeeDetail.setProbation(new ProbationBean(probationDurationId, probationStateId));
            }
        }

        if (contractCompanyItem != null) {
            Object o = contractCompanyItem.getTag();
            // The tag is a String when it was set from the contract-company list or from the
            // selection event, both of which store an id.
            if (o instanceof String) {
                employeeDetail.setContractCompanyId(o + "");
                employeeDetail.setContractCompanyName(contractCompanyItem.getSelectText());
            }
        }
        if (workEmailItem != null) {
            str = workEmailItem.getEditText().trim();
            if (!TextUtils.isEmpty(str)) {
                if (!CommonUtil.checkEmail(str)) {
                    showToast("请输入正确的" + workEmailItem.getLabelName());
                    return false;
                } else {
                    employeeDetail.setWorkEmail(str);
                }
            }
        }
        // An invitation needs a mobile number, even when the mobile field is optional in the
        // config.
        if (sendInviteEnabled) {
            if (mobileItem == null ? true : TextUtils.isEmpty(mobileItem.getEditText())) {
                showToast("请输入手机号码");
                return false;
            }
        }
        // Entry registration needs a way to reach the employee, so either a mobile number or a
        // personal email must be filled in.
        if (addFromEmployeeEnabled) {
            boolean phoneLess = mobileItem == null ? true : TextUtils.isEmpty(mobileItem.getEditText());
            boolean emailLess = emailItem == null ? true : TextUtils.isEmpty(emailItem.getEditText());
            if (phoneLess && emailLess) {
                showToast("请输入手机号码或个人邮箱");
                return false;
            }
        }
        return true;
    }

    /**
     * Prepares the form for the next employee after "save and continue". It reloads the next job
     * number and clears the personal, department and job rows. Hire date, work type, status, city,
     * place, contract company, probation and ID type keep their values.
     */
    private void resetForm() {
        loadJobNoSettings();
        if (nameItem != null) {
            nameItem.setEditText("");
            nameItem.requestEditTextFocus();
            employeeDetail.setEmpName("");
        }
        if (sexItem != null) {
            sexItem.setSelectText("");
            employeeDetail.setSex(0);
        }
        if (mobileItem != null) {
            mobileItem.setEditText("");
            employeeDetail.setMobile("");
        }
        if (emailItem != null) {
            emailItem.setEditText("");
            employeeDetail.setEmail("");
        }
        if (credentialsNoItem != null) {
            credentialsNoItem.setEditText("");
            employeeDetail.setCredentialsNo("");
        }

        // A screen opened from a department keeps that department for every new entry.
        if (initialDepartment != null) {
            applyDepartment();
        } else {
            if (departmentItem != null) {
                departmentItem.setSelectText("");
            }
            selectedDepartment = null;
            employeeDetail.setDepName("");
            employeeDetail.setDepId("");
        }
        if (jobTitleItem != null) {
            jobTitleItem.setSelectText("");
            selectedJobTitle = null;
            employeeDetail.setJobTitleId("");
            employeeDetail.setJobTitleName("");
        }
        if (jobLevelItem != null) {
            jobLevelItem.setSelectText("");
            selectedJobLevel = null;
        }
        if (jobPositionItem != null) {
            jobPositionItem.setSelectText("");
            selectedJobPosition = null;
        }
        if (empNoItem != null) {
            empNoItem.setEditText("");
            employeeDetail.setEmpNo("");
        }
        if (workEmailItem != null) {
            workEmailItem.setEditText("");
            employeeDetail.setWorkEmail("");
        }
    }

    /**
     * Fetches the SMS balance once. On failure the balance stays -1, and the invitation switch
     * keeps ignoring taps.
     */
    private void loadBalance() {
        ApiRetrofitImp.getInstance().getBalance(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMessage) {
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                balance = result.getDataInt("balance");
            }
        });
    }

    /**
     * Loads the ID types from the enum service. The click handler is attached only after the list
     * has loaded, and a failure leaves the row without one.
     */
    private void loadCredentialsTypes() {
        if (credentialsTypeItem == null) {
            return;
        }
        EmpEnumSelect.getInstance().getEmpEnumInfo("credentials_type", new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List listDialogSelectItems, Object o) {
                if (ListUtils.listOk(listDialogSelectItems)) {
                    String[] labels = new String[listDialogSelectItems.size()];
                    int[] values = new int[listDialogSelectItems.size()];
                    for (int i = 0; i < listDialogSelectItems.size(); i++) {
                        DialogSelectItem item = (DialogSelectItem) listDialogSelectItems.get(i);
                        labels[i] = item.getText();
                        // Each enum value must parse as an int, because Integer.valueOf is used to
                        // build the option types.
                        values[i] = Integer.valueOf(item.getValue());
                    }
                    fillDialogItems(credentialsTypeList, values, labels);
                    // Binding here instead of at form build time ensures the menu never opens with
                    // an empty type list.
                    setupCredentialsTypeClick();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Loads the job-number rules and repeat setting, picks a rule, and puts that rule's next
     * number into the employee-number row. The tips line is updated to describe the generated
     * number.
     */
    private void loadJobNoSettings() {
        showLoading();
        ApiRetrofitImp.getInstance().getEmpJobNoSettings(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                // Both flags take is_used. When it is false, the rule lookup is skipped and the
                // rule links stay hidden.
                jobNoUsed = jobNoRuleEnabled = result.getDataBoolean("is_used");
                String lastEmpName = result.getDataStr("last_emp");
                String lastJobNo = result.getDataStr("last_no");
                repeatType = result.getDataInt("repeat_type");
                regetJobNoView.setVisibility(View.GONE);
                changeJobNoView.setVisibility(View.GONE);
                JobNoRule rule = null;
                if (jobNoRuleEnabled) {
                    jobNoRules = result.getDataArrayList("objects", JobNoRule.class);
                    if (jobNoRules != null && jobNoRules.size() > 0) {
                        changeJobNoView.setVisibility(jobNoRules.size() > 1 ? View.VISIBLE : View.GONE);
                        // The chosen rule id is stored per company number under the key suffix
                        // "jobRule".
                        String ruleId = ConfigUtil.getConfigValue(AppUtils.getCompanyInfo().getCompanyNo() + "jobRule");
                        // The stored id is searched for when it exists or when there are several
                        // rules. Without a match the first rule is used. For example, with rules
                        // [A, B] and stored id "B", B is chosen; with no stored id, A is chosen.
                        if (!TextUtils.isEmpty(ruleId) || jobNoRules.size() > 1) {
                            for (JobNoRule r : jobNoRules
                            ) {
                                if (r.getId().equals(ruleId)) {
                                    rule = r;
                                    break;
                                }
                            }
                        }
                        rule = rule == null ? jobNoRules.get(0) : rule;
                        jobNoRuleName = rule.getName();
                        if (empNoItem != null) {
                            // Setting the number fires the text watcher, so the generated number
                            // is checked for duplicates right away.
                            empNoItem.setEditText(rule.getNext_no());
                        }
                    }
                }
                if (rule != null) {
                    if (jobNoRules != null && jobNoRules.size() > 1) {
                        // The rule name appears in the tips only when there is more than one rule
                        // to choose from.
                        defaultTipsText = String.format("已按工号规则【%s】生成未用工号：%s", jobNoRuleName, rule.getNext_no());
                    } else {
                        defaultTipsText = String.format("已按工号规则生成未用工号：%s", rule.getNext_no());
                    }
                }
                // When no rule was chosen, the tips line shows the previous default text.
                lastTipsView.setText(defaultTipsText);
            }
        });

    }

    /**
     * 加载入职登记表列表，默认表预先选中
     */
    private void loadEntrySignForms() {
        // Builds entryRecordList from the server forms, marks the default form, and shows the
        // default in the row with a "（默认）" suffix.
        ApiRetrofitImp.getInstance().getEmpEntrySignFormList(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMessage) {


            }

            @Override
            public void onSuccess(ApiResultElement result) {
                List<JsonObject> formList = result.getDataArrayList(JsonObject.class);
                if (ListUtils.listOk(formList)) {
                    String formName = "";
                    String formId = "";
                    // With one form the row's right arrow is removed, matching
                    // setupEntryRecordClick, which ignores taps when there is one form or none.
                    if (formList.size() == 1) {
                        if (entryRecordItem != null) {
                            entryRecordItem.setRightImageResource(0);
                        }
                    }
                    for (JsonObject item : formList) {
                        boolean isDefault = item.get("is_default").getAsBoolean();
                        // The id and name are reset for each form so a null value never carries
                        // over from the previous form.
                        formId = "";
                        formName = "";
                        if (!item.get("form_name").isJsonNull()) {
                            formName = item.get("form_name").getAsString();
                        }
                        if (!item.get("form_id").isJsonNull()) {
                            formId = item.get("form_id").getAsString();
                        }
                        if (isDefault) {
                            if (entryRecordItem != null) {
                                // The suffix is added to the name before the list item is built,
                                // so the default form shows it in the picker as well.
                                formName += "（默认）";
                                entryRecordItem.setSelectText(formName);
                                entryRecordItem.setTag(formId);
                            }
                        }
                        DialogSelectItem dialogSelectItem = new DialogSelectItem();
                        dialogSelectItem.setContent(formName);
                        dialogSelectItem.setValue(formId);
                        dialogSelectItem.setSelect(isDefault);
                        entryRecordList.add(dialogSelectItem);
                    }
                }
            }
        });
    }

    /**
     * The OCR entry checks base permission, locks the view against repeated taps for 350 ms, and
     * then starts the camera permission flow that ends in startCameraOcr.
     */
    private void bindOcrEntryClick() {
        ocrEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                    app.util4.AppUtils.delayedClick(v, 350L);
                    CameraPermissionHelper.checkCameraPermission(EmployeeAddActivity.this);
                }
            }
        });
    }

    /**
     * Called at the end of buildFormFromConfig, once the config rows exist. It attaches listeners,
     * starts the lookup loads and sets default selections.
     */
    private void bindDynamicItemListeners() {
        if (mobileItem != null) {
            mobileItem.getItemAreaCode().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build("/public/SelectCountryCodeActivity").navigation(EmployeeAddActivity.this, 4376);
                }
            });
        }

        if (invitationSwitchItem != null) {
            invitationSwitchItem.setAddNewItemClickListener(new EmployeeAddItem.AddClickListener() {
                @Override
                public void onAddClick() {
                    // The self-service permission must have bit 4 set. For example, 6 (binary 110)
                    // & 4 gives 4 and passes, while 3 & 4 gives 0 and is refused.
                    if ((PermissionChecker.getInstance().getSelfServicePermission() & 4) <= 0) {
                        ToastUtils.show(com.dravivex.common.sdk.R.string.sdk_selfservice_edit_invitation_no_permission);
                        return;
                    }
                    // Taps are ignored while the balance is unknown (-1), and turning the switch
                    // on is refused at 0.
                    if (balance > -1) {
                        if (balance > 0) {
                            sendInviteEnabled = !sendInviteEnabled;
                            invitationSwitchItem.setRightImageResource(sendInviteEnabled ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
                        } else {
                            showToast("企业的短信额度不足，无法邀请开通员工端");
                        }
                    }
                }
            });
        }
        if (entryRecordSwitchItem != null) {
            entryRecordSwitchItem.setAddNewItemClickListener(new EmployeeAddItem.AddClickListener() {
                @Override
                public void onAddClick() {
                    addFromEmployeeEnabled = !addFromEmployeeEnabled;
                    entryRecordSwitchItem.setRightImageResource(addFromEmployeeEnabled ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
                    // The form picker row is shown only while entry registration is switched on.
                    entryRecordItem.setVisibility(addFromEmployeeEnabled ? View.VISIBLE : View.GONE);

                    if (addFromEmployeeEnabled) {
                        // The 20 ms delay lets the row that has just become visible be laid out,
                        // so the scroll to the container height reaches the new bottom. The
                        // container's parent is cast to ScrollView.
                        hd.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("llc.h=" + container.getHeight() + ", llc.pv=" + container.getParent().toString() + ", llc=" + container.toString());
                                ((ScrollView) container.getParent()).smoothScrollTo(0, container.getHeight());
                            }
                        }, 20L);
                    }

                }
            });
        }
        setupEntryRecordClick();
        if (empNoItem != null) {
            empNoItem.setEditTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A check runs after every change, but checkEmployeeNoRepeat skips it while
                    // one is already running.
                    checkEmployeeNoRepeat();
                }
            });
        }

        // Fills in the first generated number.
        loadJobNoSettings();
        if (startType == START_TYPE_DEPARTMENT) {
            // The department must be read here, before applyDepartment runs further down in this
            // method.
            initialDepartment = (EmployeeDepartment) getIntent().getSerializableExtra(EXTRA_DEPARTMENT);
        }
        Logger.log("EmployeeAddActivity.mDateDepartment=" + JsonUtils.toJSONString(initialDepartment));
        // In demo mode the user's own name and mobile are filled in the first time for each
        // company name and account pair. A saved flag stops it from happening again.
        if (AppGlobalConfiguration.isDemo()) {
            ManagerInit.getInstance().getUserInfo(new ManagerInit.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (TextUtils.isEmpty(ConfigUtil.getConfigValue(AppUtils.getCompanyInfo().getFullname() + userInfo.getAccount() + "add_employee_first"))) {
                        ConfigUtil.save(AppUtils.getCompanyInfo().getFullname() + userInfo.getAccount() + "add_employee_first", "false");
                        if (nameItem != null) {
                            nameItem.setEditText(userInfo.getName());
                        }
                        if (mobileItem != null) {
                            String mobile = userInfo.getMobile();
                            // A stored mobile with a space is split into area code and number. For
                            // example, "+86 13800000000" gives code "+86" and number
                            // "13800000000"; other shapes go into the field unchanged.
                            String[] strArr = mobile.split(" ");
                            if (strArr.length == 2) {
                                mobile = strArr[1];
                                mobileItem.setAreaCode(strArr[0]);
                            }
                            mobileItem.setEditText(mobile);
                        }
                    }

                }
            });
        }

        fillDialogItems(sexList, EhrUtils.sexValues, EhrUtils.sexNames);
        setupSexClick();

        loadCredentialsTypes();

        setupWorkCityClick();
        setupWorkPlaceClick();
        // The work-type list loads asynchronously. The first option is selected by default, and
        // the picker is bound only once the list exists.
        WorkTypeSelect.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List listDialogSelectItems, Object o) {
                workTypeList.addAll(listDialogSelectItems);
                setupWorkTypeClick();
                workTypeList.get(0).setSelect(true);
                if (workTypeItem != null) {
                    workTypeItem.setSelectText(workTypeList.get(0).getContent());
                    workTypeItem.setTag(workTypeList.get(0).getType());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

        // Status options come from the parallel status arrays, with formal at index 1 selected and
        // shown by default.
        fillDialogItems(employeeStatusList, statusValues, statusLabels);

        DialogSelectItem dialogSelectItem = new DialogSelectItem();
        dialogSelectItem.setType(2);
        dialogSelectItem.setContent("正式");
        formalStatusList.add(dialogSelectItem);
        employeeStatusList.get(1).setSelect(true);

        if (workStatusItem != null) {
            workStatusItem.setSelectText(employeeStatusList.get(1).getContent());
            workStatusItem.setTag(employeeStatusList.get(1).getType());
        }
        setupWorkStatusClick();
        applyDepartment();
        setupJobTitleClick();
        setupJobLevelClick();
        setupJobPositionClick();

        loadContractCompanies();
        setupProbationClick();
        setupContractCompanyClick();
        if (hireDateItem != null) {
            // The hire date defaults to today in yyyy-MM-dd, the format the picker result is also
            // written in.
            hireDateItem.setSelectText(DateUtils2.getFormatDate("yyyy-MM-dd", new Date()));
            hireDateItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
                @Override
                public void onItemClick(String text) {
                    EhrUtils.showDatePickerDialogStr(EmployeeAddActivity.this, hireDateItem.getSelectText(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // The picker month is 0-based like Calendar.MONTH, so both sides
                            // compare directly. Any date after the captured "today" is refused.
                            int year1 = calendar.get(Calendar.YEAR);
                            int month1 = calendar.get(Calendar.MONTH);//0-11
                            int day1 = calendar.get(Calendar.DAY_OF_MONTH);//1-31
                            if (year > year1 || ((year == year1 && month > month1) || (year == year1 && month == month1 && day > day1))) {
                                showToast("请选择当天及之前的日期");
                            } else {
                                // The month is shifted to 1-based and padded. For example, month 2
                                // and day 5 give "03" and "05".
                                String months = (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
                                String days = day < 10 ? "0" + day : day + "";
                                String datett = year + "-" + months + "-" + days;
                                hireDateItem.setSelectText(datett);
                            }
                        }
                    });
                }
            });
        }

        TitleBar titleBar = getTitleBar();
        // Left goes through confirmExit. Right ("完成") sets afterSubmitAction to 1 so the screen
        // closes after a successful save.
        titleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        titleBar.setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateRequiredItems() && validateAndFillDetail()) {
                    afterSubmitAction = 1;
                    verifyAndSubmit();
                }
            }
        });
    }


    /**
     * Loads contract companies and preselects the one whose name equals the company's full name,
     * putting its id in the row tag.
     */
    private void loadContractCompanies() {
        RemoteItemOptions.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List listDialogSelectItems, Object o) {
                contractCompanyList.addAll(listDialogSelectItems);
                for (DialogSelectItem item : contractCompanyList) {
                    if (item.getContent().equals(AppUtils.getCompanyInfo().getFullname())) {
                        item.setSelect(true);
                        if (contractCompanyItem != null) {
                            contractCompanyItem.setSelectText(item.getContent());
                            contractCompanyItem.setTag(item.getId());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }


    /**
     * Preselects the passed department unless its id is "dep_null", then binds the department
     * picker. resetForm calls it again, which attaches the click listener again.
     */
    private void applyDepartment() {
        if (startType == START_TYPE_DEPARTMENT) {
            if (initialDepartment != null && !"dep_null".equals(initialDepartment.getId())) {
                selectedDepartment = new DialogSelectItem();
                selectedDepartment.setId(initialDepartment.getId());
                selectedDepartment.setContent(initialDepartment.getName());
                if (departmentItem != null) {
                    departmentItem.setSelectText(initialDepartment.getName());
                }

            }
        }
        setupItemClick(departmentItem, 39);
    }

    /**
     * Job level uses code 57, which setupItemClick handles with JobGradePicker instead of opening
     * another screen.
     */
    private void setupJobLevelClick() {
        setupItemClick(jobLevelItem, 57);

    }

    private void setupJobTitleClick() {
        setupItemClick(jobTitleItem, 40);
    }

    private void setupJobPositionClick() {
        setupItemClick(jobPositionItem, 89);

    }

    /**
     * Refuses to open the selector when no contract company has been loaded, then opens the shared
     * selection screen with code 67.
     */
    private void setupContractCompanyClick() {
        if (contractCompanyItem == null) {
            return;
        }
        contractCompanyItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (!ListUtils.listOk(contractCompanyList)) {
                    showToast("暂无合同企业，请先到网站端添加");
                    return;
                }

                EmployeeFiltrateSelectActivity.startThis(context, 67, contractCompanyItem.getSelectText(), 0);

            }
        });
    }

    /**
     * ID-type picker. It stores the chosen option's int type as the row tag, which validation
     * turns into a string.
     */
    private void setupCredentialsTypeClick() {
        if (credentialsTypeItem == null) {
            return;
        }
        credentialsTypeItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                ((MenuDialog.Builder) new MenuDialog.Builder<>(EmployeeAddActivity.this)
                        .setGravity(Gravity.CENTER)
                        .setTitle("证件类型")
                        .setList(credentialsTypeList)
                        .showSelect(true)
                        .setCanceledOnTouchOutside(false))
                        .setListener((MenuDialog.OnListener<DialogSelectItem>) (dialog, position, item) -> {
                            if (credentialsTypeItem != null) {
                                deselectAll(credentialsTypeList);
                                item.setSelect(true);
                                credentialsTypeItem.setSelectText(item.getContent().trim());
                                credentialsTypeItem.setTag(item.getType());
                            }
                        }).show();
            }
        });

    }

    /**
     * The form menu opens only when there is a real choice, meaning more than one form.
     */
    private void setupEntryRecordClick() {
        if (entryRecordItem != null) {
            entryRecordItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
                @Override
                public void onItemClick(String text) {
                    if (entryRecordList.size() <= 1) {
                        return;
                    }
                    ((MenuDialog.Builder) new MenuDialog.Builder<>(EmployeeAddActivity.this)
                            .setGravity(Gravity.CENTER)
                            .setTitle("入职登记")
                            .setList(entryRecordList)
                            .showSelect(true)
                            .setCanceledOnTouchOutside(false))
                            .setListener((MenuDialog.OnListener<DialogSelectItem>) (dialog, position, item) -> {
                                if (entryRecordItem != null) {
                                    deselectAll(entryRecordList);
                                    item.setSelect(true);
                                    entryRecordItem.setSelectText(item.getContent().trim());
                                    entryRecordItem.setTag(item.getId());
                                }
                            }).show();
                }
            });
        }

    }

    /**
     * Probation uses the two-level picker built in showProbationPicker.
     */
    private void setupProbationClick() {
        if (probationItem == null) {
            return;
        }
        probationItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                //试用期
                showProbationPicker(probationItem);
            }
        });
    }

    /**
     * Ends a failed submit: it clears the flag and the loading indicator. A null or empty message
     * shows nothing, for callers that show their own toast.
     */
    private void onSubmitFailed(String message) {
        submitting = false;
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * Last step of the chain, after the mobile and credentials checks.
     */
    private void submitEmployee() {
        addEmployee();
    }

    /**
     * Applies the action chosen at submit. The uploader is dropped so its attachments are not
     * reused for the next employee.
     */
    private void finishOrResetForm() {
        if (afterSubmitAction == 1) {
            finish();
        } else {
            resetForm();
        }
        attachmentUploader = null;
    }

    /**
     * Runs after a successful save and does not wait for or report the results. The
     * entry-registration path first creates an invitation and then bulk-sends it with the selected
     * form.
     */
    private void sendInvitesForEmployee(String employeeId) {
        if (sendInviteEnabled) {
            ApiRetrofitImp.getInstance().sendInvite(employeeId, EhrUtils.simpleApiCallBack());
        }
        if (addFromEmployeeEnabled) {
            ApiRetrofitImp.getInstance().addFromEmployee(employeeId, new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String errorMessage) {
                }

                @Override
                public void onSuccess(ApiResultElement result) {
                    List<JsonObject> objects = result.getDataArrayList(JsonObject.class);
                    if (ListUtils.listOk(objects)) {
                        // The id of the first returned object is used as the invitation id.
                        String invitationId = objects.get(0).get("id").getAsString();
                        ApiRetrofitImp.getInstance().bulkSend(entryRecordItem != null ? entryRecordItem.getTag() + "" : "", invitationId, EhrUtils.simpleApiCallBack());
                    }
                }
            });
        }
    }

    /**
     * The upload runs against the new employee's id. Finishing or resetting waits for the upload
     * callback, so the screen stays open until it ends either way.
     */
    private void uploadAttachments(EmployeeDetail detail) {
        attachmentUploader.startUpload(context, detail.getId(), true, new IdCardUploader.UploadCallback() {
            @Override
            public void end(boolean succeed) {
                if (succeed) {
                    showToast("已保存" + detail.getEmpName() + "的材料附件");
                } else {
                    showToast("保存失败，可在员工详情页继续添加");
                }
                finishOrResetForm();
            }
        });
        // Clears the flag set in doSomething right after the upload starts, without waiting for it
        // to finish.
        CacheManager.getInstance().setSaveAfterAdd(false);
    }

    /**
     * Sends employeeDetail. On success it clears the organization cache, stores the update flag,
     * posts ADD_EMPLOYEE_COMPLETE with the new work status, and then handles invitations and
     * attachments.
     */
    private void addEmployee() {
        ApiEHR.getInstance().addEmployee(employeeDetail, new IApiCallBack<ApiResultSingle<EmployeeDetail>>() {
            @Override
            public void onFailure(String errorMessage) {
                onSubmitFailed(errorMessage);
            }

            @Override
            public void onSuccess(ApiResultSingle<EmployeeDetail> result) {
                // The success toast depends on isResult, but the steps that follow run in either
                // case.
                if (result.isResult()) {
                    showToast("添加员工成功");
                }
                // The first real employee ends demo mode in the stored company info.
                if (AppGlobalConfiguration.isDemo()) {
                    CompanyInfo companyInfo = AppUtils.getCompanyInfo();
                    companyInfo.setDemo(false);
                    AppUtils.setCompanyInfo(companyInfo);
                }
                submitting = false;
                // The status is sent as a string, or "" when no data came back.
                String status = result.getData() != null ? result.getData().getWorkStatus() + "" : "";
                OrganizationCache.getInstance().clearData();
                KeyValueStore.defaultStore.encode("update_organization", true);
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.ADD_EMPLOYEE_COMPLETE, status));
                dismissLoading();

                sendInvitesForEmployee(result.getData().getId());
                if (attachmentUploader == null) {
                    finishOrResetForm();
                } else {
                    uploadAttachments(result.getData());
                }

            }
        });
    }

    /**
     * values and labels are parallel arrays, and values.length sets the count. For example, {1, 2}
     * with {"试用", "正式"} makes two items.
     */
    private void fillDialogItems(List<DialogSelectItem> dialogItems, int[] values, String[] labels) {
        for (int i = 0; i < values.length; i++) {
            DialogSelectItem item = new DialogSelectItem();
            item.setContent(labels[i]);
            item.setType(values[i]);
            dialogItems.add(item);
        }
    }


    /**
     * Used before marking a new choice so each menu keeps a single selected row.
     */
    private void deselectAll(List<DialogSelectItem> items) {
        for (final DialogSelectItem item : items) {
            item.setSelect(false);
        }
    }

    /**
     * Marks every entry whose trimmed content equals selectValue and clears the others. When
     * several entries match, the last one's text is shown. An empty value leaves the list
     * unchanged.
     */
    private void selectMatchingItem(EmployeeAddItem targetItem, List<DialogSelectItem> sourceItems, String selectValue) {
        if (targetItem != null) {
            if (!TextUtils.isEmpty(selectValue)) {
                for (final DialogSelectItem item : sourceItems) {
                    if (item.getContent().trim().equals(selectValue)) {
                        item.setSelect(true);
                        targetItem.setSelectText(item.getContent().trim());
                    } else {
                        item.setSelect(false);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the form from the config. Fields from all groups are flattened in the order
     * received, and each known field key creates its row in that order. Unknown keys are ignored.
     * Extra rows and the continue button are added only when at least one field produced a view.
     */
    private void buildFormFromConfig(GetAddEntryConfigBean model) {
        List<GetAddEntryConfigBean.ResultBean> res = model.getResult();
        if (res == null || res.size() <= 0) {
            return;
        }

        List<GetAddEntryConfigBean.ResultBean.FieldsBean> allFieldsBean = new ArrayList<>();
        for (GetAddEntryConfigBean.ResultBean result : res) {
            List<GetAddEntryConfigBean.ResultBean.FieldsBean> fields = result.getFields();
            if (fields != null) {
                allFieldsBean.addAll(fields);
            }
        }
        // Clears earlier rows so a rebuild does not duplicate views or validation entries.
        dynamicItems.clear();
        container.removeAllViews();
        for (GetAddEntryConfigBean.ResultBean.FieldsBean bean : allFieldsBean) {
            String field_key = bean.getField_key();
            boolean is_required = bean.isIs_required();
            String field_name = bean.getField_name();
            if ("emp_name".equals(field_key)) {
                nameItem = new EmployeeAddItem(context);
                // The third setConfig argument is true for rows opened by a picker and false for
                // text input rows, matching how each row is wired later.
                nameItem.setConfig(field_name, is_required, false, "请输入");
                container.addView(nameItem);
                nameItem.setNeedMarginTopDp(18);
            }

            if ("sex".equals(field_key)) {
                sexItem = new EmployeeAddItem(context);
                sexItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(sexItem);
            }

            if ("mobile".equals(field_key)) {
                mobileItem = new EmployeeAddItem(context);
                mobileItem.setConfig(field_name, is_required, false, "请输入");
                mobileItem.areaCodeShow(true);
                // Mobile starts with +86, so the China phone rule applies until another code is
                // picked.
                mobileItem.setAreaCode("+86");
                container.addView(mobileItem);
                mobileItem.setEditInputNumberOnly();
            }

            if ("email".equals(field_key)) {
                emailItem = new EmployeeAddItem(context);
                emailItem.setConfig(field_name, is_required, false, "请输入");
                container.addView(emailItem);
                emailItem.setEditMaxLength(100);
            }

            if ("credentials_type".equals(field_key)) {
                credentialsTypeItem = new EmployeeAddItem(context);
                credentialsTypeItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(credentialsTypeItem);
            }

            if ("credentials_no".equals(field_key)) {
                credentialsNoItem = new EmployeeAddItem(context);
                credentialsNoItem.setConfig(field_name, is_required, false, "请输入");
                container.addView(credentialsNoItem);
                credentialsNoItem.setHintBottomLine();
            }

            if ("hire_date".equals(field_key)) {
                hireDateItem = new EmployeeAddItem(context);
                hireDateItem.setConfig(field_name, is_required, true, "请选择当天及之前的日期");
                container.addView(hireDateItem);
                hireDateItem.setNeedMarginTop();
            }

            if ("probation".equals(field_key)) {
                probationItem = new EmployeeAddItem(context);
                probationItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(probationItem);
            }

            if ("contract_company_name".equals(field_key)) {
                contractCompanyItem = new EmployeeAddItem(context);
                contractCompanyItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(contractCompanyItem);
                contractCompanyItem.setHintBottomLine();
            }

            if ("dep_name".equals(field_key)) {
                departmentItem = new EmployeeAddItem(context);
                departmentItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(departmentItem);
                departmentItem.setNeedMarginTop();
            }

            if ("job_title_name".equals(field_key)) {
                jobTitleItem = new EmployeeAddItem(context);
                jobTitleItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(jobTitleItem);
            }

            if ("job_level_name".equals(field_key)) {
                jobLevelItem = new EmployeeAddItem(context);
                jobLevelItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(jobLevelItem);
            }

            if ("job_position_name".equals(field_key)) {
                jobPositionItem = new EmployeeAddItem(context);
                jobPositionItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(jobPositionItem);
            }

            if ("work_type".equals(field_key)) {
                workTypeItem = new EmployeeAddItem(context);
                workTypeItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(workTypeItem);
            }

            if ("work_status".equals(field_key)) {
                workStatusItem = new EmployeeAddItem(context);
                workStatusItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(workStatusItem);
            }

            if ("emp_no".equals(field_key)) {
                empNoItem = new EmployeeAddItem(context);
                empNoItem.setConfig(field_name, is_required, false, "请输入");
                container.addView(empNoItem);
                empNoItem.setHintBottomLine();
                empNoItem.setEditMaxLength(20);

                // The employee-number row brings the tips line and the change and get-again links.
                // The links are bound to this activity's onClick.
                View viewRule = LayoutInflater.from(context).inflate(R.layout.part_emp_no, container, false);
                empNoLayout = (LinearLayout) app.util4.AppUtils.$T(viewRule, R.id.ll_emp_no);
                lastTipsView = (TextView) app.util4.AppUtils.$T(viewRule, R.id.tv_last_tips);
                changeJobNoView = (TextView) app.util4.AppUtils.$(viewRule, R.id.tv_change_rule, this);
                regetJobNoView = (TextView) app.util4.AppUtils.$(viewRule, R.id.tv_reget_rule, this);
                container.addView(viewRule);
            }

            if ("work_city".equals(field_key)) {
                workCityItem = new EmployeeAddItem(context);
                workCityItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(workCityItem);
            }

            if ("work_place_name".equals(field_key)) {
                workPlaceItem = new EmployeeAddItem(context);
                workPlaceItem.setConfig(field_name, is_required, true, "请选择");
                container.addView(workPlaceItem);
            }

            if ("work_email".equals(field_key)) {
                workEmailItem = new EmployeeAddItem(context);
                workEmailItem.setConfig(field_name, is_required, false, "请输入");
                container.addView(workEmailItem);
                workEmailItem.setHintBottomLine();
                workEmailItem.setEditMaxLength(100);
            }

        }

        View view = $(R.id.employee_add_submit_continue);
        // With no config rows, the continue button stays hidden and no OCR, invitation or
        // entry-registration views are added.
        if (container.getChildCount() > 0) {
            view.setVisibility(View.VISIBLE);
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof EmployeeAddItem) {
                    // Only EmployeeAddItem children are collected, and the switch rows are added
                    // after this loop, so required checks cover config fields only.
                    dynamicItems.add((EmployeeAddItem) child);
                }
            }

            ocrEntryView = LayoutInflater.from(context).inflate(R.layout.view_ocr_entry, container, false);
            // Index 0 places the OCR entry above every field.
            container.addView(ocrEntryView, 0);
            bindOcrEntryClick();

            invitationSwitchItem = new EmployeeAddItem(context);
            invitationSwitchItem.setSwitchConfig("邀请开通员工端", false, true, "");
            container.addView(invitationSwitchItem);
            invitationSwitchItem.setNeedMarginTop();

            // The employee-number layout is reused as a caption under the switch, with its link
            // text cleared.
            View viewInvite = LayoutInflater.from(context).inflate(R.layout.part_emp_no, container, false);
            TextView typeTv = (TextView) app.util4.AppUtils.$T(viewInvite, R.id.tv_last_tips);
            typeTv.setText("通过短信和邮件邀请员工开通员工端");
            TextView tvChange = (TextView) app.util4.AppUtils.$T(viewInvite, R.id.tv_change_rule);
            tvChange.setText("");
            container.addView(viewInvite);
            // The entry-registration switch and form row are created only when the account is not
            // basic HR. Otherwise those fields stay null and the related listeners are skipped.
            if (!AppUtils.isBasicHR()) {
                entryRecordSwitchItem = new EmployeeAddItem(context);
                entryRecordSwitchItem.setSwitchConfig("发送入职登记", false, true, "");
                container.addView(entryRecordSwitchItem);
                entryRecordItem = new EmployeeAddItem(context);
                entryRecordItem.setConfig("入职登记", false, true, "");
                container.addView(entryRecordItem);
                entryRecordItem.setHintBottomLine();
                entryRecordItem.setVisibility(View.GONE);
                View viewEntry = LayoutInflater.from(context).inflate(R.layout.part_emp_no, container, false);
                TextView tvEntry = (TextView) app.util4.AppUtils.$T(viewEntry, R.id.tv_last_tips);
                tvEntry.setText("通过短信和邮件给员工发送入职登记邀请");
                tvEntry.setMaxEms(20);
                TextView tvChangeEntry = (TextView) app.util4.AppUtils.$T(viewEntry, R.id.tv_change_rule);
                tvChangeEntry.setText("");
                container.addView(viewEntry);
            }

            // Forms are loaded even when the entry rows were not created; the list is then filled
            // but never shown.
            loadEntrySignForms();
        }

        // Runs even for an empty config, so job-number settings and the default lists still load.
        bindDynamicItemListeners();

    }

    /**
     * Binds a selection row by code. Codes 40 and 89 open the shared selection screen, 57 opens
     * the job-grade picker inline, and 39 opens the department selector with the current id or
     * "noSelect". Other codes do nothing on tap.
     */
    private void setupItemClick(EmployeeAddItem targetItem, int clickCode) {
        if (targetItem == null) {
            return;
        }
        targetItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                switch (clickCode) {
                    case 40:
                    case 89:
                        EmployeeFiltrateSelectActivity.startThis(context, clickCode, targetItem.getSelectText(), -1);
                        break;
                    case 57:
                        JobGradePicker jobGradePicker = new JobGradePicker(context, 0);
                        jobGradePicker.setJobGradeSuccessListener(new JobGradePicker.JobGradeSelectListener() {
                            @Override
                            public void onSuccess(JobGrade jobGrade, int fieldType) {
                                // Job level is stored directly from the picker result, with no
                                // event round trip.
                                selectedJobLevel = jobGrade.convertToDialogSelect();
                                if (jobLevelItem != null) {
                                    jobLevelItem.setSelectText(selectedJobLevel.getContent());
                                }
                            }
                        });
                        jobGradePicker.showJobGradeSelect();
                        break;
                    case 39:
                        CASettingDepartmentSelectActivity.startThis(context, selectedDepartment != null ? selectedDepartment.getId() : "noSelect", 7, true);
                        break;
                }
            }
        });
    }

    /**
     * Two-level probation picker over BaseConstants.shortTimeLimitOptions, with each option's
     * lower level as its second column. The first column starts at index 1.
     */
    private void showProbationPicker(EmployeeAddItem targetItem) {
        List<TimeLimitPickerBean> allOptions = BaseConstants.shortTimeLimitOptions;
        List<List<TimeLimitPickerBean>> thirdOptions = new ArrayList<>();
        for (TimeLimitPickerBean bean : allOptions
        ) {
            thirdOptions.add(bean.getLowerLevel());
        }
        OptionsPickerView optionsPicker = new OptionsPickerBuilder(EmployeeAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                TimeLimitPickerBean firstOption = allOptions.get(options1);
                TimeLimitPickerBean secondOption = thirdOptions.get(options1).get(options2);
                Object statusTag = workStatusItem.getTag();
                // The state "2" with duration "0" pair is refused while the status tag equals the
                // trial value 1, which mirrors the check in setupWorkStatusClick.
                if ("2".equals(firstOption.getId()) && "0".equals(secondOption.getId()) && statusTag instanceof Integer && (int) statusTag == statusValues[0]) {
                    showToast("试用状态下不可选择无试用期");
                } else {
                    // Only the ids are kept here; validateAndFillDetail builds the ProbationBean
                    // from them when the work type allows probation.
                    probationDurationId = secondOption.getId();
                    probationStateId = firstOption.getId();
                    targetItem.setSelectText(secondOption.getName());
                }
            }

        }).setContentTextSize(20)
                .setSelectOptions(1, 0)
                .setBgColor(Color.WHITE)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
                .isRestoreItem(true).build();

        optionsPicker.setPicker(allOptions, thirdOptions);//二级选择器
        optionsPicker.show();
    }

}
