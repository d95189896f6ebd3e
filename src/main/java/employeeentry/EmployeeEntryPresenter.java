/*
 * Drives an employee entry form: it keeps option lists for work state, work type, probation,
 * department, job, cooperation company and work address, and pushes results to the View2 it was
 * built with. The remote lists are loaded lazily through use cases run by the shared
 * UseCaseHandler; each one is fetched only while it is empty, and its own loading flag drops
 * overlapping requests. The add*Success methods clear a list and record a pending entry, so the
 * next load reselects the new entry. initEmpJobNoInfo sets repeatType and the job number tip,
 * which checkEmpNo and changeJobRule later reuse. subInfo checks the EmployeeDetail against the
 * current selections before submitting it, one submission at a time.
 */
package employeeentry;

import app.helper.WorkTypeSelect;
import app.util2.Logger;
import app.helper.CommonUtil;

import android.text.TextUtils;
import android.view.View;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.JobNoRule;

import app.usecase.employee.ConfirmEntryUseCase;
import app.usecase.employee.CooperationCompanyUseCase;
import app.usecase.employee.DepartmentSelectItemsUseCase;
import app.usecase.employee.SelectItemsUseCase;
import app.usecase.employee.WorkAddressUseCase;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;
import app.util3.DepManageManager;
import app.util3.JsonUtils;
import app.util3.SelectHolder;

import app.usecase.UseCase;
import app.usecase.UseCaseHandler;

import app.util4.EhrUtils;

/**
 * 人事-员工录入调用API
 */
public class EmployeeEntryPresenter implements EmployeeEntryContract.Presenter {

    /**
     * Paired by index with workStateInt: workStateStr[i] is the label shown for the type
     * workStateInt[i]. changeProbationWorkState relies on index 1 holding the second state.
     */
    public final String[] workStateStr = {"试用", "正式"};
    public final int[] workStateInt = {1, 2};
    /**
     * Built lazily by getWorkStateList or setWorkStateSelect, whichever runs first; later calls
     * only move the selection.
     */
    public final List<DialogSelectItem> workStateItems = new ArrayList<>();
    public final List<DialogSelectItem> employmentTypeItems = new ArrayList<>();
    public final List<DialogSelectItem> workTypeItems = new ArrayList<>();
    public final String[] workTypeStr = {"全职", "兼职", "实习", "退休返聘", "劳务派遣", "劳务外包"};
    public final int[] workTypeInt = {0, 1, 2, 3, 4, 5};
    public final List<DialogSelectItem> probationItems = new ArrayList<>();
    public final List<DialogSelectItem> statusItems = new ArrayList<>();
    /**
     * Paired by index with probationInt, so the label at index 3 is the item whose type is 3.
     */
    public final String[] probationStr = {"无试用期", "1个月", "2个月", "3个月", "4个月", "5个月", "6个月"};
    public final int[] probationInt = {0, 1, 2, 3, 4, 5, 6};
    public final List<DialogSelectItem> departmentItems = new ArrayList<>();
    // 岗位
    public final List<DialogSelectItem> jobItems = new ArrayList<>();
    // 合作公司
    public final List<DialogSelectItem> companyItems = new ArrayList<>();
    // 工作地点
    public final List<DialogSelectItem> workAddressItems = new ArrayList<>();
    /**
     * Every view callback below checks isAlive before showing dialogs, except the cached path of
     * loadCooperationCompany and the error path of subInfo.
     */
    public final EmployeeEntryContract.View2 view;
    public final UseCaseHandler taskExecutor;
    public final DepartmentSelectItemsUseCase departmentTask;
    public final SelectItemsUseCase jobTask;
    public final CooperationCompanyUseCase companyTask;
    public final WorkAddressUseCase workAddressTask;
    public final ConfirmEntryUseCase submitTask;
    // 重复工号处理类型
    public int repeatType = 0;
    /**
     * Each loading flag is set before its request and cleared on both success and error, so a call
     * made while a request is running returns without queuing.
     */
    public boolean loadingDepartments;
    public boolean loadingJobs;
    public boolean loadingCompanies;
    public boolean loadingWorkAddresses;
    /**
     * Set after the first work address fetch, so an empty result makes later loads show the toast
     * instead of fetching again; addWorkAddressSuccess resets it.
     */
    public boolean workAddressAdded;
    public boolean submitting;
    public boolean checkingEmpNo = false;
    /**
     * A pending department that the next department fetch marks as selected by its content and
     * then clears.
     */
    public DialogSelectItem selectedDepartment;
    public DialogSelectItem selectedJob;
    public DialogSelectItem selectedEmploymentType;
    public DialogSelectItem selectedWorkState;
    /**
     * Name of a newly added work address that ACTION_SELECT marks in workAddressItems. It is never
     * cleared, so later ACTION_SELECT renders mark it again.
     */
    public String pendingWorkAddress;
    // 工号规则相关
    public boolean isJobNoRuleEnabled;
    public boolean isJobRuleUsed;
    public String jobNoTip = "";
    public ArrayList<JobNoRule> jobNoRules;
    public String jobRuleName;

