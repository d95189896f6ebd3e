/*
 * Shows the confirm-entry form for a pre-hire employee and submits it. An EmployeeDetail read from
 * the launching intent fills the fields, and each picker, dialog or returned event writes its
 * choice back into that same object. The submit button hands the object to the presenter. An
 * EmployeeEntryPresenter keeps selection state and does the loading, and it calls back through the
 * View2 methods here to show screens, tips and results. Picks made in other screens come back as
 * event-bus RefreshEvents to refreshData, or through onActivityResult. On a successful submit the
 * screen broadcasts refresh and close events, opens the employee detail screen and finishes.
 */
package com.dravivex.ehr.ui.employee.entry.doentry;

import app.helper.DateUtils2;
import app.helper.EventBusUtils;
import app.helper.JobGradePicker;
import app.util2.Logger;
import app.helper.WorkTypeSelect;
import app.util3.DepManageManager;
import app.util3.JsonUtils;
import app.util3.SelectHolder;
import app.util4.EhrUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dravivex.common.sdk.common.BaseConstants;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.ProbationBean;
import com.dravivex.common.sdk.entity.TimeLimitPickerBean;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.ehr.entity.JobNoRule;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.add.ChangeJobNoActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.ui.employee.add.JobAddDialog;
import com.dravivex.ehr.ui.employee.add.SelectDialog;
import com.dravivex.ehr.ui.employee.add.WorkPlaceAddActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.entry.EntryEmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import employeeentry.EmployeeEntryContract;
import employeeentry.EmployeeEntryPresenter;
import employeeentry.EntryMenuListener;
import employeeentry.EntrySingleMenuListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registers the screen under this router path, so it can be opened by path as well as through
 * startThis.
 */
@Route(path = "/old/hr/DoEmployeeEntryActivityActivity")
public class DoEmployeeEntryActivity extends BaseActivity implements EmployeeEntryContract.View2 {
    /**
     * Intent key under which startThis stores the serializable EmployeeDetail and initData reads
     * it back.
     */
    public static final String EXTRA_EMPLOYEE_DETAIL = "employeeDetail";
    public TitleBar titleBar;
    public EmployeeAddItem workTypeItem;
    public EmployeeAddItem nameItem;
    public EmployeeAddItem departmentItem;
    public EmployeeAddItem jobItem;
    public EmployeeAddItem jobLevelItem;
    public EmployeeAddItem jobPositionItem;
    public EmployeeAddItem predictDateItem;
    public EmployeeAddItem tryDateItem;
    public EmployeeAddItem companyItem;
    public EmployeeAddItem addressItem;
    public EmployeeAddItem emailItem;
    public TextView submitButton;

    public EmployeeAddItem jobNumberItem;
    public LinearLayout empNoLayout;
    public TextView lastTipsView;
    /**
     * Last status passed to setJobNoView; while it equals 3 the job-number text watcher skips
     * server checks.
     */
    public int jobNoStatus;
    public EmployeeAddItem workStateItem;

    public TextView changeRuleView;
    public TextView regetRuleView;

    /**
     * Created in initData with this activity as its view; every field handler delegates loading
     * and selection bookkeeping to it.
     */
    public EmployeeEntryContract.Presenter presenter;
    /**
     * Single model for the whole form, taken from the intent; pickers and events mutate it in
     * place, and submit sends it as is.
     */
    public EmployeeDetail employeeDetail;
    public SelectDialog selectDialog;
    /**
     * Captured once in initData; it gives the default hire date and is the latest date the
     * hire-date picker accepts.
     */
    public Calendar calendar;
    /**
     * Created on the first showJobListAdd call and reused after that, so the list passed to later
     * calls is not used.
     */
    public JobAddDialog jobAddDialog;

    @Override
    public int getViewRes() {
        return R.layout.activity_do_employee_entry;
    }

