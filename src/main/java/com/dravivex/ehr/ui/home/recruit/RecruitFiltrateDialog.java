/*
 * Holds a recruitment candidate filter panel: a dialog fragment that collects status, sex,
 * department, position, interviewer, channel, education, school, school type, previous company,
 * age and work-age ranges. Fields backed by pickers open separate selection screens. Their results
 * come back as RefreshEvent messages handled in getData, which update both the visible text and
 * the pending selectedParams. Confirming builds a fresh CandidateFiltrateParams from
 * selectedParams plus the typed inputs, posts it as REFRESH_CANDIDATE_FILTRATE_SURE and hides the
 * panel. Reset clears fields and posts an empty params object. Hiding goes through hideDialog, so
 * setFragmentTransaction must be called before the panel can be closed.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.helper.EventBusUtils;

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

import popup.SchoolTypePopup;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.ehr.entity.CandidateFiltrateParams;
import com.dravivex.ehr.entity.Duration;
import com.dravivex.ehr.entity.EmployeeFiltrateSelectEntity;
import com.dravivex.ehr.entity.SchoolTypeBean;
import com.dravivex.ehr.ui.employee.add.SelectDialog;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectView;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.oldehr.R;

import app.util3.PermissionChecker;

import app.util4.EhrUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RecruitFiltrateDialog extends BaseDialogFragment {

    public View layout;

    //候选人状态
    public EmployeeFiltrateSelectView candidateStatusView;
    //渠道
    public TextView channelView;
    //面试领导
    public TextView leaderView;
    //学历
    public TextView educationView;
    //性别
    public EmployeeFiltrateSelectView sexView;
    //部门选择
    public TextView depView;
    //职位
    public TextView jobView;
    //年龄
    public EditText ageStartEdit;
    public EditText ageEndEdit;
    //学校
    public EditText schoolEdit;
    //学校类型
    public TextView schoolTypeView;
    //上家公司
    public EditText lastCompanyEdit;
    //工龄
    public EditText workAgeStartEdit;
    public EditText workAgeEndEdit;

    public TextView resetButton;
    public TextView sureButton;
    /**
     * The params object last posted to subscribers; replaced with a new instance on every submit
     * and reset rather than mutated.
     */
    public CandidateFiltrateParams filterParams;
    public String startActivityName;

    /**
     * Choices gathered from the selection screens via getData; copied field by field into
     * filterParams on submit, and its ids are passed back to those screens so they open with the
     * current choice.
     */
    public CandidateFiltrateParams selectedParams;

    public FragmentTransaction fragmentTransaction;
    public Context context;
    /**
     * Display labels keyed by the Chinese field name; cleared at the start of each submit, then
     * filled with the sex label and, from getData, the department name.
     */
    public HashMap<String, String> selectedValues;

    /**
     * Parallel to statusValues by index; the first entry maps to 0, which submitFilter treats as
     * no status filter.
     */
    public final String[] statusNames = {"全部", "待初筛", "初筛通过", "初筛淘汰", "已安排面试", "已面试"
            , "面试通过", "面试淘汰", "拟录用", "已发offer", "待入职", "已入职", "放弃录用"};
    /**
     * Options offered by the school type popup; the chosen bean's type code becomes the
     * school_type filter.
     */
    public final List<SchoolTypeBean> schoolTypes = new ArrayList<>(Arrays.asList(
            new SchoolTypeBean("985工程", 1),
            new SchoolTypeBean("211工程", 2),
            new SchoolTypeBean("普通院校", 3),
            new SchoolTypeBean("虚假学校", 4)
    ));
    /**
     * Must be at least as long as statusNames, because buildEntities reads values[i] for every
     * index of names and would throw ArrayIndexOutOfBoundsException otherwise.
     */
    public final int[] statusValues = {0, 30, 31, 32, 40, 41, 42, 43, 50, 51, 52, 53, 54};

    public final String[] sexNames = {"男", "女"};
    /**
     * Paired with sexNames by index, so 男 maps to 1 and 女 to 2.
     */
    public final int[] sexValues = {1, 2};


    public boolean isLoading = false;
    /**
     * Created lazily on the first showYearPicker call, together with yearItems; both are then
     * reused for later calls.
     */
    public SelectDialog yearDialog;
    public List<DialogSelectItem> yearItems;
    /**
     * Kept so a tap while the popup is showing can be ignored instead of stacking a second popup.
     */
    public SchoolTypePopup schoolTypePopup;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses FilterDialog so the back key hides the panel instead of cancelling it.
        return new FilterDialog(getActivity(), R.style.FilterDialog);
    }


    @Override
    public int getViewRes() {
        return R.layout.recruit_filtrate_dialog;
    }

    @Override
    public void initView(View view) {
        // Stores the view's context, then binds every field; initListeners must run last because
        // it calls setData and setOnClickListener on these views.
        context = view.getContext();
        layout = $(R.id.recruit_filtrate_dialog_layout);
        candidateStatusView = $T(R.id.recruit_filtrate_dialog_candidate_status);
        channelView = $(R.id.recruit_filtrate_dialog_channel);
        leaderView = $(R.id.recruit_filtrate_dialog_leader);
        educationView = $(R.id.recruit_filtrate_dialog_education);
        sexView = $T(R.id.recruit_filtrate_dialog_sex);
        depView = $(R.id.recruit_filtrate_dialog_dep);
        jobView = $(R.id.recruit_filtrate_dialog_job);

        ageStartEdit = $T(R.id.recruit_filtrate_dialog_age_start);
        ageEndEdit = $T(R.id.recruit_filtrate_dialog_age_end);
        schoolEdit = $T(R.id.recruit_filtrate_dialog_school);
        schoolTypeView = $T(R.id.recruit_filtrate_dialog_school_type);
        lastCompanyEdit = $T(R.id.recruit_filtrate_dialog_last_company);

        workAgeStartEdit = $T(R.id.recruit_filtrate_dialog_work_age_start);
        workAgeEndEdit = $T(R.id.recruit_filtrate_dialog_work_age_end);

        resetButton = $(R.id.recruit_filtrate_dialog_btn_reset);
        sureButton = $(R.id.recruit_filtrate_dialog_btn_sure);
        initListeners();
    }

    private void initListeners() {
        // Each view build starts with empty params and labels, so choices from an earlier view
        // instance are not carried over.
        this.filterParams = new CandidateFiltrateParams();
        this.selectedParams = new CandidateFiltrateParams();
        this.selectedValues = new HashMap<>();
        // Status and sex options are built from the parallel name/value arrays; the second
        // argument is the section title.
        candidateStatusView.setData(buildEntities(statusNames, statusValues), "候选人状态");
        sexView.setData(buildEntities(sexNames, sexValues), "性别");
        schoolTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while a popup is already open.
                if(schoolTypePopup != null && schoolTypePopup.isShowing()){
                    return;
                }
                schoolTypePopup = new SchoolTypePopup(mActivity, schoolTypes, new SchoolTypePopup.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, SchoolTypeBean schoolTypeBean) {
                            // The text shows the chosen name, while the tag keeps the bean itself,
                            // which submitFilter reads back to get the type code.
                            schoolTypeView.setText(schoolTypeBean.getTypeName());
                            schoolTypeView.setTag(schoolTypeBean);
                            schoolTypePopup.dismiss();
                        }
                    });
                schoolTypePopup.showAsDropDown(schoolTypeView, sureButton);
            }
        });
    }


    /**
     * Differs from a plain Dialog only in its back-key handling; the extra constructors just
     * forward to Dialog.
     */
    public class FilterDialog extends Dialog {

        public FilterDialog(@NonNull Context context) {
            super(context);
        }

        public FilterDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        public FilterDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        public void onBackPressed() {
            hideDialog();
        }
    }

    /**
     * Hides the window and records a hide of this fragment on the supplied transaction; no commit
     * happens here, and a null fragmentTransaction would throw.
     */
    public void hideDialog() {
        this.getDialog().hide();
        fragmentTransaction.hide(this);
    }



    @Override
    public void onClick(View v) {
        // Dispatches by view id. The numeric arguments are passed unchanged to the selection
        // screens, whose results arrive later through getData. The position picker's last flag is
        // the negation of the recruit-manage permission check.
        int i = v.getId();
        if (i == R.id.recruit_filtrate_dialog_dep) {
            CASettingDepartmentSelectActivity.startThis(mActivity, selectedParams.getDepId(), 8, false, "recruit");

        } else if (i == R.id.recruit_filtrate_dialog_job) {
            EmployeeFiltrateSelectActivity.startThis(mActivity, 95, selectedParams.getJobPositionId(), !PermissionChecker.getInstance().checkRecruitManagePermissionNoAction());
        } else if (i == R.id.recruit_filtrate_dialog_leader) {
            EmployeeFiltrateSelectActivity.startThis(mActivity, 96, selectedParams.getJobPositionId(), true);
        } else if (i == R.id.recruit_filtrate_dialog_channel) {
            EmployeeFiltrateSelectActivity.startThis(mActivity, 97, selectedParams.getJobPositionId(), true);
        } else if (i == R.id.recruit_filtrate_dialog_education) {
            EmployeeFiltrateSelectActivity.startThis(mActivity, 94, selectedParams.getEducation(), true);
        } else if (i == R.id.recruit_filtrate_dialog_btn_reset) {
            resetFilter();
        } else if (i == R.id.recruit_filtrate_dialog_btn_sure) {
            submitFilter();
        } else if (i == R.id.recruit_filtrate_dialog_layout) {
            // The root layout acts as the backdrop, so tapping it hides the panel.
            hideDialog();
        }
    }

    private void resetFilter() {
        // Clears the fields first, then posts the fresh empty params so subscribers drop all
        // filters right away.
        resetValueNoAction();
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CANDIDATE_FILTRATE_SURE, filterParams));
    }

    private void showLoadingIfIdle() {
        if (isLoading) {
            return;
        }
        showLoading();
    }

    public void show(FragmentManager manager, String tag, int[] viewIds) {
        super.show(manager, tag);
    }

    public void setStartActivity(String startActivityName) {
        this.startActivityName = startActivityName;
    }

    public void setFragmentTransaction(FragmentTransaction fragmentTransaction) {
        this.fragmentTransaction = fragmentTransaction;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Pairs names[i] with values[i], all unselected; the loop length comes from names, so values
     * must be at least that long.
     */
    private List<EmployeeFiltrateSelectEntity> buildEntities(String[] names, int[] values) {
        List<EmployeeFiltrateSelectEntity> entities = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            EmployeeFiltrateSelectEntity entity = new EmployeeFiltrateSelectEntity();
            entity.setSelect(false);
            entity.setLabel(names[i]);
            entity.setValue(values[i]);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Same as buildEntities, but the label comes from each item's content and the value from its
     * type.
     */
    private List<EmployeeFiltrateSelectEntity> buildEntitiesFromItems(List<DialogSelectItem> items) {
        List<EmployeeFiltrateSelectEntity> entities = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            EmployeeFiltrateSelectEntity entity = new EmployeeFiltrateSelectEntity();
            entity.setSelect(false);
            entity.setLabel(items.get(i).getContent());
            entity.setValue(items.get(i).getType());
            entities.add(entity);
        }
        return entities;
    }

    public void showYearPicker(SelectDialog.ItemClickListener listener, String selectYear) {
        // The dialog and the year list are built only once; later calls reuse them and only
        // re-mark the selection.
        if (yearDialog == null) {
            yearDialog = new SelectDialog();
            yearItems = buildYearItems();
        }
        markSelectedYear(selectYear);
        // Nothing is shown while the host activity is finishing.
        if (!getActivity().isFinishing()) {
            // Shows the dialog only when it is not already added, visible or being removed, so a
            // repeated call does not add the same fragment twice.
            if (!yearDialog.isAdded() && !yearDialog.isVisible() && !yearDialog.isRemoving()) {
                yearDialog.show(getFragmentManager(), "select");
            }
            // The data and listener are pushed on every call, including when the dialog was
            // already showing.
            yearDialog.notificationDataChange(yearItems, "选择年份");
            yearDialog.setItemClickListener(listener);
        }
    }


    /**
     * Lists the years from 1900 through the current year inclusive, oldest first, as plain digit
     * strings; for current year Y that is Y − 1900 + 1 items. The list is built once in
     * showYearPicker, so it is not extended if the year changes while the dialog is kept.
     */
    public List<DialogSelectItem> buildYearItems() {
        List<DialogSelectItem> yearItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        for (int i = 0; i <= currentYear - 1900; i++) {
            DialogSelectItem item = new DialogSelectItem();
            item.setContent("" + (1900 + i));
            yearItems.add(item);
        }
        return yearItems;
    }

    /**
     * Requires yearItems to be built already (showYearPicker does this first). A null or empty
     * year becomes "", which equals no digit-only item, so every item ends up unselected;
     * otherwise only the item whose text matches exactly is selected.
     */
    public void markSelectedYear(String selectYear) {
        if (TextUtils.isEmpty(selectYear)) {
            selectYear = "";
        }
        for (DialogSelectItem item : yearItems) {
            item.setSelect(item.getContent().equals(selectYear));
        }
    }

    private void submitFilter() {
        // Starts from a new params object, so any filter not set below is absent from the posted
        // event.
        this.selectedValues.clear();
        filterParams = new CandidateFiltrateParams();
        EmployeeFiltrateSelectEntity statusSelectEntity = candidateStatusView.getSelectEntity();
        // A status value of 0, the "全部" entry, means no status filter, so it is left unset.
        if (statusSelectEntity != null && statusSelectEntity.getValue() != 0) {
            filterParams.setStatus(statusSelectEntity.getValue());
        }
        // Picker-backed fields are copied from selectedParams, keeping empty strings for cleared
        // picks.
        filterParams.setJobPositionId(selectedParams.getJobPositionId());
        filterParams.setJobPositionName(selectedParams.getJobPositionName());
        filterParams.setDepId(selectedParams.getDepId());
        filterParams.setDepName(selectedParams.getDepName());
        filterParams.setInterviewParticipantId(selectedParams.getInterviewParticipantId());
        filterParams.setInterviewParticipantName(selectedParams.getInterviewParticipantName());
        filterParams.setRecruitmentChannelId(selectedParams.getRecruitmentChannelId());
        filterParams.setRecruitmentChannelName(selectedParams.getRecruitmentChannelName());
        filterParams.setEducation(selectedParams.getEducation());
        filterParams.setEducationName(selectedParams.getEducationName());
        // Typed text is trimmed and set even when empty.
        filterParams.setLastCompany(lastCompanyEdit.getText().toString().trim());

        filterParams.setSchool(schoolEdit.getText().toString().trim());

        // The school type is applied only when the tag holds a SchoolTypeBean, that is, after a
        // pick from the popup.
        Object schoolType = schoolTypeView.getTag();
        if(schoolType instanceof SchoolTypeBean){
            SchoolTypeBean schoolTypeBean = (SchoolTypeBean) schoolType;
            filterParams.setSchool_type(schoolTypeBean.getTypeCode());
        }

        EmployeeFiltrateSelectEntity sex = sexView.getSelectEntity();
        // The sex filter and its label are set only when an option is selected.
        if (sex != null) {
            filterParams.setSex(sex != null ? sex.getValue() : 0);
            filterParams.setSexName(sex != null ? sex.getLabel() : "");
            selectedValues.put("性别", sex.getLabel());
        }

        String workAgeStart = workAgeStartEdit.getText().toString().trim();
        String workAgeEnd = workAgeEndEdit.getText().toString().trim();
        // A range is built if either end is filled in. The ends are swapped only when both parsed
        // values are above -1 and start exceeds end, so inputs 10 and 3 become gte 3, lte 10.
        if (!TextUtils.isEmpty(workAgeStart) || !TextUtils.isEmpty(workAgeEnd)) {
            Duration workExperienceDuration = new Duration();
            int start = EhrUtils.getIntByString(workAgeStart);
            int end = EhrUtils.getIntByString(workAgeEnd);
            if (start > -1 && end > -1 && start > end) {
                int temp = end;
                end = start;
                start = temp;
            }
            workExperienceDuration.setGte(start);
            workExperienceDuration.setLte(end);
            // The label is built from the raw strings, so it keeps the order the user typed even
            // when the numeric bounds were swapped.
            filterParams.setWorkExperienceStr(EmployeeFiltrateSelectView.getInputLabel(workAgeStart, workAgeEnd, "年"));
            filterParams.setWorkExperienceDuration(workExperienceDuration);
        }
        String ageStart = ageStartEdit.getText().toString().trim();
        String ageEnd = ageEndEdit.getText().toString().trim();
        // Same range handling as work age, but no display string is stored for age.
        if (!TextUtils.isEmpty(ageStart) || !TextUtils.isEmpty(ageEnd)) {
            Duration ageDuration = new Duration();
            int start = EhrUtils.getIntByString(ageStart);
            int end = EhrUtils.getIntByString(ageEnd);
            if (start > -1 && end > -1 && start > end) {
                int temp = end;
                end = start;
                start = temp;
            }
            ageDuration.setGte(start);
            ageDuration.setLte(end);
            filterParams.setAgeDuration(ageDuration);
        }

        // Subscribers receive the new params before the panel hides.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CANDIDATE_FILTRATE_SURE, filterParams));
        hideDialog();
    }

    /**
     * Resets the status and sex selections, the picker texts and the work-age inputs, and replaces
     * the params and label map without posting any event.
     */
    public void resetValueNoAction() {
        candidateStatusView.resetValue();
        sexView.resetValue();
        jobView.setText("");
        depView.setText("");
        channelView.setText("");
        leaderView.setText("");
        educationView.setText("");
        workAgeStartEdit.setText("");
        workAgeEndEdit.setText("");
        filterParams = new CandidateFiltrateParams();
        selectedParams = new CandidateFiltrateParams();
        this.selectedValues = new HashMap<>();
    }


    @Subscribe
    public void getData(RefreshEvent event) {
        switch (event.getCode()) {
            case RefreshEvent.REFRESH_RECRUIT_JOB_POSITION_SELECT_SUCCESS:
                DialogSelectItem jobSelectItem = (DialogSelectItem) event.getObjBean();
                if (TextUtils.isEmpty(jobSelectItem.getId())) {
                    jobView.setText("");
                    selectedParams.setJobPositionName("");
                    selectedParams.setJobPositionId("");
                } else {
                    jobView.setText(jobSelectItem.getContent());
                    selectedParams.setJobPositionName(jobSelectItem.getContent());
                    selectedParams.setJobPositionId(jobSelectItem.getId());
                }
                break;
            case RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE:
                EmployeeDepartment jobDepartments = (EmployeeDepartment) event.getObjBean();
                // The department name is recorded in the label map and shown even when its id is
                // empty, while the params then get empty strings.
                selectedValues.put("部门", jobDepartments.getName());
                if (TextUtils.isEmpty(jobDepartments.getId())) {
                    depView.setText(jobDepartments.getName());
                    selectedParams.setDepId("");
                    selectedParams.setDepName("");
                } else {
                    depView.setText(jobDepartments.getName());
                    selectedParams.setDepId(jobDepartments.getId());
                    selectedParams.setDepName(jobDepartments.getName());
                }
                break;
            case RefreshEvent.REFRESH_RECRUIT_LEADER_SELECT_SUCCESS:
                DialogSelectItem leaderSelectItem = (DialogSelectItem) event.getObjBean();
                if (TextUtils.isEmpty(leaderSelectItem.getId())) {
                    leaderView.setText("");
                    selectedParams.setInterviewParticipantName("");
                    selectedParams.setInterviewParticipantId("");
                } else {
                    leaderView.setText(leaderSelectItem.getContent());
                    selectedParams.setInterviewParticipantName(leaderSelectItem.getContent());
                    selectedParams.setInterviewParticipantId(leaderSelectItem.getId());
                }
                break;
            case RefreshEvent.REFRESH_RECRUIT_CHANNEL_SELECT_SUCCESS:
                DialogSelectItem channelSelectItem = (DialogSelectItem) event.getObjBean();
                if (TextUtils.isEmpty(channelSelectItem.getId())) {
                    channelView.setText("");
                    selectedParams.setRecruitmentChannelName("");
                    selectedParams.setRecruitmentChannelId("");
                } else {
                    channelView.setText(channelSelectItem.getContent());
                    selectedParams.setRecruitmentChannelName(channelSelectItem.getContent());
                    selectedParams.setRecruitmentChannelId(channelSelectItem.getId());
                }
                break;
            // The education item's id, not its content, is stored as the education filter value.
            case RefreshEvent.REFRESH_EDUCATION_SELECT_SUCCESS:
                DialogSelectItem educationSelectItem = (DialogSelectItem) event.getObjBean();
                if (TextUtils.isEmpty(educationSelectItem.getId())) {
                    educationView.setText("");
                    selectedParams.setEducation("");
                    selectedParams.setEducationName("");
                } else {
                    educationView.setText(educationSelectItem.getContent());
                    selectedParams.setEducationName(educationSelectItem.getContent());
                    selectedParams.setEducation(educationSelectItem.getId());
                }
                break;
            default:
                break;
        }
    }
}
