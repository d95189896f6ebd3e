/*
 * Drives the employee entry form by caching the department, job and work-type pick lists,
 * validating the entered details and running submission as a chain of checks. A submit sets the
 * submitting flag and checks whether the mobile number is already used. It then checks whether the
 * credential number is used, and only after that sends the detail through the entry use case. A
 * network failure in either check moves on to the next step instead of stopping. Handlers that
 * open dialogs or confirm the entry first check that the view is still alive.
 */
package employee.entry;

import android.text.TextUtils;

import app.helper.CommonUtil;
import app.helper.ListUtils;
import app.helper.WorkTypeSelect;
import app.usecase.UseCase;
import app.usecase.UseCaseHandler;
import app.usecase.employee.DepartmentSelectItemsUseCase;
import app.usecase.employee.SelectItemsUseCase;
import employees.usecase.EmployeeDetailUseCase;
import employees.usecase.CheckInfoUseCase;
import app.util3.IdCardChecker;
import app.util3.SelectHolder;
import app.util3.ValidatorUtils;
import app.util4.EhrUtils;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EntryPresenter implements EntryContract.Presenter {

    /**
     * Operation codes passed as the type of loadDepartmentList and loadJobList to choose what the
     * view is told once the list is ready: 22 opens the pick dialog and 33 reports an added item.
     * handleJobAction reuses both department codes for jobs, and any other value, such as the 0
     * sent by addJobSuccess, only refreshes the cached list without telling the view.
     */
    public static final int DEPARTMENT_DIALOG_CODE = 22;
    public static final int DEPARTMENT_ADD_CODE = 33;
    public static final int RESERVED_CODE = 44;

    /**
     * Shared handler from UseCaseHandler.getInstance(); each of the four use cases held below runs
     * through it with a Callback2 for the result.
     */
    private final UseCaseHandler executor;
    private final EntryContract.View2 view;

    /**
     * True from the moment a valid detail starts submission until onSubmitFailed runs; while it is
     * set, further subInfo calls do nothing, which blocks double submits.
     */
    private boolean submitting;


    /**
     * Lazily filled caches for the pick dialogs; an empty list means not loaded yet, so a failed
     * load leaves it empty and the next request retries.
     */
    private final List<DialogSelectItem> workTypes = new ArrayList<>();
    private final List<DialogSelectItem> departments = new ArrayList<>();
    private final List<DialogSelectItem> jobs = new ArrayList<>();
    /**
     * Items waiting to be preselected after the next list reload; set by addDepartmentSuccess and
     * addJobSuccess and cleared once a reload applies them.
     */
    private DialogSelectItem newDepartment;
    private DialogSelectItem newJob;

    private final DepartmentSelectItemsUseCase departmentTask;
    private final SelectItemsUseCase jobTask;
    private final EmployeeDetailUseCase entryTask;
    /**
     * Guards that drop a second load request made while one is running, including its type code,
     * instead of starting a parallel fetch.
     */
    private boolean loadingJobs;
    private boolean loadingDepartments;
    private final CheckInfoUseCase mobileCheckTask;

    public EntryPresenter(EntryContract.View2 view) {
        this.view = view;
        executor = UseCaseHandler.getInstance();
        departmentTask = new DepartmentSelectItemsUseCase();
        jobTask = new SelectItemsUseCase();

        entryTask = new EmployeeDetailUseCase();
        mobileCheckTask = new CheckInfoUseCase();
    }

    private void ignoreMessage(String s) {
    }

    @Override
    public void addDepartmentSuccess(String department) {
        // Clearing the cache forces loadDepartmentList to refetch so the new department appears,
        // and code 33 makes the view receive whichever item ends up selected. If a load is already
        // running, the call returns early and newDepartment stays pending for that load's
        // callback.
        departments.clear();
        newDepartment = new DialogSelectItem();
        newDepartment.setContent(department);
        loadDepartmentList(DEPARTMENT_ADD_CODE);
    }

    @Override
    public void addJobSuccess(String jobName, String jobId) {
        // The job id is stored, but selection after the reload matches by name only. Type 0
        // matches neither case in handleJobAction, so the reloaded list is cached with the new job
        // preselected without opening or updating any dialog.
        newJob = new DialogSelectItem();
        newJob.setId(jobId);
        newJob.setContent(jobName);
        jobs.clear();
        loadJobList(0);
    }

    @Override
    public List<DialogSelectItem> getWorkTypeList() {

        // The callback appends into the returned field itself, so the caller sees the items
        // whenever WorkTypeSelect delivers them, with the first work type preselected. On failure
        // the list stays empty and the next call asks again.
        if (workTypes.size() < 1) {
            WorkTypeSelect.getInstance().getSelectItem(new SelectHolder.Callback2() {
                @Override
                public void onSuccess(List items, Object holderType) {
                    workTypes.addAll(items);
                    if (workTypes.size() > 0) {
                        workTypes.get(0).setSelect(true);
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
        return workTypes;
    }

    @Override
    public void loadDepartmentList(final int type) {
        // A request arriving mid-load is ignored entirely, so its type code never reaches the
        // view.
        if (loadingDepartments) {
            return;
        }
        // An empty cache triggers the fetch; otherwise the cached list, with its current
        // selections, is handed on directly.
        if (departments.size() == 0) {
            loadingDepartments = true;
            executor.execute(departmentTask, new DepartmentSelectItemsUseCase
                                    .DepartmentSelectItemsRequest(),
                            new UseCase.Callback2<DepartmentSelectItemsUseCase.DepartmentSelectItemsResult>() {
                                @Override
                                public void onSuccess(DepartmentSelectItemsUseCase.DepartmentSelectItemsResult response) {
                                    // The placeholder item is added before the fetched items are
                                    // appended.
                                    EhrUtils.addResetSelectItem("请选择部门", departments);
                                    departments.addAll(response.getDialogSelectItems());
                                    if (newDepartment != null) {
                                        selectByContent(departments, newDepartment.getContent());
                                        newDepartment = null;
                                    }
                                    // The loading flag is cleared only after the view has been
                                    // told. onError clears it too, so a failed fetch does not
                                    // block later requests; the list then stays empty and the next
                                    // call retries.
                                    handleDepartmentAction(type);
                                    loadingDepartments = false;
                                }

                                @Override
                                public void onError(String msg) {
                                    loadingDepartments = false;
                                    view.showToast(msg);
                                }
                            }
            );
        } else {
            handleDepartmentAction(type);
        }
    }

    @Override
    public void loadJobList(final int type) {
        if (loadingJobs) {
            return;
        }
        // Same caching rule as for departments, but onError only clears the flag and shows no
        // toast, so a failed job fetch is silent to the user.
        if (jobs.size() < 1) {
            loadingJobs = true;
            executor.execute(jobTask, new SelectItemsUseCase.SelectItemsRequest(), new UseCase.Callback2<SelectItemsUseCase.SelectItemsResult>() {
                @Override
                public void onSuccess(SelectItemsUseCase.SelectItemsResult response) {
                    EhrUtils.addResetSelectItem("请选择岗位", jobs);
                    // A null item list in the response leaves the placeholder as the only entry.
                    if (response.getDialogSelectItems() != null) {
                        jobs.addAll(response.getDialogSelectItems());
                    }
                    if (newJob != null) {
                        selectByContent(jobs, newJob.getContent());
                        newJob = null;
                    }
                    handleJobAction(jobs, type);
                    loadingJobs = false;
                }

                @Override
                public void onError(String msg) {
                    loadingJobs = false;

                }
            });
        } else {
            handleJobAction(jobs, type);
        }

    }

    /**
     * Marks the first item whose trimmed content equals the given text. The text itself is not
     * trimmed, and other items keep their selection state.
     */
    private void selectByContent(List<DialogSelectItem> target, String content) {
        for (DialogSelectItem d : target) {
            if (d.getContent().trim().equals(content)) {
                d.setSelect(true);
                break;
            }
        }
    }


    @Override
    public void subInfo(EmployeeDetail employeeDetail) {
        // checkMobileInUse sets submitting when validation passes, so the return below ends this
        // call in that case; a call made while a submission is already running also stops here.
        checkMobileInUse(employeeDetail);
        if (submitting) {
            return;
        }

        // Older submission path through the mobile check use case; only reached when the check above did not start a submission
        if (validateDetail(employeeDetail)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile", employeeDetail.getMobile());
            submitting = true;
            view.showLoadingDialog();
            // Sends only the mobile in a params map. An empty message in the response lets the
            // detail be submitted; otherwise that message is shown and the submission ends.
            executor.execute(mobileCheckTask, new CheckInfoUseCase.CheckInfoRequestValue(params), new UseCase.Callback2<CheckInfoUseCase.CheckInfoResponseValue>() {
                @Override
                public void onSuccess(CheckInfoUseCase.CheckInfoResponseValue response) {
                    if (TextUtils.isEmpty(response.getMsgStr())) {
                        executor.execute(entryTask, new EmployeeDetailUseCase.EmployeeDetailRequestValue(employeeDetail), new UseCase.Callback2<EmployeeDetailUseCase.EmployeeDetailResponseValue>() {
                            @Override
                            public void onSuccess(EmployeeDetailUseCase.EmployeeDetailResponseValue entryResponse) {
                                if (!view.isAlive()) {
                                    return;
                                }
                                view.confirmWaitEntryComplete(entryResponse.getEmployeeDetail());
                                // Called after the confirmation to clear the submitting flag and
                                // dismiss the loading dialog; a null message shows no toast.
                                onSubmitFailed(null);
                            }

                            @Override
                            public void onError(String msg) {
                                onSubmitFailed(msg);
                            }
                        });
                    } else {
                        onSubmitFailed(response.getMsgStr());
                    }
                }

                @Override
                public void onError(String msg) {
                    onSubmitFailed(msg);
                }
            });
        }
    }

    private boolean validateDetail(EmployeeDetail employeeDetail) {
        // Checks run in order and stop at the first failure, which shows a toast and returns
        // false. The name is always checked; the mobile, email and credential number are each
        // checked only when non-empty.
        String nameError = CommonUtil.checkName(employeeDetail.getEmpName());
        if (!TextUtils.isEmpty(nameError)) {
            view.showToast(nameError);
            return false;
        }
        if (!TextUtils.isEmpty(employeeDetail.getMobile())) {

            // Without a plus sign, the number must pass checkChinaPhone. With one, a value that
            // splits on a single space into exactly two parts keeps only the second, so "+852
            // 12345678" is length-checked as "12345678"; a value without that space is checked
            // whole.
            if (!employeeDetail.getMobile().contains("+") && !ValidatorUtils.phoneValidator.checkChinaPhone(employeeDetail.getMobile())) {
                view.showToast("请输入正确手机号码");
                return false;
            } else if (employeeDetail.getMobile().contains("+")) {

                String mobile = employeeDetail.getMobile();
                String[] split = mobile.split(" ");
                if (split.length == 2) {
                    mobile = split[1];
                }
                if (!ValidatorUtils.phoneValidator.checkPhoneMaxLength(mobile)) {
                    view.showToast("请输入正确手机号码");
                    return false;
                }
            }
        }

        if (!TextUtils.isEmpty(employeeDetail.getEmail())) {
            if (!CommonUtil.checkEmail(employeeDetail.getEmail())) {
                view.showToast("请输入正确的邮箱");
                return false;
            }
        }
        // A credential number requires a type. Only type "1" gets a format check through
        // IdCardChecker, where any result other than 0 is rejected; other types pass unchecked.
        if (!TextUtils.isEmpty(employeeDetail.getCredentialsNo())) {
            if (TextUtils.isEmpty(employeeDetail.getCredentialsType())) {
                view.showToast("请选择证件类型");
                return false;
            } else if ("1".equals(employeeDetail.getCredentialsType())) {
                IdCardChecker idCardValidator = new IdCardChecker(employeeDetail.getCredentialsNo());
                int correct = idCardValidator.isCorrect();
                if (correct != 0) {
                    view.showToast("请输入正确的身份证号码");
                    return false;
                }
            }
        }

        return true;
    }

    private void checkMobileInUse(EmployeeDetail employeeDetail) {
        // Start of the submission chain: validation must pass, then submitting is set and the
        // loading dialog shown before any network call, so a repeat tap during the checks returns
        // here.
        if (submitting) {
            return;
        }
        if (validateDetail(employeeDetail)) {
            submitting = true;
            view.showLoadingDialog();
            if (!TextUtils.isEmpty(employeeDetail.getMobile())) {
                // A failed lookup does not block entry and moves on to the credential check; only
                // a true is_used stops the chain.
                ApiRetrofitImp.getInstance().verifyInfo(
                        employeeDetail.getMobile(),
                        new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String msg) {
                                checkCredentials(employeeDetail);
                            }

                            @Override
                            public void onSuccess(ApiResultElement apiResultElement) {
                                boolean is_used = apiResultElement.getDataBoolean("is_used");
                                if (is_used) {
                                    // The flag and loading dialog are reset before the toast. With
                                    // one entry in info, the toast names that person; with three,
                                    // it names the first person and the count 3; with no info, it
                                    // reports only the number.
                                    onSubmitFailed(null);
                                    List<JsonObject> infoList = apiResultElement.getDataArrayList2("info", JsonObject[].class);
                                    if (ListUtils.listOk(infoList)) {
                                        if (infoList.size() == 1) {
                                            view.showToast("手机号" + employeeDetail.getMobile() + "已被" + infoList.get(0).get("emp_name").getAsString() + "使用");
                                        } else {
                                            view.showToast("手机号" + employeeDetail.getMobile() + "已被" + infoList.get(0).get("emp_name").getAsString() + "等" + infoList.size() + "人使用");
                                        }

                                    } else {
                                        view.showToast("手机号" + employeeDetail.getMobile() + "已被使用");
                                    }
                                } else {
                                    checkCredentials(employeeDetail);
                                }
                            }
                        }
                );
            } else {
                checkCredentials(employeeDetail);
            }
        }
    }


    /**
     * 当前手机号为可用状态
     *
     * @param employeeDetail 详情
     */
    private void checkCredentials(final EmployeeDetail employeeDetail) {

        // Without a credential number, or when the lookup itself fails, the detail goes straight
        // to submitEntry. Only a true credentials_is_used ends the submission, and the toast names
        // the matching employee when the data holds an info object.
        if (!TextUtils.isEmpty(employeeDetail.getCredentialsNo())) {

            ApiRetrofitImp.getInstance().checkCredentialsExist(
                    employeeDetail.getCredentialsNo(),
                    employeeDetail.getCredentialsType(),
                    new IApiCallBack<ApiResultElement>() {
                        @Override
                        public void onFailure(String msg) {
                            submitEntry(employeeDetail);
                        }

                        @Override
                        public void onSuccess(ApiResultElement response) {
                            boolean is_used = response.getDataBoolean("credentials_is_used");
                            if (is_used) {
                                onSubmitFailed(null);
                                JsonObject jsonElement = response.getData().getAsJsonObject();
                                JsonObject info = jsonElement.has("info") && jsonElement.get("info").isJsonObject() ? jsonElement.get("info").getAsJsonObject() : null;
                                if (info != null) {
                                    view.showToast("该证件号与" + info.get("emp_name").getAsString() + "重复");
                                } else {
                                    view.showToast("该证件号已被使用");
                                }
                            } else {
                                submitEntry(employeeDetail);
                            }
                        }
                    }
            );
        } else {
            submitEntry(employeeDetail);
        }

    }

    /**
     * Ends a submission, successful or not: it clears submitting so subInfo accepts the next call,
     * dismisses the loading dialog and shows msg only when it is non-empty.
     */
    private void onSubmitFailed(String msg) {
        submitting = false;
        view.dismissLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            view.showToast(msg);
        }
    }

    private void handleDepartmentAction(int type) {
        // Skips all view calls once the view reports it is no longer alive; the loaded list stays
        // cached either way.
        if (!view.isAlive()) {
            return;
        }
        switch (type) {
            case DEPARTMENT_DIALOG_CODE:
                view.showDepartmentDialog();
                break;
            case DEPARTMENT_ADD_CODE:
                // Passes the first selected department, which is the one just added when its name
                // matched, or null if no item is selected.
                view.showDepartmentAddSuccess(findSelected(departments));
                break;
        }
    }

    private void handleJobAction(List<DialogSelectItem> jobs, int type) {
        if (!view.isAlive()) {
            return;
        }
        switch (type) {
            case DEPARTMENT_DIALOG_CODE:
                view.showJobListDialog();
                break;
            case DEPARTMENT_ADD_CODE:
                view.showJobListAdd(jobs);
                break;
        }
    }

    /**
     * Linear scan returning the first selected item, or null when none is selected or the list is
     * empty.
     */
    private DialogSelectItem findSelected(List<DialogSelectItem> departments) {
        for (DialogSelectItem department : departments) {
            if (department.isSelect()) {
                return department;
            }
        }
        return null;
    }


    private void addTypedItems(List<DialogSelectItem> target, int[] types, String[] strTypes) {
        addTypedItemsSelecting(target, types, strTypes, -1);
    }

    /**
     * Builds one item per entry of types, taking its label from strTypes at the same index, so
     * strTypes must be at least as long as types. A selectType of -1 selects nothing; otherwise
     * each item whose type equals it is selected, so types {1, 2} with selectType 2 selects the
     * second item.
     */
    private void addTypedItemsSelecting(List<DialogSelectItem> target, int[] types, String[] strTypes, int selectType) {

        for (int i = 0; i < types.length; i++) {
            DialogSelectItem dialogSelectItem = new DialogSelectItem();
            dialogSelectItem.setContent(strTypes[i]);
            dialogSelectItem.setType(types[i]);
            target.add(dialogSelectItem);
            if (selectType != -1 && types[i] == selectType) {
                dialogSelectItem.setSelect(true);
            }
        }
    }

    /**
     * Final step of the chain: sends the whole detail through the entry use case, then confirms
     * the returned detail to the view before resetting the submit state. An error resets that
     * state and shows the message.
     */
    private void submitEntry(final EmployeeDetail employeeDetail) {
        executor.execute(entryTask, new EmployeeDetailUseCase.EmployeeDetailRequestValue(employeeDetail), new UseCase.Callback2<EmployeeDetailUseCase.EmployeeDetailResponseValue>() {
            @Override
            public void onSuccess(EmployeeDetailUseCase.EmployeeDetailResponseValue response) {
                if (!view.isAlive()) {
                    return;
                }
                view.confirmWaitEntryComplete(response.getEmployeeDetail());
                onSubmitFailed(null);
            }

            @Override
            public void onError(String msg) {
                onSubmitFailed(msg);
            }
        });
    }


}