    @Override
    public void init() {
        // Views must be bound before initData runs, because initData reads and wires every one of
        // them.
        titleBar = $T(R.id.do_employee_entry_title);
        workTypeItem = $T(R.id.do_employee_entry_work_type);
        nameItem = $T(R.id.do_employee_entry_name);
        departmentItem = $T(R.id.do_employee_entry_department);
        jobItem = $T(R.id.do_employee_entry_job);
        jobLevelItem = $T(R.id.do_employee_entry_job_level);
        jobPositionItem = $T(R.id.do_employee_entry_job_position);
        predictDateItem = $T(R.id.do_employee_entry_predict_date);
        tryDateItem = $T(R.id.do_employee_entry_try_date);
        companyItem = $T(R.id.do_employee_entry_company);
        addressItem = $T(R.id.do_employee_entry_address);
        emailItem = $T(R.id.do_employee_entry_email);
        submitButton = $T(R.id.do_employee_entry_btn);
        titleBar.setTitle("确认入职");

        jobNumberItem = $T(R.id.employee_add_job_number);
        empNoLayout = $T(R.id.ll_emp_no);
        lastTipsView = $T(R.id.tv_last_tips);
        workStateItem = $T(R.id.employee_add_work_state);

        changeRuleView = $(R.id.tv_change_rule);
        regetRuleView = $(R.id.tv_reget_rule);
        initData();
    }

    @Override
    public void setJobNoView(boolean show, String tips, String jobNo, String jobRule, int status) {
        // Only the status and the non-null tips and job number are applied; null tips or a null
        // job number leave the current text in place.
        jobNoStatus = status;

        if (tips != null) {
            Logger.log("tvLastTipsText=" + tips);
            lastTipsView.setText(tips);

        }
        if (jobNo != null) {
            jobNumberItem.setEditText(jobNo);
        }

    }

    @Override
    public void setJobNoTips(boolean error, String tip, boolean th) {

        // When the flag is set, the tip is wrapped in a font tag and rendered through
        // Html.fromHtml, so it shows in orange. Otherwise it is set as plain text.
        if (th) {
            lastTipsView.setText(Html.fromHtml("<font color='#ff9900'>" + tip + "</font>"));

        } else {
            lastTipsView.setText(tip);
        }
    }

