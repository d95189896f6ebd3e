/*
 * Builds and submits a form that adds an employee who is waiting to join. initView fetches a field
 * configuration over Retrofit, and buildForm turns each known field key into an EmployeeAddItem
 * row. setupViews then wires pickers and remote option lists to whichever rows exist, and initData
 * creates the presenter and the submit handler. Selections made in other screens come back as
 * EventBus RefreshEvents to refreshData or through onActivityResult, and are copied into the
 * shared EmployeeDetail. On submit, row values are gathered into that EmployeeDetail, each row's
 * own check runs, and the presenter sends it; confirmWaitEntryComplete then broadcasts refreshes
 * and closes the screen.
 */
package com.dravivex.ehr.ui.employee.entry.add;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.helper.DateUtils2;
import app.helper.EmpEnumSelect;
import app.helper.EventBusUtils;
import app.helper.JobGradePicker;
import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.RemoteItemOptions;
import app.util3.AppUtils;
import app.util3.AreaDataManager;
import app.util3.JsonUtils;
import app.util3.RxHelpers;
import app.util3.SelectHolder;
import app.util4.EhrUtils;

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
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.GetAddEntryConfigBean;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.ui.employee.add.JobAddDialog;
import com.dravivex.ehr.ui.employee.add.SelectDialog;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import employee.entry.EntryContract;
import employee.entry.EntryPresenter;

import autodispose2.AutoDispose;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * desc:添加待入职员工
 */

public class AddWaitEntryEmployeeActivity extends BaseActivity implements EntryContract.View2 {

    public TitleBar titleBar;
    public EntryContract.Presenter presenter;
    public EmployeeDetail employeeDetail;
    public Calendar calendar;
    public SelectDialog selectDialog;
    public JobAddDialog jobAddDialog;
    public EmployeeAddItem nameItem;
    public EmployeeAddItem sexItem;

    public EmployeeAddItem hireDateItem;
    public EmployeeAddItem recruitItem;

    public TextView submitView;
    public EmployeeAddItem credentialsTypeItem, probationItem;
    public EmployeeAddItem credentialsNoItem, ageItem, workYearItem, mobileItem;
    public EmployeeAddItem educationItem, schoolItem, professionItem;
    public EmployeeAddItem recentCompanyItem, emailItem;
    public EmployeeAddItem workTypeItem, workCityItem, workPlaceItem;
    public EmployeeAddItem departmentItem, jobTitleItem, jobLevelItem;
    public EmployeeAddItem jobPositionItem, contractCompanyItem;

    /**
     * Each option list holds DialogSelectItems whose type carries the code sent to the server; on
     * submit, findSelected reads whichever item has its select flag set.
     */
    public final List<DialogSelectItem> sexOptions = new ArrayList<>();
    public final List<DialogSelectItem> credentialsOptions = new ArrayList<>();
    public final List<DialogSelectItem> educationOptions = new ArrayList<>();
    /**
     * Every EmployeeAddItem placed in the container by buildForm, in display order; validateItems
     * walks it to find the first row that reports a missing value.
     */
    public final List<EmployeeAddItem> addItems = new ArrayList<>();
    /**
     * Filled asynchronously by loadContractCompanies; it stays empty if that request fails, and
     * the contract-company click then shows a toast instead of opening the selector.
     */
    public final List<DialogSelectItem> contractCompanies = new ArrayList<>();
    /**
     * Holds the id taken from the work-place selection event, falling back to the item's type as
     * text; it is sent as an empty string if nothing was chosen.
     */
    public String workPlaceId;

    public Disposable loadDisposable;
    /**
     * The province, city and district lists are index-aligned: cities.get(p) lists the cities of
     * provinces.get(p), and districts.get(p).get(c) lists the districts of that city. The picker
     * indexes are resolved against all three lists.
     */
    public List<SelectAreaProvince> provinces;
    public List<List<SelectAreaCity>> cities;
    public List<List<List<SelectAreaDistrict>>> districts;
    /**
     * Built on the first call to showCityDialog and reused afterwards, so the area lists are bound
     * to it only once.
     */
    public OptionsPickerView cityPicker;
    /**
     * Set while area data is being fetched, so repeated taps on the work-city row do not start a
     * second request; it is cleared on both success and failure.
     */
    public boolean areaLoading;


    /**
     * description: 进该界面
     *
     * @param context
     */
    public static void startThis(Context context) {
        context.startActivity(new Intent(context, AddWaitEntryEmployeeActivity.class));
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_add_wait_entry_employee;
    }

    /**
     * Parent layout that buildForm empties and refills with one row per configured field.
     */
    public LinearLayout container;

    /**
     * Runs only after buildForm has created the rows, because each setup method below returns
     * early when its row is null. initData comes last because it needs submitView and the rows to
     * already exist.
     */
    private void setupViews() {
        titleBar = $T(R.id.add_wait_entry_title);
        addTypedItems(sexOptions, EhrUtils.sexValues, EhrUtils.sexNames);
        setupSexClick();
        loadCredentialsOptions();
        loadEducationOptions();
        setupSchoolClick();
        setupWorkCityClick();
        setupWorkPlaceClick();
        setupProbationClick();
        loadContractCompanies();
        setupContractCompanyClick();
        initData();
    }