    /**
     * Each use case is owned by this presenter, while the executor is the shared UseCaseHandler
     * singleton.
     */
    public EmployeeEntryPresenter(EmployeeEntryContract.View2 view) {
        this.view = view;
        taskExecutor = UseCaseHandler.getInstance();
        departmentTask = new DepartmentSelectItemsUseCase();
        jobTask = new SelectItemsUseCase();
        companyTask = new CooperationCompanyUseCase();
        workAddressTask = new WorkAddressUseCase();
        submitTask = new ConfirmEntryUseCase();
    }

    @Override
    public void addDepartmentSuccess(String departmentNameStr) {
        departmentItems.clear();
        selectedDepartment = new DialogSelectItem();
        selectedDepartment.setContent(departmentNameStr);
        loadDepartmentList(ACTION_ADD);
    }

    @Override
    public void addJobSuccess(String name, String id) {
        selectedJob = new DialogSelectItem();
        selectedJob.setId(id);
        selectedJob.setContent(name);
        jobItems.clear();
        loadJobList(0);
    }

    @Override
    public void addWorkAddressSuccess(String name, String id) {
        workAddressItems.clear();
        workAddressAdded = false;
        pendingWorkAddress = name;
        loadWorkAddress(ACTION_SELECT);
    }

    @Override
    public void changeJobRule(JobNoRule jobNoRule) {
        if (null != jobNoRule) {
            jobRuleName = jobNoRule.getName();
            updateJobNoTip(jobNoRule.getNext_no());
            view.setJobNoView(isJobRuleUsed, null, jobNoRule.getNext_no(), jobNoRule.getId(), repeatType);
        }
    }

    @Override
    public void changeProbationWorkState(int currType) {
        if (!WorkTypeSelect.getInstance().isNotNeedHandleWorkState("", currType)) {
            selectedWorkState = getWorkStateSelect();
            view.setWorkStateText(workStateStr[1], workStateInt[1]);
            setWorkStateSelect(workStateInt[1]);
        }
    }