    @Override
    public void confirmEntryComplete(boolean isSuccess, String employeeId) {
        // A failed submit does nothing here, and the form stays open for another try.
        if (isSuccess) {
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.DO_ENTRY_EMPLOYEE));
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_CALENDAR_EVENT));
            // Close events go out before the new screen starts, so the earlier screens of this
            // flow shut down while employee detail opens on top.
            EventBusUtils.sendEvent(new CloseActivityEvent(EntryEmployeeDetailActivity.class.getSimpleName())); // 全局关闭预入职员工详情页面
            EventBusUtils.sendEvent(new CloseActivityEvent(BrowserActivity.class.getName()));
            //跳转到员工详情
            EmployeeDetailActivity.startThis(context, employeeId);
            finish();
        }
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
    public boolean isAlive() {
        // From API 17, isDestroyed is used; older versions only offer isFinishing, which is used
        // instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !isDestroyed() : !isFinishing();
    }

    private void initData() {
        presenter = new EmployeeEntryPresenter(this);
        selectDialog = new SelectDialog();
        calendar = Calendar.getInstance();
        // No null check follows, so the activity requires a caller to have supplied the extra, as
        // startThis does.
        employeeDetail = (EmployeeDetail) getIntent().getSerializableExtra(EXTRA_EMPLOYEE_DETAIL);

        // Asks the presenter for the job-number rule and initial value; results arrive through
        // setJobNoView and the visibility setters.
        presenter.initEmpJobNoInfo();

        jobNumberItem.setEditMaxLength(20);//设置工号输入框字符长度

        $T(R.id.tv_change_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goChangeJobRuleActivity(); // 跳转更改工号规则页面
            }
        });

        $T(R.id.tv_reget_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.initEmpJobNoInfo(); // 放弃修改，重置初始值
            }
        });

        // 输入框监听
        jobNumberItem.setEditTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to a non-empty value triggers a presenter check, so typing sends one
                // check per keystroke. Empty text is never checked.
                if (!TextUtils.isEmpty(s.toString()) && jobNoStatus != 3) {//输入完后的回调
                    presenter.checkEmpNo(s.toString());
                }
            }
        });

        int workState = employeeDetail.getWorkStatus();
        // The presenter marks the matching entry of its work-state list; if none matches,
        // getWorkStateSelect returns null and the field is blanked.
        presenter.setWorkStateSelect(workState);//将想要员工状态列表中的一项设为选中状态
        DialogSelectItem workStateItemSelect = presenter.getWorkStateSelect();
        if (workStateItemSelect != null) {
            workStateItem.setSelectText(workStateItemSelect.getContent());
            // Writes back the selected entry's type, so the model holds the presenter's value
            // rather than the raw intent value.
            employeeDetail.setWorkStatus(workStateItemSelect.getType());
        } else {
            workStateItem.setSelectText("");
        }

        // 状态点击监听
        workStateItem.setAddItemClick(new ListMenuHandler() {
            @Override
            public void onItemClick(String value) {

                // The list depends on the current work type, so it is fetched again on every click
                // rather than cached.
                List<DialogSelectItem> workStateList = presenter.getWorkStateList(employeeDetail.getWorkType());
                new MenuDialog.Builder<>(DoEmployeeEntryActivity.this).setGravity(Gravity.CENTER).setTitle("员工状态").showSelect(true).setList(workStateList).setCanceledOnTouchOutside(false)
                        .setListener(new EntryMenuListener(this, workStateList)).show();
            }

            public void onSelect(List<DialogSelectItem> list, BaseDialog baseDialog, int position, DialogSelectItem selectItem) {
                // Clears every flag first, so only the chosen entry stays marked selected in the
                // list shown next time.
                for (DialogSelectItem item : list) {
                    item.setSelect(false);
                }
                selectItem.setSelect(true);
                workStateItem.setSelectText(selectItem.getContent());
                employeeDetail.setWorkStatus(selectItem.getType());

                DialogSelectItem probationItem = presenter.getProbationSelect();
                // Changing state can make an existing probation choice invalid; then the presenter
                // selection, the field text and the model's ProbationBean are all reset together.
                if (selectItem.getType() == 1 && (probationItem != null && probationItem.getType() == 0)) {//状态类型为1且之前的试用期选项类型为0时，清空试用期
                    presenter.clearProbationSelect();
                    tryDateItem.setSelectText("");
                    employeeDetail.setProbation(new ProbationBean());
                }

            }
        });

        ProbationBean probation = employeeDetail.getProbation();
        // Rebuilds the label from the two-level option table: find the outer option whose id
        // equals the probation type, then the inner option whose id equals its value. The text is
        // blanked first, so a missing match leaves the field empty.
        if (probation != null && !TextUtils.isEmpty(probation.getType())) {
            tryDateItem.setSelectText("");
            for (TimeLimitPickerBean pickerBean : BaseConstants.shortTimeLimitOptions) {
                if (pickerBean.getId().equals(probation.getType())) {
                    for (TimeLimitPickerBean bean : pickerBean.getLowerLevel()) {
                        if (bean.getId().equals(probation.getValue())) {
                            tryDateItem.setSelectText(bean.getName());
                            break;
                        }
                    }
                    break;
                }
            }
        } else {
            // Replacing a missing or typeless probation with an empty bean means later code
            // reading getProbation gets a non-null object.
            employeeDetail.setProbation(new ProbationBean());
        }

        tryDateItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String value) {
                showProbationPicker(tryDateItem);
            }
        });

        // 获取工作性质列表，设置当前工作性质并添加选择工作性质的监听
        presenter.getWorkTypeList(new SelectHolder.Callback2<List<DialogSelectItem>>() {
            @Override
            public void onFailure(String err) {
                showToast(err);
            }

            @Override
            public void onSuccess(List<DialogSelectItem> dialogSelectItems, List<DialogSelectItem> items) {
                //目前入职人的工作性质
                presenter.setWorkTypeSelect(employeeDetail.getWorkType());
                DialogSelectItem workTypeSelect = presenter.getWorkTypeSelect();
                String workTypeName = workTypeSelect == null ? "" : workTypeSelect.getContent();

                workTypeItem.setSelectText(workTypeName);
                // The work-state field is enabled only when WorkTypeSelect reports the employee's
                // current type as not needing state handling.
                workStateItem.setEnable(WorkTypeSelect.getInstance().isNotNeedHandleWorkState("", employeeDetail.getWorkType()));
                presenter.changeProbationWorkState(employeeDetail.getWorkType());
                // The dialog shows the first list from the callback; EntrySingleMenuListener is
                // given this handler, whose onSelect applies the choice.
                workTypeItem.setAddItemClick(new MenuClickHandler() {
                    public void onSelect(BaseDialog baseDialog, int position, DialogSelectItem item) {
                        // 选择工作性质之后
                        presenter.setWorkTypeSelect(item.getType());
                        workTypeItem.setSelectText(item.getContent());
                        employeeDetail.setWorkType(item.getType());
                        // Same rule as the initial setup: types that need state handling lock the
                        // work-state field, and other types unlock it again.
                        if (!WorkTypeSelect.getInstance().isNotNeedHandleWorkState("", item.getType())) {
                            workStateItem.setEnable(false);
                        } else {
                            if (!workStateItem.getEnable()) { //原先不可用
                                workStateItem.setEnable(true); // 恢复可用
                            }

                        }
                        // Lets the presenter adjust probation rules for the new type; it reports
                        // back through updateProbationView.
                        presenter.changeProbationWorkState(item.getType());
                    }

                    @Override
                    public void onItemClick(String value) {
                        new MenuDialog.Builder<>(DoEmployeeEntryActivity.this).setGravity(Gravity.CENTER).setTitle("工作性质").showSelect(true).setList(dialogSelectItems).setCanceledOnTouchOutside(false)
                                .setListener(new EntrySingleMenuListener(this)).show();
                    }
                });

            }


        });
        // 姓名
        nameItem.setEditText(employeeDetail.getEmpName());
        // Called after setEditText so the cursor position matches the name just filled in.
        nameItem.setEditTextSelection();

        // 部门
        presenter.setDepartmentSelect(employeeDetail.getDepName(), employeeDetail.getDepId());
        departmentItem.setSelectText(employeeDetail.getDepName());
        // The department is marked required unless DepManageManager reports that all departments
        // are selectable.
        departmentItem.isRequest(!DepManageManager.getInstance().isSelectAll());
        departmentItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {

            @Override
            public void onItemClick(String value) {
                // The presenter loads the departments and answers through showDepartmentDialog;
                // the choice then comes back as a department-select RefreshEvent.
                presenter.loadDepartmentList(22);
            }

        });

        //职位
        presenter.setJobSelect(employeeDetail.getJobTitleName(), employeeDetail.getJobTitleId());
        jobItem.setSelectText(employeeDetail.getJobTitleName());
        jobItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String value) {
                // The presenter answers through showJobListDialog or showJobListAdd; the choice
                // arrives as event code 40 or through the add dialog's listener.
                presenter.loadJobList(22);
            }

        });

        //职级
        Logger.log("mEmployeeDetail.2=" + JsonUtils.toJSONString(employeeDetail));
        jobLevelItem.setSelectText(employeeDetail.getJobLevelName());
        jobLevelItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String value) {
                // The grade picker writes both name and id into the model and the field as soon as
                // a grade is chosen.
                JobGradePicker picker = new JobGradePicker(context, 0);
                picker.setJobGradeSuccessListener(new JobGradePicker.JobGradeSelectListener() {
                    @Override
                    public void onSuccess(JobGrade jobGrade, int select) {
                        employeeDetail.setJobLevelName(jobGrade.getName());
                        employeeDetail.setJobLevelId(jobGrade.getId());
                        jobLevelItem.setSelectText(jobGrade.getName());
                    }
                });
                picker.showJobGradeSelect();
            }

        });

        //职务
        jobPositionItem.setSelectText(employeeDetail.getJobPositionName());
        jobPositionItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String value) {
                // Opens the shared filter-select screen with the current text; the result comes
                // back as a job-position RefreshEvent.
                EmployeeFiltrateSelectActivity.startThis(context, 89, jobPositionItem.getSelectText(), -1);
            }
        });

        //预入职日期
        String formatDate = DateUtils2.getFormatDate("yyyy-MM-dd", calendar.getTime());
        // Today's date is written to the model at once, so a submit without touching the picker
        // still carries a hire date.
        predictDateItem.setSelectText(formatDate);
        employeeDetail.setHireDate(formatDate);
        predictDateItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String value) {
                EhrUtils.showDatePickerDialog(DoEmployeeEntryActivity.this, null, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        int yearNow = calendar.get(Calendar.YEAR);
                        int monthNow = calendar.get(Calendar.MONTH);
                        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
                        //月份的范围为0-11。
                        if (year > yearNow || (year == yearNow && month > monthNow) || (year == yearNow && month == monthNow && dayOfMonth > dayNow)) {
                            showToast("请选择当天或往前的日期");
                            return;
                        }

                        // DatePicker months run from 0, so month + 1 with %02d gives two digits;
                        // month 8 and day 3 become "-09-03".
                        String date = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                        predictDateItem.setSelectText(date);
                        employeeDetail.setHireDate(date);
                    }
                });
            }
        });


        //合同公司
        Logger.log("合同公司：" + employeeDetail.getContractCompanyName());
        // The first load runs at start-up with the current company name, and the presenter can
        // call setCompanyText with a match. The click handler repeats the load with a different
        // code, which leads to showCompanyDialog.
        presenter.loadCooperationCompany(44, employeeDetail.getContractCompanyName());
        companyItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String value) {
                presenter.loadCooperationCompany(22, employeeDetail.getContractCompanyName());
            }
        });

        //工作地区
        addressItem.setSelectText(employeeDetail.getWorkPlaceName());
        addressItem.setAddItemClick(new EmployeeAddItem.ItemClickListener() {
            @Override
            public void onItemClick(String value) {//跳转选择地区
                // The chosen place returns as a work-place-select RefreshEvent and updates both
                // the field and the model.
                EmployeeFiltrateSelectActivity.startThis(context, 59, addressItem.getSelectText(), -1);
            }
        });

        // Only the name, job number and email are edit fields; they are copied into the model at
        // submit, while every other field updated it earlier.
        emailItem.setEditText(employeeDetail.getWorkEmail());


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops before touching the model when EhrUtils reports the people limit is
                // exceeded.
                if (EhrUtils.isOverPeopleNumberLimit(context)) return;
                employeeDetail.setEmpNo(jobNumberItem.getEditText());
                employeeDetail.setEmpName(nameItem.getEditText());

                employeeDetail.setWorkEmail(emailItem.getEditText());
                // The pre-hire record's own id is sent as the intention employee id, linking the
                // submitted entry to that record.
                employeeDetail.setIntentionEmployeeId(employeeDetail.getId());
                presenter.subInfo(employeeDetail);
            }
        });

    }

    @Override
    public void setWorkStateText(String value, int status) {
        // The status is always stored, even when value is null and the shown text stays unchanged.
        employeeDetail.setWorkStatus(status);//申请人员工状态
        if (value != null) {
            workStateItem.setSelectText(value);
        }
    }


    @Override
    public void setChangeJobRuleVisibleGone(int visibleGone) {//设置“去更改”显隐性
        changeRuleView.setVisibility(visibleGone);
    }

    @Override
    public void setRegetJobRuleVisibleGone(int visibleGone) {
        regetRuleView.setVisibility(visibleGone);
    }

    @Override
    public void goChangeJobRuleActivity(ArrayList<JobNoRule> rules, String defaultRuleName) {
        // Rule changes made there return as a REFRESH_CHANGE_JOBNO event, which reloads the
        // job-number info.
        ChangeJobNoActivity.start(context, rules, defaultRuleName);
    }

    @Override
    public void updateProbationView(boolean isRequest) {
        // Only toggles the required mark on the probation field; the current probation choice is
        // kept.
        tryDateItem.isRequest(isRequest);
    }


    public static void startThis(Context context, EmployeeDetail employeeDetail) {
        Intent intent = new Intent(context, DoEmployeeEntryActivity.class);
        // EmployeeDetail travels as a serializable extra, so the screen edits its own deserialized
        // object, not the caller's instance.
        intent.putExtra(EXTRA_EMPLOYEE_DETAIL, employeeDetail);
        context.startActivity(intent);
    }


    @Subscribe
    public void refreshData(RefreshEvent event) {
        switch (event.getCode()) {
            case 40:
                employeeDetail.setJobTitleName(((DialogSelectItem) event.getObjBean()).getContent());
                employeeDetail.setJobTitleId(((DialogSelectItem) event.getObjBean()).getId());
                jobItem.setSelectText(((DialogSelectItem) event.getObjBean()).getContent());
                break;
            case RefreshEvent.REFRESH_CHANGE_JOBNO:
                presenter.initEmpJobNoInfo();
                break;
            case RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE:
                employeeDetail.setDepName(((EmployeeDepartment) event.getObjBean()).getName());
                employeeDetail.setDepId(((EmployeeDepartment) event.getObjBean()).getId());
                departmentItem.setSelectText(((EmployeeDepartment) event.getObjBean()).getName());
                break;
            case RefreshEvent.REFRESH_CONTRACT_COMPANY_SUCCESS:
                if (companyItem != null) {
                    companyItem.setSelectText(((DialogSelectItem) event.getObjBean()).getContent());
                    employeeDetail.setContractCompanyName(((DialogSelectItem) event.getObjBean()).getContent());
                    employeeDetail.setContractCompanyId(((DialogSelectItem) event.getObjBean()).getId());
                }
                break;
            case RefreshEvent.REFRESH_WOKE_PLACE_SELECT_SUCCESS:
                // The field shows the trimmed name, while the model keeps the text as received.
                addressItem.setSelectText(((DialogSelectItem) event.getObjBean()).getContent().trim());
                employeeDetail.setWorkPlaceName(((DialogSelectItem) event.getObjBean()).getContent());
                break;
            case RefreshEvent.REFRESH_ADD_WORK_PLACE_SUCCESS:
                DialogSelectItem item = ((DialogSelectItem) event.getObjBean());
                addressItem.setSelectText(item.getContent());
                // A newly added place is also passed to the presenter so its list includes it.
                presenter.addWorkAddressSuccess(item.getContent(), item.getId());
                employeeDetail.setWorkPlaceName(item.getContent());
                break;
            case RefreshEvent.REFRESH_JOB_POSITION_SELECT_SUCCESS:
                employeeDetail.setJobPositionName(((DialogSelectItem) event.getObjBean()).getContent());
                employeeDetail.setJobPositionId(((DialogSelectItem) event.getObjBean()).getId());
                jobPositionItem.setSelectText(((DialogSelectItem) event.getObjBean()).getContent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加部门后设置
        if (resultCode == RESULT_OK) {
            // A result with code 777 carries a department name in the "name" extra; an empty name
            // is ignored.
            if (requestCode == 777) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    presenter.addDepartmentSuccess(name);
                    departmentItem.setSelectText(name);
                }
            }
        }
    }

    @Override
    public void setCompanyText(DialogSelectItem item) {
        // Called by the presenter after it matches or loads a company; the model and the field get
        // the same name.
        employeeDetail.setContractCompanyName(item.getContent());
        employeeDetail.setContractCompanyId(item.getId());
        companyItem.setSelectText(item.getContent());
    }


    @Override
    public void showDepartmentDialog() {
        // Presenter callbacks can arrive after the screen is gone, so screen launches are skipped
        // once isAlive is false.
        if (!isAlive()) return;
        CASettingDepartmentSelectActivity.startThis(this, employeeDetail.getDepId(), 7, true);
    }


    @Override
    public void showCompanyDialog(List<DialogSelectItem> list) {
        EmployeeFiltrateSelectActivity.startThis(context, 67, companyItem.getSelectText(), 0);
    }

    @Override
    public void showJobListAdd(List<DialogSelectItem> list) {
        if (jobAddDialog == null) {
            jobAddDialog = new JobAddDialog(list);
        }
        // The completion listener is set again on each show; setting it replaces any earlier one,
        // so only the latest is notified.
        jobAddDialog.show(getSupportFragmentManager(), "add");
        jobAddDialog.setAddJobComplete(new JobAddDialog.JobCompleteListener() {
            @Override
            public void onComplete(String id, String title) {
                presenter.addJobSuccess(title, id);
                jobItem.setSelectText(title);
                employeeDetail.setJobTitleId(id);
                // The title is trimmed for the model but shown untrimmed in the field.
                employeeDetail.setJobTitleName(title.trim());
            }

        });
    }

    @Override
    public void showJobListDialog() {
        if (!isAlive()) return;
        EmployeeFiltrateSelectActivity.startThis(context, 40, employeeDetail.getJobTitleId(), -1);
    }

    @Override
    public void showDepartmentAddSuccess(DialogSelectItem item) {
        employeeDetail.setDepId(item.getId());
        // Only the model is updated here; the department field's text is set by onActivityResult.
        employeeDetail.setDepName(item.getContent().trim());
    }

    @Override
    public void showWorkAddressAddDialog(List<DialogSelectItem> list) {
        WorkPlaceAddActivity.startThis(this);
    }

    @Override
    public void showWorkAddressDialog(List<DialogSelectItem> list) {//地区选择
        if (!isAlive()) return;
        EmployeeFiltrateSelectActivity.startThis(context, 59, employeeDetail.getWorkPlaceName(), -1);
    }

    private void showProbationPicker(EmployeeAddItem addItem) {
        // options2Items is built in the same order as options1Items, so index options1 gives the
        // inner list that belongs to the chosen outer option.
        List<TimeLimitPickerBean> options1Items = BaseConstants.shortTimeLimitOptions;
        List<List<TimeLimitPickerBean>> options2Items = new ArrayList<>();
        for (TimeLimitPickerBean item1 : options1Items) {
            options2Items.add(item1.getLowerLevel());
        }
        OptionsPickerView msgOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                TimeLimitPickerBean period = options1Items.get(options1);
                TimeLimitPickerBean value = options2Items.get(options1).get(option2);

                DialogSelectItem mWorkStateSelect = presenter.getWorkStateSelect();
                // When this pair is picked in work-state type 1, the stored probation becomes an
                // empty bean, and the field text keeps whatever it showed before.
                if ("2".equals(period.getId()) && "0".equals(value.getId()) && mWorkStateSelect != null && mWorkStateSelect.getType() == 1) { //选择在试状态下，试用期项不可以选择无试用期选项
                    showToast("试用状态下不可选择无试用期");
                    employeeDetail.setProbation(new ProbationBean());
                } else {
                    addItem.setSelectText(value.getName());
                    // The bean stores the inner id as its value and the outer id as its type,
                    // which is the pair the start-up label lookup matches against.
                    employeeDetail.setProbation(new ProbationBean(value.getId(), period.getId()));
                    employeeDetail.setProbation_text("");
                }
            }
        }).setContentTextSize(20).setSelectOptions(1, 0).setBgColor(Color.WHITE).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setCancelColor(ContextCompat.getColor(this, R.color.c80848F)).setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A)).isRestoreItem(true).build();
        msgOptions.setPicker(options1Items, options2Items);
        msgOptions.show();
    }

    /**
     * Click listener of a field whose list dialog hands back the list and the chosen item.
     */
    public abstract static class ListMenuHandler implements EmployeeAddItem.ItemClickListener {
        /**
         * The work-state field's handler implements this; EntryMenuListener is given both the
         * handler and the list it shows, so the whole list can be updated on a pick.
         */
        public abstract void onSelect(List<DialogSelectItem> list, BaseDialog baseDialog, int position, DialogSelectItem selectItem);
    }

    /**
     * Click listener of a field whose list dialog hands back the chosen item.
     */
    public abstract static class MenuClickHandler implements EmployeeAddItem.ItemClickListener {
        /**
         * The work-type field's handler implements this; EntrySingleMenuListener is given only the
         * handler, so just the chosen item is passed back.
         */
        public abstract void onSelect(BaseDialog baseDialog, int position, DialogSelectItem item);
    }

}