    /**
     * Fetches the credentials-type enum only when the form has that row. The click handler is
     * attached only after a non-empty list arrives, so until then the row does nothing when
     * tapped.
     */
    private void loadCredentialsOptions() {
        if (credentialsTypeItem == null)
            return;
        EmpEnumSelect.getInstance().getEmpEnumInfo("credentials_type", new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List list, Object response) {
                if (ListUtils.listOk(list)) {
                    addConvertedItems(list, credentialsOptions);
                    setupCredentialsTypeClick();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Converts fetched DialogSelectItems into new items that keep the text as content and parse
     * the value as an int type. For example, value "3" with text T becomes type 3 and content T. A
     * value that is not numeric makes Integer.valueOf throw.
     */
    private void addConvertedItems(List list, List<DialogSelectItem> target) {
        String[] names = new String[list.size()];
        int[] values = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            DialogSelectItem item = ((DialogSelectItem) list.get(i));
            names[i] = item.getText();
            values[i] = Integer.valueOf(item.getValue());
        }
        addTypedItems(target, values, names);
    }

    private void loadEducationOptions() {
        if (educationItem == null)
            return;
        EmpEnumSelect.getInstance().getEmpEnumInfo("education", new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List list, Object response) {
                if (ListUtils.listOk(list)) {
                    addConvertedItems(list, educationOptions);
                    setupEducationClick();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Pairs types[i] with names[i] by position; names must be at least as long as types, or the
     * loop throws an out-of-bounds error.
     */
    private void addTypedItems(List<DialogSelectItem> list, int[] types, String[] names) {
        for (int i = 0; i < types.length; i++) {
            DialogSelectItem item = new DialogSelectItem();
            item.setContent(names[i]);
            item.setType(types[i]);
            list.add(item);
        }
    }

    /**
     * Province, city and district ids of the latest work-city pick, in that order. It is sent only
     * when non-empty.
     */
    public List<String> workCityCodes = new ArrayList<>();

    /**
     * Creates the presenter, the empty EmployeeDetail and the single SelectDialog shared by the
     * work-type, credentials, education and sex rows. The calendar captured here is the "today"
     * against which hire dates are checked.
     */
    private void initData() {
        titleBar.setTitle("添加待入职");
        presenter = new EntryPresenter(this);
        employeeDetail = new EmployeeDetail();
        calendar = Calendar.getInstance();
        selectDialog = new SelectDialog();
        if (workTypeItem != null) {
            workTypeItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
                @Override
                public void onItemClick(String selectValue) {
                    // The shared dialog is shown only when it is not already attached, visible or
                    // being removed. Its data and listener are replaced each time, so whichever
                    // row opened it last receives the pick.
                    if (!selectDialog.isAdded() && !selectDialog.isVisible() && !selectDialog.isRemoving())
                        selectDialog.show(getSupportFragmentManager(), "selectWorkType");
                    selectDialog.notificationDataChange(presenter.getWorkTypeList(), "工作性质");
                    selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
                        @Override
                        public void itemOnClick(DialogSelectItem item) {
                            workTypeItem.setSelectText(item.getContent().trim());
                            employeeDetail.setWorkType(item.getType());
                        }
                    });
                }
            });
        }
        if (mobileItem != null) {
            mobileItem.getItemAreaCode().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/public/SelectCountryCodeActivity").navigation(AddWaitEntryEmployeeActivity.this, 0x1118);
                }
            });
        }
        // Pre-selects the first entry of the presenter's work-type list, so a default work type is
        // stored even if the row is never tapped.
        if (workTypeItem != null && presenter.getWorkTypeList().size() > 0) {
            workTypeItem.setSelectText(presenter.getWorkTypeList().get(0).getContent());
            employeeDetail.setWorkType(presenter.getWorkTypeList().get(0).getType());
        }
        if (departmentItem != null) {
            departmentItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
                @Override
                public void onItemClick(String selectedValue) {
                    // Asks the presenter to load departments; the result is handled through the
                    // presenter rather than here.
                    presenter.loadDepartmentList(22);
                }
            });
        }
        if (jobTitleItem != null) {
            jobTitleItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
                @Override
                public void onItemClick(String selectedValue) {
                    presenter.loadJobList(22);
                }
            });
        }
        if (jobLevelItem != null) {
            jobLevelItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
                @Override
                public void onItemClick(String selectedValue) {
                    // On a successful pick, the grade name and id are written to EmployeeDetail
                    // and the name is shown in the row.
                    JobGradePicker jobGradePicker = new JobGradePicker(context, 0);
                    jobGradePicker.setJobGradeSuccessListener(new JobGradePicker.JobGradeSelectListener() {
                        @Override
                        public void onSuccess(JobGrade jobGrade, int selectPosition) {
                            employeeDetail.setJobLevelName(jobGrade.getName());
                            employeeDetail.setJobLevelId(jobGrade.getId());
                            if (selectedJobGrade != null)
                                selectedJobGrade = jobGrade.convertToDialogSelect();
                            if (jobLevelItem != null) jobLevelItem.setSelectText(jobGrade.getName());
                        }
                    });
                    jobGradePicker.showJobGradeSelect();
                }
            });
        }

        if (jobPositionItem != null) {
            jobPositionItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
                @Override
                public void onItemClick(String selectedValue) {
                    // Opens the shared selector screen, passing the current job-level text (or an
                    // empty string when that row is absent) as its argument; the chosen position
                    // returns as a RefreshEvent.
                    EmployeeFiltrateSelectActivity.startThis(context, 89,
                            jobLevelItem != null ? jobLevelItem.getSelectText() : "",
                            -1);
                }
            });
        }
        //入职日期
        if (hireDateItem != null) {
            // Defaults the hire date to today in yyyy-MM-dd, so submit sends a date even if the
            // picker is never opened.
            hireDateItem.setSelectText(DateUtils2.getFormatDate("yyyy-MM-dd", new Date()));
            hireDateItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
                @Override
                public void onItemClick(String selectedValue) {
                    EhrUtils.showDatePickerDialogStr(AddWaitEntryEmployeeActivity.this, hireDateItem.getSelectText(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int day) {
                            int thisYear = calendar.get(Calendar.YEAR);
                            int thisMonth = calendar.get(Calendar.MONTH);
                            int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
                            // Rejects a date before the calendar captured in initData by comparing
                            // year, then month, then day. For example, if today's month index is 4
                            // and day is 10, picking month 4 day 9 of the same year fails on the
                            // third clause, while day 10 passes.
                            if ((thisYear > year) || ((thisYear == year) && (thisMonth > monthOfYear)) || ((thisYear == year) && (thisMonth == monthOfYear) && (thisDay > day))) {
                                showToast("请选择当天及往后的日期");
                                return;
                            }
                            // monthOfYear is zero-based, so it is incremented and padded. For
                            // example, monthOfYear 4 and day 7 give "-05-07" after the year.
                            String dateStr = year + "-" + String.format(Locale.CHINA, "%02d", monthOfYear + 1) + "-" + String.format(Locale.CHINA, "%02d", day);
                            hireDateItem.setSelectText(dateStr);
                            employeeDetail.setHireDate(dateStr);
                        }
                    });
                }
            });
        }
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name is required whenever the name row exists, regardless of that row's own
                // required flag.
                if (nameItem != null && TextUtils.isEmpty(nameItem.getEditText())) {
                    ToastUtils.show("请输入姓名");
                    return;
                }
                employeeDetail.setEmpName(nameItem != null ? nameItem.getEditText() : "");
                String mobile = "";
                if (mobileItem != null) {
                    if (mobileItem.isRequired() && TextUtils.isEmpty(mobileItem.getEditText())) {
                        ToastUtils.show("请输入手机号码");
                        return;
                    }
                    if (!TextUtils.isEmpty(mobileItem.getEditText())) {
                        // The +86 prefix is dropped; any other area code is prepended with a
                        // space. For example, area "+1" and input "5550100" give "+1 5550100",
                        // while "+86" with the same input gives "5550100". An empty input leaves
                        // mobile as "".
                        mobile = ("+86".contentEquals(mobileItem.getItemAreaCode().getText()) ? "" : mobileItem.getItemAreaCode().getText() + " ") + mobileItem.getEditText();
                    }
                }
                employeeDetail.setMobile(mobile);
                employeeDetail.setEmail(emailItem != null ? emailItem.getEditText() : "");
                employeeDetail.setHireDate(hireDateItem != null ? hireDateItem.getSelectText() : "");
                employeeDetail.setCredentialsNo(credentialsNoItem != null ? credentialsNoItem.getEditText() : "");
                employeeDetail.setAge(ageItem != null ? ageItem.getEditText() : "");
                employeeDetail.setWorkYear(workYearItem != null ? workYearItem.getEditText() : "");
                employeeDetail.setSchool(schoolItem != null ? schoolItem.getSelectText() : "");
                employeeDetail.setProfession(professionItem != null ? professionItem.getEditText() : "");
                employeeDetail.setRecentWorkCompany(recentCompanyItem != null ? recentCompanyItem.getEditText() : "");
                // Sex, credentials type and education are set only when an item in the matching
                // option list carries the select flag; otherwise EmployeeDetail keeps its previous
                // value.
                DialogSelectItem selectSex = findSelected(sexOptions);
                if (selectSex != null)
                    employeeDetail.setSex(selectSex.getType());
                DialogSelectItem credentialSelect = findSelected(credentialsOptions);
                if (credentialSelect != null)
                    employeeDetail.setCredentialsType(credentialSelect.getType() + "");
                DialogSelectItem educationSelect = findSelected(educationOptions);
                if (educationSelect != null)
                    employeeDetail.setEducation(educationSelect.getType() + "");
                // Probation is attached only after the probation picker has set probationValue;
                // probationType comes from the same pick.
                if (!TextUtils.isEmpty(probationValue))
                    employeeDetail.setProbation(new ProbationBean(probationValue, probationType));
                if (ListUtils.listOk(workCityCodes))
                    employeeDetail.setWorkCity(workCityCodes);
                employeeDetail.setWorkPlaceId(workPlaceId != null ? workPlaceId : "");
                employeeDetail.setWorkPlaceName(workPlaceItem != null ? workPlaceItem.getSelectText() : "");
                DialogSelectItem selectContractCompany = findSelected(contractCompanies);
                if (selectContractCompany != null) {
                    employeeDetail.setContractCompanyId(selectContractCompany.getId());
                    employeeDetail.setContractCompanyName(selectContractCompany.getContent());
                }
                employeeDetail.setRecruit(recruitItem != null ? recruitItem.getEditText() : "");
                // The row-level checks run only after all values have been copied, so a failed
                // check leaves EmployeeDetail filled but unsent.
                if (validateItems())
                    presenter.subInfo(employeeDetail);
            }
        });
    }

    /**
     * Returns false at the first row whose not-required string is non-empty, showing that string
     * as the toast. Later rows are not checked until the user submits again.
     */
    private boolean validateItems() {
        if (addItems.size() > 0) {
            for (EmployeeAddItem employeeAddItem : addItems) {
                if (!TextUtils.isEmpty(employeeAddItem.getNotRequiredString())) {
                    showToast(employeeAddItem.getNotRequiredString());
                    return false;
                }
            }
        }
        return true;
    }

    public DialogSelectItem selectedJobGrade;
    /**
     * Filled together by showTimeLimitPicker: the value is the child option's id and the type is
     * the parent option's id.
     */
    public String probationValue, probationType;

    public DialogSelectItem selectedJobPosition;

    /**
     * Receives results from the selector screens opened by this activity. Each branch casts
     * getObjBean to the type that its event code carries: EmployeeDepartment for departments and
     * DialogSelectItem for the rest.
     */
    @Subscribe
    public void refreshData(RefreshEvent refreshEvent) {
        if (refreshEvent.getCode() == 40) {//职务名称
            employeeDetail.setJobTitleName(((DialogSelectItem) refreshEvent.getObjBean()).getContent());
            employeeDetail.setJobTitleId(((DialogSelectItem) refreshEvent.getObjBean()).getId());
            if (jobTitleItem != null)
                jobTitleItem.setSelectText(((DialogSelectItem) refreshEvent.getObjBean()).getContent());
        }
        if (refreshEvent.getCode() == RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE) {//所属部门
            employeeDetail.setDepName(((EmployeeDepartment) refreshEvent.getObjBean()).getName());
            employeeDetail.setDepId(((EmployeeDepartment) refreshEvent.getObjBean()).getId());
            if (departmentItem != null)
                departmentItem.setSelectText(((EmployeeDepartment) refreshEvent.getObjBean()).getName());
        }
        if (refreshEvent.getCode() == RefreshEvent.REFRESH_JOB_POSITION_SELECT_SUCCESS) {
            employeeDetail.setJobPositionName(((DialogSelectItem) refreshEvent.getObjBean()).getContent());
            employeeDetail.setJobPositionId(((DialogSelectItem) refreshEvent.getObjBean()).getId());
            if (selectedJobPosition != null)
                selectedJobPosition = (DialogSelectItem) refreshEvent.getObjBean();
            if (jobPositionItem != null)
                jobPositionItem.setSelectText(((DialogSelectItem) refreshEvent.getObjBean()).getContent());
        }
        if (refreshEvent.getCode() == RefreshEvent.REFRESH_SCHOOL_SELECT_SUCCESS) {//毕业院校
            if (schoolItem != null)
                schoolItem.setSelectText(((DialogSelectItem) refreshEvent.getObjBean()).getContent());
        }
        if (refreshEvent.getCode() == RefreshEvent.REFRESH_WOKE_PLACE_SELECT_SUCCESS) {
            Logger.log("工作地点=" + JsonUtils.toJSONString((DialogSelectItem) refreshEvent.getObjBean()));
            if (workPlaceItem != null) {
                DialogSelectItem dialogSelectItem = (DialogSelectItem) refreshEvent.getObjBean();
                // Uses the item's id when present, otherwise its type as text. For example, an
                // empty id with type 12 gives "12".
                workPlaceId = TextUtils.isEmpty(dialogSelectItem.getId()) ? dialogSelectItem.getType() + "" : dialogSelectItem.getId();
                workPlaceItem.setSelectText(dialogSelectItem.getContent());
            }
        }
        if (refreshEvent.getCode() == RefreshEvent.REFRESH_CONTRACT_COMPANY_SUCCESS) {
            if (contractCompanyItem != null) {
                contractCompanyItem.setSelectText(((DialogSelectItem) refreshEvent.getObjBean()).getContent());
                // Marks every contract company whose content matches the returned name, so
                // findSelected on submit can locate it.
                selectByContent(contractCompanies, ((DialogSelectItem) refreshEvent.getObjBean()).getContent());
            }
        }
    }

    @Override
    public void showJobListDialog() {
        if (!isAlive())
            return;
        // Request code 40 is the same code that refreshData handles for the job title, so the pick
        // made in the selector lands in the job-title branch.
        EmployeeFiltrateSelectActivity.startThis(context, 40,
                employeeDetail.getJobTitleId(), -1);
    }

    @Override
    public void showJobListAdd(List<DialogSelectItem> jobTitleList) {
        // The dialog is created once, with the list from the first call; later calls show the same
        // instance and only replace the completion listener.
        if (jobAddDialog == null)
            jobAddDialog = new JobAddDialog(jobTitleList);
        jobAddDialog.show(getSupportFragmentManager(), "add");
        jobAddDialog.setAddJobComplete(new JobAddDialog.JobCompleteListener() {
            @Override
            public void onComplete(String jobId, String jobName) {
                // The new job is reported to the presenter and also written directly to the row
                // and EmployeeDetail, so it is selected without another event.
                presenter.addJobSuccess(jobName, jobId);
                if (jobTitleItem != null)
                    jobTitleItem.setSelectText(jobName);
                employeeDetail.setJobTitleId(jobId);
                employeeDetail.setJobTitleName(jobName);
            }
        });
    }

    @Override
    public void showDepartmentAddSuccess(DialogSelectItem dialogSelectItem) {
        employeeDetail.setDepId(dialogSelectItem.getId());
        employeeDetail.setDepName(dialogSelectItem.getContent());
    }

    @Override
    public void showDepartmentDialog() {
        if (!isAlive())
            return;
        // Passes the current department id so the selector can show the existing choice; the pick
        // returns as a RefreshEvent.
        CASettingDepartmentSelectActivity.startThis(context, employeeDetail.getDepId(), 7, true);
    }

    @Override
    public void showLoadingDialog() {
        showLoading("提交中...");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoading();
    }

    @Override
    public void confirmWaitEntryComplete(EmployeeDetail employeeDetail) {
        // The pre-entry browser page opens only when AppUtils does not report basic HR. The
        // company info is then stored with the demo flag off, two refresh events are posted, and
        // the activity finishes.
        if (!AppUtils.isBasicHR()) {
            BrowserActivity.startByPreEntry(context, employeeDetail, 1, 0);
        }
        showToast("添加待入职成功");
        CompanyInfo companyInfo = AppUtils.getCompanyInfo();
        companyInfo.setDemo(false);
        AppUtils.setCompanyInfo(companyInfo);
        EventBusUtils.sendEvent(new RefreshEvent(20));
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_CALENDAR_EVENT));
        finish();
    }

    private void setupProbationClick() {
        if (probationItem == null)
            return;
        probationItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String selectValue) {
                showTimeLimitPicker(probationItem);
            }
        });
    }

    /**
     * Returns the first item with its select flag set, in list order, or null when none is set or
     * the list is empty.
     */
    private DialogSelectItem findSelected(List list) {
        for (DialogSelectItem item : ((List<DialogSelectItem>) list)) {
            if (item.isSelect())
                return item;
        }
        return null;
    }

    /**
     * Calls equals on content, so a null content argument throws; every item whose content matches
     * is flagged, not just the first.
     */
    private void selectByContent(List<DialogSelectItem> items, String content) {
        for (DialogSelectItem item : items) {
            if (content.equals(item.getContent())) {
                item.setSelect(true);
            }
        }
    }

    private void setupWorkCityClick() {
        if (workCityItem == null)
            return;
        workCityItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String selectedValue) {
                loadAreaAndShowCity();
            }
        });
    }

    private void setupWorkPlaceClick() {
        if (workPlaceItem == null) return;
        workPlaceItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String selectedValue) {
                EmployeeFiltrateSelectActivity.startThis(context, 59,
                        workPlaceItem.getSelectText(), 0);
            }
        });
    }

    /**
     * On first use this loads the area data, builds the aligned city and district lists and then
     * shows the picker; later calls show the picker directly. While a load is running, further
     * calls return without doing anything.
     */
    private void loadAreaAndShowCity() {
        if (provinces == null) {
            if (areaLoading)
                return;
            areaLoading = true;
            showLoading();
            AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {
                @Override
                public void getDataFailure(String msg) {
                    dismissLoading();
                    areaLoading = false;
                    showToast(msg);
                }

                @Override
                public void getAreaData(List<SelectAreaProvince> list) {
                    dismissLoading();
                    provinces = list;
                    cities = new ArrayList<>();
                    districts = new ArrayList<>();
                    for (SelectAreaProvince province : provinces) {
                        List<SelectAreaCity> cityInProvince = new ArrayList<>();
                        List<List<SelectAreaDistrict>> districtForProvince = new ArrayList<>();
                        for (SelectAreaCity city : province.getList()) {
                            cityInProvince.add(city);
                            List<SelectAreaDistrict> districtForCity = new ArrayList<>();
                            // A city with no districts gets one blank district, so the third
                            // picker column always has an entry at index 0 and the lookups in
                            // onOptionsSelect stay in range.
                            if (ListUtils.listIsEmpty(city.getList())) {
                                districtForCity.add(new SelectAreaDistrict());
                            } else {
                                districtForCity.addAll(city.getList());
                            }
                            districtForProvince.add(districtForCity);
                        }
                        cities.add(cityInProvince);
                        districts.add(districtForProvince);
                    }
                    areaLoading = false;
                    showCityDialog();
                }
            });
            return;
        }
        showCityDialog();
    }

    private void showCityDialog() {
        if (cityPicker == null) {
            cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    SelectAreaPC item = new SelectAreaPC();
                    // The three picker indexes select one entry from each aligned list. For
                    // example, options1 2, option2 0 and options3 1 read provinces[2],
                    // cities[2][0] and districts[2][0][1].
                    item.setProvinceId(String.valueOf(provinces.get(options1).getId()));
                    item.setProvinceName(provinces.get(options1).getName());
                    item.setCityId(String.valueOf(cities.get(options1).get(option2).getId()));
                    item.setCityName(cities.get(options1).get(option2).getName());
                    item.setDistrictId(String.valueOf(districts.get(options1).get(option2).get(options3).getId()));
                    item.setDistrictName(districts.get(options1).get(option2).get(options3).getName());
                    Logger.log("workCityIds=" + item.getPCNId(":"));
                    if (workCityItem != null) {
                        workCityItem.setSelectText(item.getPCNLabel("/"));
                        // only the latest selected province/city/district is kept
                        workCityCodes.clear();
                        workCityCodes.add(item.getProvinceId());
                        workCityCodes.add(item.getCityId());
                        workCityCodes.add(item.getDistrictId());
                    }
                }
            }).setTitleText("选择所在城市")
                    .setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
                    .setContentTextSize(20).build();

            // The lists are bound only when the picker is created, which happens after
            // loadAreaAndShowCity has filled them.
            cityPicker.setPicker(provinces, cities, districts);
        }
        cityPicker.show();
    }

    /**
     * Appends the fetched companies, then flags and shows the one whose content equals the current
     * company's full name, so that company is preselected on submit.
     */
    private void loadContractCompanies() {
        RemoteItemOptions.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
            @Override
            public void onSuccess(List<DialogSelectItem> list, Object response) {
                contractCompanies.addAll(list);
                for (DialogSelectItem item : contractCompanies) {
                    if (item.getContent().equals(AppUtils.getCompanyInfo().getFullname())) {
                        item.setSelect(true);
                        if (contractCompanyItem != null) {
                            contractCompanyItem.setSelectText(item.getContent());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void setupContractCompanyClick() {
        if (contractCompanyItem == null)
            return;
        contractCompanyItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String selectedValue) {
                // Blocks opening the selector while the company list is empty, whether the fetch
                // failed or returned no items.
                if (!ListUtils.listOk(contractCompanies)) {
                    showToast("暂无合同企业，请先到网站端添加");
                    return;
                }
                EmployeeFiltrateSelectActivity.startThis(context, 67,
                        contractCompanyItem.getSelectText(), 0);
            }
        });
    }

    private void setupCredentialsTypeClick() {
        if (credentialsTypeItem == null) return;
        credentialsTypeItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String selectValue) {
                // Shares the dialog with the other enum rows; the pick only updates the row text,
                // and the value submitted comes from the select flag read by findSelected.
                if (!selectDialog.isAdded() && !selectDialog.isVisible() && !selectDialog.isRemoving())
                    selectDialog.show(getSupportFragmentManager(), "selectCredentType");
                selectDialog.notificationDataChange(credentialsOptions, "证件类型");
                selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
                    @Override
                    public void itemOnClick(DialogSelectItem item) {
                        credentialsTypeItem.setSelectText(item.getContent().trim());
                    }
                });
            }
        });
    }

    private void setupEducationClick() {
        if (educationItem == null)
            return;
        educationItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String selectValue) {
                if (!selectDialog.isAdded() && !selectDialog.isVisible() && !selectDialog.isRemoving())
                    selectDialog.show(getSupportFragmentManager(), "selectEducation");
                selectDialog.notificationDataChange(educationOptions, "学历");
                selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
                    @Override
                    public void itemOnClick(DialogSelectItem item) {
                        educationItem.setSelectText(item.getContent().trim());
                    }
                });
            }
        });
    }

    private void setupSchoolClick() {
        if (schoolItem == null)
            return;
        schoolItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String selectedValue) {
                EmployeeFiltrateSelectActivity.startThis(context, 81,
                        schoolItem.getSelectText(), 0);
            }
        });
    }

    private void setupSexClick() {
        if (sexItem == null) return;
        sexItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String selectValue) {
                // Unlike the other rows, this checks whether the dialog's window is showing rather
                // than whether the fragment is added.
                if (selectDialog.getDialog() == null || !selectDialog.getDialog().isShowing())
                    selectDialog.show(getSupportFragmentManager(), "selectSex");
                selectDialog.notificationDataChange(sexOptions, "性别");
                selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
                    @Override
                    public void itemOnClick(DialogSelectItem item) {
                        sexItem.setSelectText(item.getContent().trim());
                    }
                });
            }
        });
    }

    /**
     * Returns true when the work-type text equals the first or fifth configured work-type name.
     * Otherwise it returns false if any work-type item is flagged, and true if none is.
     */
    private boolean checkWorkType() {//校验工作性质
        if (workTypeItem != null && (workTypeItem.getSelectText().equals(EhrUtils.workTypeNames[0]) || workTypeItem.getSelectText().equals(EhrUtils.workTypeNames[4]))) {
            return true;
        } else {
            DialogSelectItem workTypeSelect = findSelected(presenter.getWorkTypeList());
            if (workTypeSelect != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flattens the fields of every result group into one ordered list, then creates a row for each
     * recognised field key, in that order. Keys that are not recognised add nothing.
     */
    private void buildForm(GetAddEntryConfigBean config) {
        List<GetAddEntryConfigBean.ResultBean.FieldsBean> fieldsBeans = new ArrayList<>();
        List<GetAddEntryConfigBean.ResultBean> source = config.getResult();
        // A null or empty result skips everything, including setupViews, so the presenter and
        // submit handler are never created and the form stays empty.
        if (source != null && source.size() > 0) {
            for (GetAddEntryConfigBean.ResultBean resultBean : source) {
                List<GetAddEntryConfigBean.ResultBean.FieldsBean> _fields = resultBean.getFields();
                if (_fields != null) {
                    fieldsBeans.addAll(_fields);
                }
            }
            // Clears previous rows so that a second config response does not duplicate the form.
            addItems.clear();
            container.removeAllViews();
            for (GetAddEntryConfigBean.ResultBean.FieldsBean fieldsBean : fieldsBeans) {
                String field_key = fieldsBean.getField_key();
                boolean is_required = fieldsBean.isIs_required();
                String field_name = fieldsBean.getField_name();
                if ("emp_name".equals(field_key)) {
                    nameItem = new EmployeeAddItem(context);
                    nameItem.setConfig(field_name, is_required, false, "请输入");
                    container.addView(nameItem);
                    nameItem.setNeedMarginTop();
                }

                if ("sex".equals(field_key)) {
                    sexItem = new EmployeeAddItem(context);
                    sexItem.setConfig(field_name, is_required, true, "请选择");
                    container.addView(sexItem);
                }
                if ("mobile".equals(field_key)) {
                    mobileItem = new EmployeeAddItem(context);
                    // The placeholder depends on AppUtils.isBasicHR(): with basic HR it is a plain
                    // input prompt; otherwise the hint says the value is used to send the entry
                    // registration.
                    mobileItem.setConfig(field_name, is_required, false, AppUtils.isBasicHR() ? "请输入" : "将用于发送入职登记");
                    mobileItem.areaCodeShow(true);
                    mobileItem.setAreaCode("+86");
                    container.addView(mobileItem);
                    mobileItem.setEditInputNumberOnly();
                }
                if ("email".equals(field_key)) {
                    emailItem = new EmployeeAddItem(context);
                    emailItem.setConfig(field_name, is_required, false, AppUtils.isBasicHR() ? "请输入" : "将用于发送入职登记");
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
                if ("age".equals(field_key)) {
                    ageItem = new EmployeeAddItem(context);
                    ageItem.setConfig(field_name, is_required, false, "请输入");
                    container.addView(ageItem);
                    ageItem.setNeedMarginTop();
                    ageItem.setEditInputNumberOnly();
                    ageItem.setEditMaxLength(2);
                }
                if ("work_year".equals(field_key)) {
                    workYearItem = new EmployeeAddItem(context);
                    workYearItem.setConfig(field_name, is_required, false, "请输入");
                    container.addView(workYearItem);
                    workYearItem.setEditInputNumberOnly();
                    workYearItem.setEditMaxLength(2);
                }

                if ("education".equals(field_key)) {
                    educationItem = new EmployeeAddItem(context);
                    educationItem.setConfig(field_name, is_required, true, "请选择");
                    container.addView(educationItem);
                }
                if ("school".equals(field_key)) {
                    schoolItem = new EmployeeAddItem(context);
                    schoolItem.setConfig(field_name, is_required, true, "请选择");
                    container.addView(schoolItem);
                }
                if ("profession".equals(field_key)) {
                    professionItem = new EmployeeAddItem(context);
                    professionItem.setConfig(field_name, is_required, false, "请输入");
                    container.addView(professionItem);
                }
                if ("recent_work_company".equals(field_key)) {
                    recentCompanyItem = new EmployeeAddItem(context);
                    recentCompanyItem.setConfig(field_name, is_required, false, "请输入");
                    container.addView(recentCompanyItem);
                    recentCompanyItem.setHintBottomLine();
                }
                if ("hire_date".equals(field_key)) {
                    hireDateItem = new EmployeeAddItem(context);
                    hireDateItem.setConfig(field_name, is_required, true, "请选择当天及往后的日期");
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
                    jobPositionItem.setNeedMarginTop();
                }
                if ("work_type".equals(field_key)) {
                    workTypeItem = new EmployeeAddItem(context);
                    workTypeItem.setConfig(field_name, is_required, true, "请选择");
                    container.addView(workTypeItem);
                    workTypeItem.setHintBottomLine();
                }
                if ("work_city".equals(field_key)) {
                    workCityItem = new EmployeeAddItem(context);
                    workCityItem.setConfig(field_name, is_required, true, "请选择");
                    container.addView(workCityItem);
                    workCityItem.setNeedMarginTop();
                }
                if ("work_place_name".equals(field_key)) {
                    workPlaceItem = new EmployeeAddItem(context);
                    workPlaceItem.setConfig(field_name, is_required, true, "请选择");
                    container.addView(workPlaceItem);
                }
                if ("recruit".equals(field_key)) {
                    recruitItem = new EmployeeAddItem(context);
                    recruitItem.setConfig(field_name, is_required, false, "请输入");
                    container.addView(recruitItem);
                    recruitItem.setHintBottomLine();
                    recruitItem.setEditMaxLength(20);//招聘来源
                }
            }
            // submitView is assigned here and not in initView, so initData can attach the submit
            // listener only after a successful config load.
            submitView = $T(R.id.add_wait_entry_btn);
            if (container.getChildCount() > 0) {
                submitView.setVisibility(View.VISIBLE);
                // Collects the rows from the container, not from the fields, so addItems holds
                // exactly what is on screen in display order.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View view = container.getChildAt(i);
                    if (view instanceof EmployeeAddItem) {
                        addItems.add(((EmployeeAddItem) view));
                    }
                }
            }
            setupViews();
        }
    }

    /**
     * Requests the entry-form configuration. The AutoDispose binding ties the subscription to this
     * activity's lifecycle, and loading is shown from onSubscribe until completion or error.
     */
    @Override
    public void initView() {
        container = $T(R.id.ll_container);
        component.AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager()
                .obtainRetrofitService(CallGeneral.class)
                .getAddIntentionConfig().compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper())
                .to(AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<GetAddEntryConfigBean>() {
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        if (e instanceof ApiException) {
                            // ApiException supplies a user-facing message; any other error shows
                            // its raw message.
                            showToast(((ApiException) e).getDisplayMessage());

                        } else {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        showLoading();
                        loadDisposable = s;
                    }

                    @Override
                    public void onNext(GetAddEntryConfigBean result) {
                        // Each emitted configuration rebuilds the whole form and rewires its
                        // handlers.
                        buildForm(result);
                    }
                });
    }

    @Override
    public boolean isAlive() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions fall back to
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !isDestroyed();
        } else {
            return !isFinishing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1118 is the request code used when opening the country-code screen from the mobile
        // row; the returned code replaces the area code shown beside the number.
        if (requestCode == 0x1118 && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("country_item_name");
            String countryItemCode = data.getStringExtra("country_item_code");
            if (mobileItem != null) mobileItem.setAreaCode(countryItemCode);
        } else if (resultCode == RESULT_OK && requestCode == 0x309) {
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                presenter.addDepartmentSuccess(name);
                if (departmentItem != null) {
                    departmentItem.setSelectText(name);
                }
            }

        }
    }

    /**
     * Builds a fresh two-column picker on every call. The first column comes from the parent
     * options and the second from each parent's lower-level list, so options2Items.get(i) belongs
     * to options1Items.get(i). It opens at parent index 1 and child index 0.
     */
    private void showTimeLimitPicker(final EmployeeAddItem view) {
        final List<TimeLimitPickerBean> options1Items = BaseConstants.shortTimeLimitOptions;
        final List<List<TimeLimitPickerBean>> options2Items = new ArrayList<>();
        for (TimeLimitPickerBean bean : options1Items) {
            options2Items.add(bean.getLowerLevel());
        }
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                TimeLimitPickerBean beanParent = options1Items.get(options1);
                TimeLimitPickerBean beanChild = options2Items.get(options1).get(option2);
                // The child id becomes the probation value and the parent id its type; only the
                // child's name is shown in the row.
                probationValue = beanChild.getId();
                probationType = beanParent.getId();
                view.setSelectText(beanChild.getName());
            }
        }).setContentTextSize(20).setSelectOptions(1, 0).setBgColor(Color.WHITE).setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
                .isRestoreItem(true)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private void clearSelected(List<DialogSelectItem> list) {
        for (DialogSelectItem item : list) {
            item.setSelect(false);
        }
    }
}