    @Override
    public void checkEmpNo(String no) {
        if (checkingEmpNo || TextUtils.isEmpty(no)) {
            return;
        }
        checkingEmpNo = true;
        ApiEHR.getInstance().checkEmployeeNoRepeat(no,new IApiCallBack<ApiResultElement>() {

            @Override
            public void onFailure(String msg) {
                checkingEmpNo = false;
            }

            @Override
            public void onSuccess(ApiResultElement object) {
                checkingEmpNo = false;
                // With repeat type 3 no tip is changed at all, because the flag was already
                // cleared above.
                if (repeatType == 3) {
                    return;
                }
                List<EmployeeDetail> list = object.getDataArrayList("emps", EmployeeDetail.class);
                if (repeatType == 2) {
                    list = EhrUtils.filterLeaveEmployee(list);
                }
                // Example: three matching employees give the message "此工号已被使用（<first name>等3人）";
                // one match omits the count. With no matches, the generated-number tip from
                // updateJobNoTip is shown again.
                int repeatSize = list.size();
                if (repeatSize > 0) {// 工号重复
                    String info;
                    if (repeatSize > 1) {
                        info = "此工号已被使用（" + list.get(0).getEmpName() + "等" + repeatSize + "人）";
                    } else {
                        info = "此工号已被使用（" + list.get(0).getEmpName() + "）";
                    }
                    view.setJobNoTips(isJobRuleUsed, info, true);
                } else {
                    view.setJobNoTips(isJobRuleUsed, jobNoTip, false);
                }
                // The re-fetch rule control is shown only when rules are enabled and the number is
                // taken; otherwise it is hidden.
                view.setRegetJobRuleVisibleGone((!isJobNoRuleEnabled || repeatSize <= 0) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void clearProbationSelect() {
        for (DialogSelectItem item : probationItems) {
            item.setSelect(false);
        }
    }

    @Override
    public List<DialogSelectItem> getProbationList(int recruit) {
        // The probation options are built once with no item selected. setProbationSelect may
        // already have built them with a selection.
        if (probationItems.size() < 1) {
            initItems(probationItems, probationInt, probationStr);
        }
        return probationItems;
    }

    @Override
    public DialogSelectItem getProbationSelect() {
        return getSelectedItem(probationItems);
    }

    @Override
    public List<DialogSelectItem> getWorkStateList(int recruit) {
        if (workStateItems.size() < 1) {
            initItems(workStateItems, workStateInt, workStateStr);
        }
        return workStateItems;
    }

    @Override
    public DialogSelectItem getWorkStateSelect() {
        return getSelectedItem(workStateItems);
    }

    @Override
    public void getWorkTypeList(final SelectHolder.Callback2 callback) {
        if (workTypeItems.size() < 1) {
            WorkTypeSelect.getInstance().getSelectItem(new SelectHolder.Callback2() {
                @Override
                public void onSuccess(List list, Object ext) {
                    workTypeItems.addAll(list);
                    callback.onSuccess(workTypeItems, null);
                }

                @Override
                public void onFailure(String msg) {
                    callback.onFailure(msg);
                }
            });
        } else {
            callback.onSuccess(workTypeItems, null);
        }
    }

    @Override
    public DialogSelectItem getWorkTypeSelect() {
        return getSelectedItem(workTypeItems);
    }

    @Override
    public void goChangeJobRuleActivity() {
        // Only reachable while rules are in use, because jobNoRules is filled only in that case.
        if (isJobRuleUsed) {
            view.goChangeJobRuleActivity(jobNoRules, jobRuleName);
        }
    }

    @Override
    public void initEmpJobNoInfo() {
        ApiRetrofitImp.getInstance().getEmpJobNoSettings(new IApiCallBack<ApiResultElement>() {

            @Override
            public void onSuccess(ApiResultElement object) {
                // Both flags start with the same server value. isJobRuleUsed is the one passed to
                // the view; isJobNoRuleEnabled only controls the re-fetch control in checkEmpNo.
                isJobRuleUsed = isJobNoRuleEnabled = object.getDataBoolean("is_used");
                object.getDataStr("last_emp");
                object.getDataStr("last_no");
                repeatType = object.getDataInt("repeat_type");
                // Both rule controls are hidden first. The change-rule control is shown again only
                // when more than one rule exists.
                view.setChangeJobRuleVisibleGone(View.GONE);
                view.setRegetJobRuleVisibleGone(View.GONE);
                // These stay empty when rules are off or the list is empty, so updateJobNoTip
                // produces an empty tip and the view gets no number.
                String nextJobNo = "", jobRuleId = "";
                if (isJobRuleUsed) {
                    jobNoRules = object.getDataArrayList("objects", JobNoRule.class);
                    if (jobNoRules != null && jobNoRules.size() > 0) {
                        view.setChangeJobRuleVisibleGone(jobNoRules.size() > 1 ? View.VISIBLE : View.GONE);
                        // 是否有缓存的上次使用工号规则
                        String jobNoRuleId = ConfigUtil.getConfigValue(AppUtils.getCompanyInfo().getCompanyNo() + "jobRule");
                        JobNoRule jobNoRule = null;
                        if (!TextUtils.isEmpty(jobNoRuleId) || jobNoRules.size() > 1) {
                            for (JobNoRule nextItem : jobNoRules) {
                                if (nextItem.getId().equals(jobNoRuleId)) {
                                    jobNoRule = nextItem;
                                    break;
                                }
                            }
                        }
                        // When no cached id matches, or the search was skipped, the first rule is
                        // used. Example: with one rule and no cached id, rules[0] is chosen
                        // directly.
                        if (jobNoRule == null) {
                            jobNoRule = jobNoRules.get(0);
                        }
                        jobRuleName = jobNoRule.getName();// 设置规则名
                        nextJobNo = jobNoRule.getNext_no();
                        jobRuleId = jobNoRule.getId();
                    }
                }
                updateJobNoTip(nextJobNo);
                view.setJobNoView(isJobRuleUsed, jobNoTip, nextJobNo, jobRuleId, repeatType);
            }

            // A failed request changes nothing, so repeatType stays 0 and both rule flags stay
            // false.
            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void loadCooperationCompany(final int render, final String companyName) {
        if (loadingCompanies) {
            return;
        }
        // Once the list is cached, only ACTION_SHOW does anything; ACTION_SELECT has an effect
        // only on the call that fetches.
        if (companyItems.isEmpty()) {
            loadingCompanies = true;
            taskExecutor.execute(companyTask, new CooperationCompanyUseCase.CooperationCompanyRequest(1),
                    new UseCase.Callback2<CooperationCompanyUseCase.CooperationCompanyResult>() {
                @Override
                public void onSuccess(CooperationCompanyUseCase.CooperationCompanyResult response) {
                    companyItems.addAll(response.getDialogSelectItems());
                    if (ACTION_SHOW == render && view.isAlive()) {
                        view.showCompanyDialog(companyItems);
                    } else if (ACTION_SELECT == render && view.isAlive()) {
                        // Every item whose content equals companyName is selected and sent to the
                        // view. When companyName is empty, items equal to the current company's
                        // full name are used instead; no existing selection is cleared.
                        for (DialogSelectItem item : companyItems) {
                            if (TextUtils.isEmpty(companyName)) {
                                if (item.getContent().equals(AppUtils.getCompanyInfo().getFullname())) {
                                    item.setSelect(true);
                                    view.setCompanyText(item);
                                }
                            } else {
                                if (item.getContent().equals(companyName)) {
                                    item.setSelect(true);
                                    view.setCompanyText(item);
                                }
                            }
                        }
                    }
                    loadingCompanies = false;
                }

                @Override
                public void onError(String err) {
                    loadingCompanies = false;
                }
            });
        } else {
            if (ACTION_SHOW == render) {
                view.showCompanyDialog(companyItems);
            }
        }
    }

    @Override
    public void loadDepartmentList(final int render) {
        if (loadingDepartments) {
            return;
        }
        // A reset item is put at the head of the list before the fetched departments. Any pending
        // selectedDepartment is then matched by content and cleared, so it applies to one fetch
        // only.
        if (departmentItems.size() == 0) {//网络请求自动获取
            loadingDepartments = true;
            taskExecutor.execute(departmentTask, new DepartmentSelectItemsUseCase.DepartmentSelectItemsRequest(),
                    new UseCase.Callback2<DepartmentSelectItemsUseCase.DepartmentSelectItemsResult>() {
                @Override
                public void onSuccess(DepartmentSelectItemsUseCase.DepartmentSelectItemsResult response) {
                    EhrUtils.addResetSelectItem("请选择部门", departmentItems);
                    departmentItems.addAll(response.getDialogSelectItems());
                    if (selectedDepartment != null) {
                        selectItemByContent(departmentItems, selectedDepartment.getContent());
                        selectedDepartment = null;
                    }
                    // The flag is cleared only after the view has been updated.
                    showDepartmentView(render);
                    loadingDepartments = false;
                }

                @Override
                public void onError(String err) {
                    loadingDepartments = false;
                }
            });
        } else {
            showDepartmentView(render);
        }
    }

    @Override
    public void loadJobList(final int render) {
        if (loadingJobs) {
            return;
        }
        // Follows the same lazy pattern as loadDepartmentList, with a reset item at the head and a
        // one-shot pending selectedJob.
        if (jobItems.size() < 1) {
            loadingJobs = true;
            taskExecutor.execute(jobTask, new SelectItemsUseCase.SelectItemsRequest(),
                    new UseCase.Callback2<SelectItemsUseCase.SelectItemsResult>() {
                @Override
                public void onSuccess(SelectItemsUseCase.SelectItemsResult response) {
                    EhrUtils.addResetSelectItem("请选择岗位", jobItems);
                    jobItems.addAll(response.getDialogSelectItems());
                    if (selectedJob != null) {
                        selectItemByContent(jobItems, selectedJob.getContent());
                        selectedJob = null;
                    }
                    showJobListView(jobItems, render);
                    loadingJobs = false;
                }

                @Override
                public void onError(String err) {
                    loadingJobs = false;
                }
            });
        } else {
            showJobListView(jobItems, render);
        }
    }

    @Override
    public void loadWorkAddress(final int render) {
        // ACTION_ADD skips loading and shows the add dialog with whatever list is cached, even an
        // empty one.
        if (ACTION_ADD == render) {
            showWorkAddressView(render);
            return;
        }
        // After a fetch that returned nothing, further loads show the toast instead of requesting
        // again, until addWorkAddressSuccess resets the flag.
        if (workAddressAdded && workAddressItems.isEmpty()) {
            view.showToast("请先添加工作地点");
            return;
        }
        if (loadingWorkAddresses) {
            return;
        }
        if (workAddressItems.isEmpty()) {
            loadingWorkAddresses = true;
            taskExecutor.execute(workAddressTask, new WorkAddressUseCase.WorkAddressRequest(1),
                    new UseCase.Callback2<WorkAddressUseCase.WorkAddressResult>() {
                @Override
                public void onSuccess(WorkAddressUseCase.WorkAddressResult response) {
                    workAddressItems.addAll(response.getDialogSelectItems());
                    // The toast replaces the dialog when the server has no work addresses;
                    // workAddressAdded is set either way.
                    if (!workAddressItems.isEmpty()) {
                        showWorkAddressView(render);
                    } else {
                        view.showToast("请先添加工作地点");
                    }
                    loadingWorkAddresses = false;
                    workAddressAdded = true;
                }

                @Override
                public void onError(String err) {
                    loadingWorkAddresses = false;
                }
            });
        } else {
            showWorkAddressView(render);
        }
    }

    @Override
    public void setDepartmentSelect(String departmentNameStr, String id) {
        selectedDepartment = new DialogSelectItem();
        selectedDepartment.setId(id);
        selectedDepartment.setContent(departmentNameStr);
        selectedDepartment.setSelect(true);
    }

    @Override
    public void setJobSelect(String content, String id) {
        selectedJob = new DialogSelectItem();
        selectedJob.setContent(content);
        selectedJob.setId(id);
    }

    @Override
    public void setProbationSelect(String text) {
        int tempType = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        Logger.log("setProbationSelect.tempType="+tempType);
        // If the list does not exist yet, it is built with the selection applied; otherwise the
        // selection moves so that only the matching type is selected.
        if (probationItems.size() < 1) {
            initItemsWithSelection(probationItems, probationInt, probationStr, tempType);
            Logger.log("setProbationSelect.createItems="+ JsonUtils.toJSONString(probationItems));
        } else {
            selectItemByType(probationItems, tempType);
            Logger.log("setProbationSelect.setSelectedItemType="+ JsonUtils.toJSONString(probationItems));
        }
    }

    @Override
    public void setWorkStateSelect(int workStatus) {
        List<Integer> idList = new ArrayList<>();
        for (int i : workStateInt) {
            idList.add(i);
        }
        // Unknown states fall back to the first state. Example: 5 is not in {1, 2}, so type 1 is
        // selected.
        int selectedWorkStatus = !idList.contains(workStatus) ? workStateInt[0] : workStatus;
        if (workStateItems.size() < 1) {
            initItemsWithSelection(workStateItems, workStateInt, workStateStr, selectedWorkStatus);
        } else {
            selectItemByType(workStateItems, selectedWorkStatus);
        }
    }

    @Override
    public void setWorkTypeSelect(int workStatus) {
        // Nothing is selected if the work type list has not been loaded yet. The probation view is
        // still updated from the WorkTypeSelect check.
        selectItemByType(workTypeItems, workStatus);
        view.updateProbationView(WorkTypeSelect.getInstance().isNotNeedHandleWorkState("", workStatus));
    }

    @Override
    public void subInfo(final EmployeeDetail enter) {
        // The flag is set only after validation passes, so a rejected form does not block the next
        // attempt.
        if (submitting) {
            return;
        }
        if (validateEntry(enter)) {
            submitting = true;
            view.showLoadingDialog();
            //进行网络数据提交
            taskExecutor.execute(submitTask, new ConfirmEntryUseCase.ConfirmEntryRequest(enter),
                    new UseCase.Callback2<ConfirmEntryUseCase.ConfirmEntryResult>() {
                        @Override
                        public void onSuccess(ConfirmEntryUseCase.ConfirmEntryResult response) {
                            // If the view is gone, the callback returns early, and submitting and
                            // the loading dialog are left as they are.
                            if (!view.isAlive()) {
                                return;
                            }
                            view.confirmEntryComplete(response.isSuccess(), response.getEmployeeId());
                            view.showToast(response.getMsg());
                            submitting = false;
                            view.dismissLoadingDialog();
                        }

                        @Override
                        public void onError(String err) {
                            submitting = false;
                            view.showToast(err);
                            view.dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Rebuilds jobNoTip on every load and rule change; it is reset first, so an empty next number
     * leaves no stale tip behind. The rule name is included only when there is more than one rule.
     */
    private void updateJobNoTip(String nextJobNo) {
        jobNoTip = "";
        if (!TextUtils.isEmpty(nextJobNo)) {
            if (jobNoRules != null && jobNoRules.size() > 1) {
                // Example: with two rules, rule name "A" and next number "E01", the tip includes
                // both "【A】" and "E01".
                jobNoTip = String.format("已按工号规则【%s】生成未用工号：%s", jobRuleName, nextJobNo);
            } else {
                jobNoTip = String.format("已按工号规则生成未用工号：%s", nextJobNo);
            }
        }
    }

    /**
     * ACTION_SELECT and any other code do nothing here; department selection already happened in
     * loadDepartmentList.
     */
    private void showDepartmentView(int action) {
        if (!view.isAlive()) {
            return;
        }
        if (ACTION_SHOW == action) {
            view.showDepartmentDialog();
        } else if (ACTION_ADD == action) {
            // Reports the first selected item, which may be null if the pending name matched no
            // fetched content.
            view.showDepartmentAddSuccess(getSelectedItem(departmentItems));
        }
    }

    private void showJobListView(List<DialogSelectItem> items, int action) {
        if (!view.isAlive()) {
            return;
        }
        if (ACTION_SHOW == action) {
            view.showJobListDialog();
        } else if (ACTION_ADD == action) {
            view.showJobListAdd(items);
        }
    }

    private void showWorkAddressView(int action) {
        if (!view.isAlive()) {
            return;
        }
        if (ACTION_SHOW == action) {
            view.showWorkAddressDialog(workAddressItems);
        } else if (ACTION_ADD == action) {
            view.showWorkAddressAddDialog(workAddressItems);
        } else if (ACTION_SELECT == action) {
            // Marks the first item whose trimmed content equals the pending name. Other selections
            // are not cleared.
            if (!TextUtils.isEmpty(pendingWorkAddress)) {
                selectItemByContent(workAddressItems, pendingWorkAddress);
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast. Department
     * is required unless DepManageManager reports all departments selected. A job number of 21
     * characters fails, and an empty one passes.
     */
    private boolean validateEntry(EmployeeDetail detail) {
        if (TextUtils.isEmpty(detail.getEmpName())) {
            view.showToast("请输入姓名");
            return false;
        }

        String errInfo = CommonUtil.checkName(detail.getEmpName());
        if (!TextUtils.isEmpty(errInfo)) {
            view.showToast(errInfo);
            return false;
        }
        if (!DepManageManager.getInstance().isSelectAll()) {
            if (TextUtils.isEmpty(detail.getDepId())) { // 部门
                view.showToast("请选择部门");
                return false;
            }
        }
        if (!TextUtils.isEmpty(detail.getEmpNo()) && detail.getEmpNo().length() > 20) {// 工号
            view.showToast("工号不能超过20个字符");
            return false;
        }
        DialogSelectItem selectedStatus = getSelectedItem(workStateItems);
        // A work state passes if either an item is selected in the list or the detail already
        // carries a status of at least 1.
        if (selectedStatus == null && detail.getWorkStatus() < 1) {
            view.showToast("请选择工作状态");
            return false;
        }
        DialogSelectItem workTypeSelect = getSelectedItem(workTypeItems);
        if (workTypeSelect == null) {
            view.showToast("请选择工作性质");
            return false;
        }

        // When WorkTypeSelect returns true for the chosen work type, the probation must have both
        // a type and a value.
        if (WorkTypeSelect.getInstance().isNotNeedHandleWorkState("", workTypeSelect.getType())) {
            if (detail.getProbation() == null || TextUtils.isEmpty(detail.getProbation().getType())
                    || TextUtils.isEmpty(detail.getProbation().getValue())) {
                view.showToast("请选择试用期");
                return false;
            }
        }
        // Rejects the combination of work state type 1 with a probation whose type is "2" and
        // value is "0", as the toast text states.
        if (selectedStatus != null && selectedStatus.getType() == 1
                && detail.getProbation() != null
                && "2".equals(detail.getProbation().getType())
                && "0".equals(detail.getProbation().getValue())) {
            view.showToast("试用状态下不可选择无试用期");
            return false;
        }
        if (TextUtils.isEmpty(detail.getContractCompanyId())) {//合同公司
            view.showToast("请选择合同公司");
            return false;
        }

        // The email is optional; only a non-empty value is checked.
        if (!TextUtils.isEmpty(detail.getWorkEmail()) && !CommonUtil.checkEmail(detail.getWorkEmail())) {
            view.showToast("请输入正确的邮箱");
            return false;
        }

        return true;
    }

    /**
     * Only the item content is trimmed, not the argument, and the loop stops at the first match
     * without clearing earlier selections.
     */
    private void selectItemByContent(List<DialogSelectItem> items, String content) {
        for (DialogSelectItem item : items) {
            if (item.getContent().trim().equals(content)) {
                item.setSelect(true);
                break;
            }
        }
    }

    /**
     * Sets every item, so afterwards exactly the items with this type are selected. If no item has
     * the type, all of them end up unselected.
     */
    private void selectItemByType(List<DialogSelectItem> items, int type) {
        for (DialogSelectItem item : items) {
            item.setSelect(item.getType() == type);
        }
    }

    /**
     * Returns the first selected item in list order, or null when none is selected or the list is
     * empty.
     */
    private DialogSelectItem getSelectedItem(List<DialogSelectItem> items) {
        for (DialogSelectItem item : items) {
            if (item.isSelect()) {
                return item;
            }
        }
        return null;
    }

    private void initItems(List<DialogSelectItem> items, int[] types, String[] texts) {
        initItemsWithSelection(items, types, texts, -1);
    }

    /**
     * The types array sets the item count, so texts must be at least as long. A selectedType of -1
     * means no item is preselected.
     */
    private void initItemsWithSelection(List<DialogSelectItem> items, int[] types, String[] texts,
                                        int selectedType) {
        for (int i = 0; i < types.length; i++) {
            DialogSelectItem item = new DialogSelectItem();
            item.setContent(texts[i]);
            item.setType(types[i]);
            items.add(item);
            if (selectedType != -1 && types[i] == selectedType) {
                item.setSelect(true);
            }
        }
    }

    /**
     * Render codes passed to the load methods choose what happens after data is ready: show the
     * picker dialog, report an addition, or apply a pending selection. Any other value, such as 0,
     * only loads.
     */
    public static final int ACTION_SHOW = 22;
    public static final int ACTION_ADD = 33;
    public static final int ACTION_SELECT = 44;
}
