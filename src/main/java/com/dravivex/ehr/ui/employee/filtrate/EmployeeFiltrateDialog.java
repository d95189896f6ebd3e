/*
 * Collects employee filter criteria in a dialog fragment and posts them on the event bus as an
 * EmployeeFiltrateParams. Work status, sex and tenure selectors are filled from the fixed
 * label/value arrays, and work type is filled from an asynchronous lookup. Department, job title,
 * contract company, work place, job grade and sort order are picked on other screens, whose
 * results return as RefreshEvents to getData and are staged in selectedParams and selectedLabels.
 * submitFilter merges the staged values with the selector and text-field values into a fresh
 * filterParams, posts it with REFRESH_FILTRATE_SURE and hides the dialog, while resetFilter clears
 * everything and posts an empty params object.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import app.helper.EventBusUtils;
import app.helper.JobGradePicker;
import app.util2.Logger;
import app.helper.WorkTypeSelect;
import app.util3.SelectHolder;
import app.util4.EhrUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.WorkArea;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.ehr.entity.Duration;
import com.dravivex.ehr.entity.EmployeeFiltrateParams;
import com.dravivex.ehr.entity.EmployeeFiltrateSelectEntity;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.ui.employee.add.SelectDialog;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Back press and a tap on the outer layout both call hideDialog instead of dismissing, so views,
 * selectedParams and entered text stay in place for the next time the dialog is shown.
 */
public class EmployeeFiltrateDialog extends BaseDialogFragment {

    public static final String TAG = "EmployeeFiltrateActivity";

    // 显示类型，对应 allLayouts 中的位置
    public static final int TYPE_WORK_STATUS = 0;
    public static final int TYPE_WORK_TYPE = 1;
    public static final int TYPE_DEP = 2;
    public static final int TYPE_JOB = 3;
    public static final int TYPE_SEX = 4;
    public static final int TYPE_WORK_AGE = 5;
    public static final int TYPE_AGE = 6;
    public static final int TYPE_BIRTH = 7;
    public static final int TYPE_CONTRACT = 8;
    public static final int TYPE_WORK_PLACE = 9;
    public static final int TYPE_JOB_LEVEL = 10;
    public static final int TYPE_JOB_GRADE = 11;
    /**
     * The thirteen types 0 to 12 match the thirteen views added to allLayouts in initView, in the
     * same order; a showTypes entry outside that range makes applyShowTypes throw
     * IndexOutOfBoundsException.
     */
    public static final int TYPE_DESC = 12;

    public final String[] WORK_STATUS_LABELS = new String[]{"试用期", "正式", "待离职"};
    /**
     * Paired by index with WORK_STATUS_LABELS in buildSelectEntities, so both arrays must keep the
     * same length and order.
     */
    public final int[] WORK_STATUS_VALUES = new int[]{1, 2, 3};
    public final String[] WORK_TYPE_LABELS = new String[]{"全职", "实习", "兼职", "劳务派遣", "劳务外包", "退休返聘"};
    public final int[] WORK_TYPE_VALUES = new int[]{0, 2, 1, 4, 5, 3};
    public final String[] WORK_AGE_LABELS = new String[]{"3个月内", "6个月内", "6个月~1年", "1~3年", "3~5年", "5~10年", "10年以上", "未填写"};
    /**
     * Values are not positions: the eighth label, 未填写, maps to 0, while the first seven map to 1
     * through 7.
     */
    public final int[] WORK_AGE_VALUES = new int[]{1, 2, 3, 4, 5, 6, 7, 0};
    // 性别
    public final String[] SEX_LABELS = new String[]{"男", "女"};
    public final int[] SEX_VALUES = new int[]{1, 2};

    /**
     * Rows indexed by the TYPE_ constants; applyShowTypes relies on this order.
     */
    public List<View> allLayouts;
    /**
     * Keyed by a Chinese category name with the chosen label text as the value. getData and the
     * job level picker add entries, and submitFilter clears the map and refills it only with the
     * categories it reads itself.
     */
    public HashMap<String, Object> selectedLabels;
    /**
     * Staging area for picker results between openings; submitFilter copies its fields into
     * filterParams, and resetValueNoAction replaces it with a new empty instance.
     */
    public EmployeeFiltrateParams selectedParams;
    public EmployeeFiltrateSelectView workStatusView, workTypeView, workAgeView, sexView;
    public TextView depText, jobText, birthStartText, birthEndText, contractText, workPlaceText, jobLevelText, jobGradeText, descText,
            resetButton, sureButton;
    public EditText ageStartEdit, ageEndEdit;
    public View layout;
    public View depLayout, jobLayout, ageLayout, birthLayout, contractLayout, workPlaceLayout, jobLevelLayout, jobGradeLayout, descLayout;

    public Context context;
    public String startActivityName;
    public boolean isLoading = false;
    public int[] showTypes;
    /**
     * The params object most recently built by submitFilter or reset; a new instance is created on
     * each submit, so an object already posted is not modified afterwards.
     */
    public EmployeeFiltrateParams filterParams;

    /**
     * Must be set through setFragmentTransaction before hideDialog runs, or hideDialog throws
     * NullPointerException.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Time of the last click accepted by onClick, used for its 500 ms debounce.
     */
    public long lastClickTime = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // ThemedFilterDialog overrides back press so that the system back key hides the dialog the
        // same way an outside tap does.
        return new ThemedFilterDialog(getActivity(), R.style.FilterDialog);
    }


    @Override
    public int getViewRes() {
        return R.layout.employee_filtrate_dialog;
    }

    public void setFragmentTransaction(FragmentTransaction fragmentTransaction) {
        this.fragmentTransaction = fragmentTransaction;
    }


    /**
     * Hides both the window and the fragment through the stored transaction, keeping the
     * fragment's state alive.
     */
    public void hideDialog() {
        this.getDialog().hide();
        fragmentTransaction.hide(this);
    }

    @Override
    public void initView(View view) {
        this.context = view.getContext();
        workStatusView = $T(R.id.employee_filtrate_dialog_work_status);
        workTypeView = $T(R.id.employee_filtrate_dialog_work_type);
        workAgeView = $T(R.id.employee_filtrate_dialog_work_age);
        sexView = $T(R.id.employee_filtrate_dialog_sex);
        depText = $(R.id.employee_filtrate_dialog_dep);
        jobText = $(R.id.employee_filtrate_dialog_job);
        layout = $(R.id.employee_filtrate_dialog_layout);
        descText = $(R.id.employee_filtrate_dialog_desc);

        contractText = $(R.id.employee_filtrate_dialog_contract);
        workPlaceText = $(R.id.employee_filtrate_dialog_work_place);
        jobLevelText = $(R.id.employee_filtrate_dialog_job_level);
        jobGradeText = $(R.id.employee_filtrate_dialog_job_grade);
        ageStartEdit = $T(R.id.employee_filtrate_dialog_age_start);
        ageEndEdit = $T(R.id.employee_filtrate_dialog_age_end);
        birthStartText = $(R.id.employee_filtrate_dialog_birth_start);
        birthEndText = $(R.id.employee_filtrate_dialog_birth_end);
        resetButton = $(R.id.employee_filtrate_dialog_btn_reset);
        sureButton = $(R.id.employee_filtrate_dialog_btn_sure);

        depLayout = $T(R.id.employee_filtrate_dialog_dep_layout);
        jobLayout = $T(R.id.employee_filtrate_dialog_job_layout);
        ageLayout = $T(R.id.employee_filtrate_dialog_age_layout);
        birthLayout = $T(R.id.employee_filtrate_dialog_birth_layout);
        contractLayout = $T(R.id.employee_filtrate_dialog_contract_layout);
        workPlaceLayout = $T(R.id.employee_filtrate_dialog_work_place_layout);
        jobLevelLayout = $T(R.id.employee_filtrate_dialog_job_level_layout);
        jobGradeLayout = $(R.id.employee_filtrate_dialog_job_grade_layout);
        descLayout = $(R.id.employee_filtrate_dialog_desc_layout);

        // Insertion order must match TYPE_WORK_STATUS to TYPE_DESC, because showTypes entries are
        // used as indexes into this list.
        allLayouts = new ArrayList<>();
        allLayouts.add(workStatusView);
        allLayouts.add(workTypeView);
        allLayouts.add(depLayout);
        allLayouts.add(jobLayout);
        allLayouts.add(sexView);
        allLayouts.add(workAgeView);
        allLayouts.add(ageLayout);
        allLayouts.add(birthLayout);
        allLayouts.add(contractLayout);
        allLayouts.add(workPlaceLayout);
        allLayouts.add(jobLevelLayout);
        allLayouts.add(jobGradeLayout);
        allLayouts.add(descLayout);
        // 初始化显示隐藏
        this.applyShowTypes();
        // Runs after the views are bound, because it calls setData on the selectors; it also
        // creates fresh filterParams, selectedParams and selectedLabels.
        initFilterData();
    }


    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        //不能快速点击的控件放在里面
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        // The timestamp is updated only for accepted clicks. With taps at 0, 300 and 600 ms, the
        // tap at 300 is dropped and the tap at 600 goes through. The guard covers every id,
        // including reset and confirm.
        lastClickTime = System.currentTimeMillis();
        if (id == R.id.employee_filtrate_dialog_dep) {
            // Opens the department picker with the current department id; the choice comes back as
            // REFRESH_DEPARTMENT_SELECT_COMPLETE to getData.
            CASettingDepartmentSelectActivity.startThis(mActivity, selectedParams.getDepId(), 8, false);
        } else if (id == R.id.employee_filtrate_dialog_job) {
            // The 40 passed here is the code that getData matches with its literal case 40 to fill
            // the job title.
            EmployeeFiltrateSelectActivity.startThis(mActivity, 40, selectedParams.getJobTitleId(), true,
                    startActivityName);
        } else if (id == R.id.employee_filtrate_dialog_contract) {
            // Passes the current contract company id; the result arrives later as an event handled
            // in getData.
            EmployeeFiltrateSelectActivity.startThis(mActivity, 67, selectedParams.getContractCompanyId(), true,
                    startActivityName);
        } else if (id == R.id.employee_filtrate_dialog_desc) {
            EmployeeFiltrateSelectActivity.startThis(mActivity, 123, selectedParams.getOrderById(), true, startActivityName);
        } else if (id == R.id.employee_filtrate_dialog_work_place) {
            // Passes the current work place id; the selected WorkArea returns as
            // SELECT_WORK_AREA_SUCCESS.
            EmployeeSelectWorkAreaActivity.startThis(mActivity, selectedParams.getWorkPlaceId());
        } else if (id == R.id.employee_filtrate_dialog_job_level) {
            // Job level is picked in an in-process dialog, and its listener writes straight into
            // the views and selectedParams instead of going through getData.
            JobGradePicker jobGradePicker = new JobGradePicker(mActivity, 0);
            jobGradePicker.setJobGradeSuccessListener(new JobGradePicker.JobGradeSelectListener() {
                @Override
                public void onSuccess(JobGrade jobGrade, int selectPosition) {
                    DialogSelectItem item = jobGrade.convertToDialogSelect();
                    selectedLabels.put("岗位", item.getContent());
                    // An empty id means the unrestricted choice: the text and name are cleared and
                    // the id list is set to null. Otherwise the single id is wrapped in a
                    // one-element list.
                    if (TextUtils.isEmpty(item.getId())) {
                        jobLevelText.setText("");
                        selectedParams.setJobLevelName("");
                        selectedParams.setJobLevelId(null);
                    } else {
                        jobLevelText.setText(item.getContent());
                        List<String> longList = new ArrayList<>();
                        longList.add(item.getId());
                        selectedParams.setJobLevelId(longList);
                        selectedParams.setJobLevelName(item.getContent());
                    }
                }
            });
            jobGradePicker.showJobGradeSelectAsDialog();
        } else if (id == R.id.employee_filtrate_dialog_job_grade) {
            EmployeeFiltrateSelectActivity.startThis(mActivity, 91, selectedParams.getJobGradeId(), true,
                    startActivityName);
        } else if (id == R.id.employee_filtrate_dialog_btn_reset) {
            resetFilter();
        } else if (id == R.id.employee_filtrate_dialog_btn_sure) {
            submitFilter();
        } else if (id == R.id.employee_filtrate_dialog_layout) {
            // The outer layout is the area around the filter panel, so tapping it closes the
            // dialog while keeping its values.
            hideDialog();
        } else if (id == R.id.employee_filtrate_dialog_birth_start) {
            // The current text of the field is passed so that the picker marks the year already
            // chosen; the listener writes the chosen year back into the same field.
            showYearPicker(new SelectDialog.ItemClickListener() {
                @Override
                public void itemOnClick(DialogSelectItem item) {
                    birthStartText.setText(item.getContent());
                }
            }, birthStartText.getText().toString());
        } else if (id == R.id.employee_filtrate_dialog_birth_end) {
            showYearPicker(new SelectDialog.ItemClickListener() {
                @Override
                public void itemOnClick(DialogSelectItem item) {
                    birthEndText.setText(item.getContent());
                }
            }, birthEndText.getText().toString());
        }

    }

    /**
     * Created once and shared by the start and end year fields. Each call replaces the click
     * listener, so only the field that opened the picker last receives the choice.
     */
    public SelectDialog selectDialog;
    /**
     * Built on the first call to showYearPicker and reused afterwards; only the selection flags
     * change between calls.
     */
    public List<DialogSelectItem> yearItems;

    //弹出年份选择框
    public void showYearPicker(SelectDialog.ItemClickListener clickListener, String year) {

        // The year list is built together with the dialog, so it ends at the year current when the
        // picker was first opened.
        if (selectDialog == null) {
            selectDialog = new SelectDialog();
            yearItems = buildYearItems();
        }
        markSelectedYear(year);
        if (!getActivity().isFinishing()) {
            // Guards against showing a fragment that is already added, visible or being removed.
            // New data and the listener are still applied in every case, so an open picker also
            // updates.
            if (!selectDialog.isAdded() && !selectDialog.isVisible()
                    && !selectDialog.isRemoving()) {
                selectDialog.show(getFragmentManager(),
                        "select");
            }
            selectDialog.notificationDataChange(yearItems, "选择年份");
            selectDialog.setItemClickListener(clickListener);
        }
    }

    /**
     * Resets every item's flag on each call. Only an item whose content exactly equals year stays
     * selected, and text that is not a listed year leaves nothing selected.
     */
    public void markSelectedYear(String year) {
        if (TextUtils.isEmpty(year)) {
            year = "";
        }
        for (DialogSelectItem item : yearItems) {
            item.setSelect(item.getContent().equals(year));
        }
    }

    /**
     * Ascending list of year strings from 1900 up to the current year inclusive; the loop runs
     * from 0 to year minus 1900, giving year minus 1899 items.
     */
    public List<DialogSelectItem> buildYearItems() {
        List<DialogSelectItem> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i <= year - 1900; i++) {
            DialogSelectItem item = new DialogSelectItem();
            item.setContent(1900 + i + "");
            list.add(item);
        }
        return list;
    }


    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Loop length comes from labels, so values must be at least as long; every entity starts
     * unselected.
     */
    private List<EmployeeFiltrateSelectEntity> buildSelectEntities(String[] labels, int[] values) {
        List<EmployeeFiltrateSelectEntity> list;
        list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            EmployeeFiltrateSelectEntity entity = new EmployeeFiltrateSelectEntity();
            entity.setSelect(false);
            entity.setLabel(labels[i]);
            entity.setValue(values[i]);
            list.add(entity);
        }
        return list;
    }

    /**
     * Non-static inner class, so onBackPressed can call the enclosing fragment's hideDialog.
     */
    public class ThemedFilterDialog extends Dialog {


        public ThemedFilterDialog(@NonNull Context context) {
            super(context);
        }

        public ThemedFilterDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        public ThemedFilterDialog(@NonNull Context context, boolean cancelable,
                                  @Nullable OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        public void onBackPressed() {
            hideDialog();
        }
    }

    private void initFilterData() {

        filterParams = new EmployeeFiltrateParams();
        selectedParams = new EmployeeFiltrateParams();
        selectedLabels = new HashMap<>();

        // 加载员工状态数据
        List<EmployeeFiltrateSelectEntity> list = buildSelectEntities(WORK_STATUS_LABELS, WORK_STATUS_VALUES);
        workStatusView.setData(list, "员工状态");

        // Work type options are loaded asynchronously, and the selector stays empty if loading
        // fails. The raw list is handed to convertItems, so its elements must be DialogSelectItem
        // or the conversion throws ClassCastException.
        WorkTypeSelect.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List list, Object o) {
                workTypeView.setData(convertItems(list), "工作性质");
            }

            @Override
            public void onFailure(String s) {

            }
        });
        // 加载性别数据
        list = buildSelectEntities(SEX_LABELS, SEX_VALUES);
        sexView.setData(list, "性别");
        // 加载工龄数据
        list = buildSelectEntities(WORK_AGE_LABELS, WORK_AGE_VALUES);
        // Unlike the other three selectors, this one receives an extra flag and the unit 年;
        // submitFilter reads a start and end range from it when no preset position is selected.
        workAgeView.setData(list, "司龄(年)", true, "年");
    }

    /**
     * Clears every view and replaces the three state objects without posting any event, for
     * callers that need a silent reset.
     */
    public void resetValueNoAction() {
        workTypeView.resetValue();
        workStatusView.resetValue();
        sexView.resetValue();
        workAgeView.resetValue();
        jobText.setText("");
        depText.setText("");
        contractText.setText("");
        jobLevelText.setText("");
        jobGradeText.setText("");
        workPlaceText.setText("");
        ageStartEdit.setText("");
        ageEndEdit.setText("");
        birthStartText.setText("");
        birthEndText.setText("");
        descText.setText("");
        filterParams = new EmployeeFiltrateParams();
        selectedParams = new EmployeeFiltrateParams();
        selectedLabels = new HashMap<>();
    }

    //重置按钮逻辑
    private void resetFilter() {
        resetValueNoAction();
        // Posts the freshly emptied filterParams so that listeners drop all filters. The dialog is
        // not hidden here, unlike submitFilter.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_FILTRATE_SURE, filterParams));
    }

    //从对应的页面一级一级的拿数据
    @Subscribe
    public void getData(RefreshEvent event) {
        // Each case casts getObjBean to the type expected for its code; a different payload type
        // throws ClassCastException, and codes not listed are ignored.
        switch (event.getCode()) {
            case RefreshEvent.SELECT_CITY_COMPLETE:
                SelectAreaPC selectAreaPC = (SelectAreaPC) event.getObjBean();
                Logger.log("sure area.p.id()=" + selectAreaPC.getProvinceId() + ", c.id=" + selectAreaPC.getCityId());
                // Only the province is stored; the city id is logged but not kept.
                selectedParams.setNativeProvinceId(selectAreaPC.getProvinceId());
                selectedParams.setAreaName(selectAreaPC.getProvinceName());
                selectedLabels.put("籍贯", selectAreaPC.getProvinceName());
                break;
            case RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE:
                EmployeeDepartment department = (EmployeeDepartment) event.getObjBean();
                selectedLabels.put("部门", department.getName());
                // "不限"
                if (TextUtils.isEmpty(department.getId())) {
                    // Unlike the job and contract cases, the text still shows the chosen name for
                    // the unrestricted choice, while the stored id and name become empty strings.
                    depText.setText(department.getName());
                    selectedParams.setDepId("");
                    selectedParams.setDepName("");
                } else {
                    depText.setText(department.getName());
                    selectedParams.setDepId(department.getId());
                    selectedParams.setDepName(department.getName());
                }
                break;
            // Literal code matching the 40 that onClick passes when it opens the job title list.
            case 40:
                DialogSelectItem job = (DialogSelectItem) event.getObjBean();
                selectedLabels.put("岗位", job.getContent());
                // "不限"
                if (TextUtils.isEmpty(job.getId())) {
                    jobText.setText("");
                    selectedParams.setJobTitleId("");
                    selectedParams.setJobTitleName("");
                } else {
                    jobText.setText(job.getContent());
                    selectedParams.setJobTitleId(job.getId());
                    selectedParams.setJobTitleName(job.getContent());
                }
                break;
            case RefreshEvent.REFRESH_CONTRACT_COMPANY_SUCCESS:
                DialogSelectItem contract = (DialogSelectItem) event.getObjBean();
                selectedLabels.put("合同公司", contract.getContent());
                // "不限"
                if (TextUtils.isEmpty(contract.getId())) {
                    contractText.setText("");
                    selectedParams.setContractCompanyId("");
                    selectedParams.setContractCompanyName("");
                } else {
                    contractText.setText(contract.getContent());
                    selectedParams.setContractCompanyId(contract.getId());
                    selectedParams.setContractCompanyName(contract.getContent());
                }
                break;
            case RefreshEvent.REFRESH_JOB_GRADE_SELECT_SUCCESS:
                DialogSelectItem jobGrade = (DialogSelectItem) event.getObjBean();
                // Only the displayed text and jobLevelGrade are updated; no grade id is stored
                // from this event.
                jobGradeText.setText(jobGrade.getContent());
                selectedParams.setJobLevelGrade(jobGrade.getContent());
                break;
            case RefreshEvent.SELECT_WORK_AREA_SUCCESS:
                WorkArea workArea = (WorkArea) event.getObjBean();
                // No empty-id check here, so whatever WorkArea arrives is stored as is.
                workPlaceText.setText(workArea.getName());
                selectedParams.setWorkPlaceName(workArea.getName());
                selectedParams.setWorkPlaceId(workArea.getId());
                break;
            case RefreshEvent.REFRESH_DESC_SELECT_SUCCESS:
                DialogSelectItem desc = (DialogSelectItem) event.getObjBean();
                descText.setText(desc.getContent());
                selectedParams.setOrderBy(desc.getContent());
                // The id is kept so that reopening the sort list in onClick can mark the current
                // choice.
                selectedParams.setOrderById(desc.getId());
                break;
        }
    }

    /**
     * 设置显示类型
     *
     * @param showTypes 显示类型
     */
    public void setShowType(int[] showTypes) {
        // applyShowTypes reads this field only during initView, so it must be set before the view
        // is created to take effect.
        this.showTypes = showTypes;
    }

    /**
     * 设置要启动的Activity的名字
     *
     * @param startActivityName Activity的名字
     */
    public void setStartActivity(String startActivityName) {
        this.startActivityName = startActivityName;
    }

    public void show(FragmentManager manager, String tag, int[] types) {
        // showTypes is assigned after super.show, so it only affects visibility if it is in place
        // by the time initView calls applyShowTypes.
        super.show(manager, tag);
        this.showTypes = types;
    }

    /**
     * 显示
     */
    private void showLoadingIfIdle() {
        // Shows the loading indicator only when isLoading is false; this method never changes
        // isLoading.
        if (!isLoading) {
            showLoading();
        }
    }

    /**
     * 设置显示和隐藏
     */
    private void applyShowTypes() {
        // A null or empty array leaves every row at its layout visibility. Otherwise all rows are
        // hidden first and then only the listed ones shown, so {0, 2} shows just work status and
        // department, and duplicate entries are harmless.
        if (showTypes != null && showTypes.length > 0) {
            for (View view : allLayouts) {
                view.setVisibility(View.GONE);
            }
            for (int key : showTypes) {
                allLayouts.get(key).setVisibility(View.VISIBLE);
            }
        }
    }

    //转换数据
    private List<EmployeeFiltrateSelectEntity> convertItems(List<DialogSelectItem> beans) {

        List<EmployeeFiltrateSelectEntity> list;
        list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            EmployeeFiltrateSelectEntity entity = new EmployeeFiltrateSelectEntity();
            entity.setSelect(false);
            entity.setLabel(beans.get(i).getContent());
            // The entity value comes from the item's type, not from its position in the list.
            entity.setValue(beans.get(i).getType());
            list.add(entity);
        }
        return list;
    }

    //提交筛选条件
    private void submitFilter() {
        // The label map and filterParams are rebuilt from scratch on each submit, so nothing from
        // an earlier submit carries over into this one.
        selectedLabels.clear();
        filterParams = new EmployeeFiltrateParams();
        // 员工状态
        EmployeeFiltrateSelectEntity workStatus = workStatusView.getSelectEntity();
        if (workStatus != null) {
            filterParams.setWorkStatus(workStatus != null ? workStatus.getValue() : 0);
            filterParams.setWorkStatusName(workStatus != null ? workStatus.getLabel() : "");
            selectedLabels.put("员工状态", workStatus.getLabel());
        }
        // 工作性质
        EmployeeFiltrateSelectEntity workType = workTypeView.getSelectEntity();
        if (workType != null) {
            filterParams.setWorkType(workType != null ? workType.getValue() : 0);
            filterParams.setWorkTypeName(workType != null ? workType.getLabel() : "");
            selectedLabels.put("工作性质", workType.getLabel());
        }
        // Picker-based fields are copied as staged, including empty strings left by an
        // unrestricted choice.
        filterParams.setJobTitleId(selectedParams.getJobTitleId());
        filterParams.setJobTitleName(selectedParams.getJobTitleName());
        filterParams.setDepId(selectedParams.getDepId());
        filterParams.setDepName(selectedParams.getDepName());
        filterParams.setNativeProvinceId(selectedParams.getNativeProvinceId());
        filterParams.setAreaName(selectedParams.getAreaName());

        filterParams.setContractCompanyName(selectedParams.getContractCompanyName());
        filterParams.setContractCompanyId(selectedParams.getContractCompanyId());

        filterParams.setWorkPlaceName(selectedParams.getWorkPlaceName());
        filterParams.setWorkPlaceId(selectedParams.getWorkPlaceId());

        filterParams.setJobLevelId(selectedParams.getJobLevelId());
        filterParams.setJobLevelName(selectedParams.getJobLevelName());

        filterParams.setJobGradeName(selectedParams.getJobGradeName());
        filterParams.setJobGradeId(selectedParams.getJobGradeId());
        filterParams.setOrderBy(selectedParams.getOrderBy());
        filterParams.setOrderById(selectedParams.getOrderById());
        filterParams.setJobLevelGrade(selectedParams.getJobLevelGrade());

        EmployeeFiltrateSelectEntity sex = sexView.getSelectEntity();
        if (sex != null) {
            filterParams.setSex(sex != null ? sex.getValue() : 0);
            filterParams.setSexName(sex != null ? sex.getLabel() : "");
            selectedLabels.put("性别", sex.getLabel());
        }
        //司龄
        EmployeeFiltrateSelectEntity workAgeSelector = workAgeView.getSelectEntity();
        if (workAgeSelector != null) {
            /**
             * 判断当前点击位置
             */
            int selectPosition = workAgeView.getCurrentSelectPosition();
            // A non-negative position means a preset bucket was tapped, and its value is sent as
            // text: 1~3年 sends "4". A negative position means a custom range, so the bucket is
            // cleared and a Duration is sent instead.
            if (selectPosition >= 0) {
                filterParams.setWorkAge(workAgeSelector.getValue() + "");
            } else {
                filterParams.setWorkAge(null);
                Duration duration = new Duration();
                int start = workAgeSelector.getStart();
                int end = workAgeSelector.getEnd();
                // The bounds are swapped only when both are non-negative and reversed: start 5 and
                // end 2 give gte 2 and lte 5. A negative bound is passed through unchanged.
                if (start > -1 && end > -1 && start > end) {
                    int temp = start;
                    start = end;
                    end = temp;
                }
                duration.setGte(start);
                duration.setLte(end);
                filterParams.setWorkAgeDuration(duration);
            }
            // Prefixed with 司龄 for filterParams, while the label map keeps the bare label.
            filterParams.setWorkAgeLabel("司龄 " + workAgeSelector.getLabel());
            selectedLabels.put("司龄", workAgeSelector.getLabel());
        }
        //年龄
        String ageStart = ageStartEdit.getText().toString(), ageEnd = ageEndEdit.getText().toString();
        // Either field alone is enough to build a range. Entering 40 and 25 yields gte 25 and lte
        // 40, but the label is built from the raw strings, so it keeps the order as typed.
        if (!TextUtils.isEmpty(ageStart) || !TextUtils.isEmpty(ageEnd)) {
            Duration duration = new Duration();
            int start = EhrUtils.getIntByString(ageStart);
            int end = EhrUtils.getIntByString(ageEnd);
            if (start > -1 && end > -1 && start > end) {
                int temp = start;
                start = end;
                end = temp;
            }
            duration.setGte(start);
            duration.setLte(end);
            filterParams.setAge(EmployeeFiltrateSelectView.getInputLabel(ageStart, ageEnd, "岁"));
            filterParams.setAgeDuration(duration);
            selectedLabels.put("年龄区间", EmployeeFiltrateSelectView.getInputLabel(ageStart, ageEnd, "岁"));
        }
        //出生年份
        String birthStart = birthStartText.getText().toString(), birthEnd = birthEndText.getText().toString();
        // Birth years come from the year pickers and follow the same one-sided and swap rules as
        // age.
        if (!TextUtils.isEmpty(birthStart) || !TextUtils.isEmpty(birthEnd)) {
            Duration duration = new Duration();
            int start = EhrUtils.getIntByString(birthStart);
            int end = EhrUtils.getIntByString(birthEnd);
            if (start > -1 && end > -1 && start > end) {
                int temp = start;
                start = end;
                end = temp;
            }
            duration.setGte(start);
            duration.setLte(end);
            filterParams.setBirth(EmployeeFiltrateSelectView.getInputLabel(birthStart, birthEnd, "年"));
            filterParams.setBirthYearDuration(duration);
            selectedLabels.put("出生年份区间", EmployeeFiltrateSelectView.getInputLabel(birthStart, birthEnd, "年"));
        }

        // The event is posted before the dialog is hidden, with the same filterParams instance
        // that is kept in the field.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_FILTRATE_SURE, filterParams));
        hideDialog();
    }

}
