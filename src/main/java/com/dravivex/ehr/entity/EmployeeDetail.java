/*
 * Holds one employee record that Gson fills from snake_case JSON, and turns a few coded integers
 * into Chinese display labels. Most members are plain accessors. A few derive their result: getNav
 * round-trips the generic nav payload through JSON into a Nav, getNativePlace joins province and
 * city, getSex parses the sex that is stored as text, and the department and job labels are built
 * by CompanyHelper. setEmployeeDetailFromEGroup overwrites five fields of this record with those
 * of another record, and viewType is plain state that callers set.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.dravivex.common.sdk.entity.EmployeeDateDepartment;
import com.dravivex.common.sdk.entity.Nav;
import com.dravivex.ehr.common.CompanyHelper;
import app.util3.JsonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * T is only the declared type of nav; getNav converts nav to Nav whatever T is. Default Java
 * serialization also writes nav, so a nav value whose class is not Serializable makes writing the
 * record fail with NotSerializableException.
 */
public class EmployeeDetail<T> implements Serializable {

    /**
     * These two row codes are declared for entry record lists, but no method in this class
     * compares viewType against them.
     */
    public static final int VIEW_TYPE_ENTRY_RECORD_TITLE = 11;
    public static final int VIEW_TYPE_ENTRY_RECORD_CONTENT = 12;
    /**
     * 待入职
     */
    public static final int STATE_WAIT_ENTRY = -1;
    /**
     * 试用期
     */
    public static final int STATE_TRYOUT = 1;
    /**
     * 正式
     */
    public static final int STATE_GET_ENTRY = 2;
    /**
     * 待离职
     */
    public static final int STATE_WAIT_LEAVE = 3;
    /**
     * 已离职
     */
    public static final int STATE_LEAVE = 4;
    /**
     * This code set overlaps the workStatus constants: 1 equals STATE_TRYOUT and 3 equals
     * STATE_WAIT_LEAVE. A value from this set passed through getWorkStatuStr would therefore show
     * the trial or pending-leave label.
     */
    public static final int STATE_GET_WAIT_ENTRY = 1;
    /**
     * 放弃入职
     */
    public static final int STATE_GET_GIVEUP_ENTRY = 3;
    @SerializedName("transfer_running")
    private boolean transferRunning;
    @SerializedName("credentials_no")
    private String credentialsNo;
    @SerializedName("work_place_name")
    private String workPlaceName;
    @SerializedName("account_address")
    private String accountAddress;
    @SerializedName("contract_end_dt")
    private String contractEndDt;
    /**
     * The JSON key "employee" fills this field, and the constructor's employee argument is stored
     * here too.
     */
    @SerializedName("employee")
    private String entryRecordEmpId;
    @SerializedName("contract_company_id")
    private String contractCompanyId;
    @SerializedName("add_dt")
    private String addDt;
    @SerializedName("emp_no")
    private String empNo;

    @SerializedName("emp_name")
    private String empName;
    @SerializedName("dep_name")
    private String depName;
    @SerializedName("job_title_id")
    private String jobTitleId;
    @SerializedName("job_title_name")
    private String jobTitleName;
    @SerializedName("job_level_id")
    private String jobLevelId;
    @SerializedName("job_level_name")
    private String jobLevelName;
    /**
     * This is stored as the raw number; getIsLeader reduces it to a boolean.
     */
    @SerializedName("is_leader")
    private int isLeader;
    @SerializedName("is_incumbency")
    private int isIncumbency;

    @SerializedName("entry_sign_sn")
    private String entrySignSn;
    @SerializedName("contract_company_name")
    private String contractCompanyName;
    @SerializedName("entry_sign_status")
    private int entrySignStatus;
    /**
     * updateDt is read as a number, unlike the other dates here, which are kept as text exactly as
     * received.
     */
    @SerializedName("update_dt")
    private long updateDt;
    /**
     * Gson matches this key exactly as written, so the annotation, not the field name, decides
     * which JSON property fills birthday.
     */
    @SerializedName("bithday")
    private String birthday;
    private String age;

    @SerializedName("wage_card_no")
    private String cardNumber;
    @SerializedName("housing_fund_no")
    private String afNumber;
    @SerializedName("hire_date")
    private String hireDate;
    /**
     * 密级
     */
    @SerializedName("is_secrecy")
    private boolean isSecrecy;
    /**
     * 离职时间
     */
    @SerializedName("leave_date")
    private String leaveDate;
    private String probation;
    @SerializedName("socical_security_pc_no")
    private String ssNumber;
    @SerializedName("bank")
    private String bankName;
    @SerializedName("work_status")
    private int workStatus;
    @SerializedName("credentials_effective_date")
    private String credentialsEffectiveDate;
    @SerializedName("dep_id")
    private String depId;
    private int all;
    @SerializedName("formal_dt")
    private String formalDt;
    @SerializedName("intention_employee_id")
    private String intentionEmployeeId;
    @SerializedName("will_hire_date")
    private String willHireDate;
    private String content;
    @SerializedName("salary_settlement_date")
    private String salarySettlementDate;
    private List<EmployeeItems> group;
    private int status;
    /**
     * Sex is kept as text even though the constructor, setSex and getSex all use int. The
     * conversion happens in those methods.
     */
    private String sex;
    private String id;
    @SerializedName("work_age")
    private String workAge;
    @SerializedName("work_email")
    private String workEmail;
    @SerializedName("add_by")
    private String addBy;
    /**
     * The key leave_reason_text fills leaveReason; the separate leaveReasonText field is annotated
     * with its own key string.
     */
    @SerializedName("leave_reason_text")
    private String leaveReason;
    /**
     * The key employee_id fills tempEmployeeId, which is distinct from entryRecordEmpId, the field
     * filled by the key "employee".
     */
    @SerializedName("employee_id")
    private String tempEmployeeId;
    @SerializedName("work_place_id")
    private String workPlaceId;
    private int type;


    @SerializedName("leave_apply_date")
    private String leaveApplyDate;
    @SerializedName("leave_reason_id")
    private String leaveReasonId;
    @SerializedName("leave_reason_text ")
    private String leaveReasonText;
    @SerializedName("work_type")
    private int workType;
    private String mobile;
    @SerializedName("resource_uri")
    private String resourceUri;


    @SerializedName("native_province_name")
    private String nativeProvinceName;
    @SerializedName("native_city_name")
    private String nativeCityName;


    private String remark;
    private String recordId;
    @SerializedName("graduation_dt")
    private String graduationDt;
    private String school;

    /**
     * 是否负责部门
     */
    @SerializedName("in_dep_manager")
    private boolean inDepManager = true;

    @SerializedName("event_dt")
    private String eventDt;
    @SerializedName("contract_id")
    private String contractId;
    @SerializedName("head_img_url")
    private String headImgUrl;
    @SerializedName("department_info")
    private EmployeeDateDepartment departmentInfo;
    @SerializedName("give_up_reason_text")
    private String giveUpEntryReason;
    @SerializedName("entry_sign")
    private int entrySign;

    /**
     * volatile makes a value written by setViewType on one thread visible to getViewType on
     * another thread without extra locking.
     */
    private volatile int viewType;

    /**
     * With no annotation, this field is bound to the JSON key "departments". The accessors are
     * named getDepartment and setDepartment.
     */
    private EmployeeDepartment departments;

    /**
     * No setter exists for nav, so only deserialization fills it. Callers read it through getNav.
     */
    private T nav;

    private List<EmployeeItems> infoGroup;
    private String email;

    public EmployeeDetail() {
    }

    /**
     * This constructor fills only the fields used to list a candidate who gave up entry. The int
     * sex is stored as decimal text, so 1 becomes "1", which getSex later parses back.
     */
    public EmployeeDetail(String employee, String hire_date, String emp_name, String dep_name, String job_title_name, String mobile, int sex, String give_up_reason_text) {
        this.entryRecordEmpId = employee;
        this.hireDate = hire_date;
        this.empName = emp_name;
        this.depName = dep_name;
        this.jobTitleName = job_title_name;
        this.mobile = mobile;
        this.sex = sex + "";
        this.giveUpEntryReason = give_up_reason_text;
    }

    public EmployeeDateDepartment getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(EmployeeDateDepartment departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public boolean isTransferRunning() {
        return transferRunning;
    }

    public void setTransferRunning(boolean transferRunning) {
        this.transferRunning = transferRunning;
    }

    public EmployeeDepartment getDepartment() {
        return departments;
    }

    public void setDepartment(EmployeeDepartment departments) {
        this.departments = departments;
    }

    /**
     * nav is written to a JSON string and parsed back as Nav. Whatever Gson produced for T, such
     * as a generic map when T is unresolved, the caller gets a Nav. This costs one serialization
     * and one parse on every call.
     */
    public Nav getNav() {
        return JsonUtils.parseObject(JsonUtils.toJSONString(nav), Nav.class);
    }

    public String getGraduationDt() {
        return graduationDt;
    }

    public void setGraduationDt(String graduationDt) {
        this.graduationDt = graduationDt;
    }

    /**
     * Gson creates instances through the no-argument constructor, so the field initializer runs
     * first. This getter therefore returns true whenever the JSON omits in_dep_manager.
     */
    public boolean isInDepManager() {
        return inDepManager;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public int getEntrySign() {
        return entrySign;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getGiveUpEntryReason() {
        return giveUpEntryReason;
    }

    public void setGiveUpEntryReason(String giveUpEntryReason) {
        this.giveUpEntryReason = giveUpEntryReason;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    public String getContractEndDt() {
        return contractEndDt;
    }

    public void setContractEndDt(String contractEndDt) {
        this.contractEndDt = contractEndDt;
    }

    public String getContractCompanyId() {
        return contractCompanyId;
    }

    public void setContractCompanyId(String contractCompanyId) {
        this.contractCompanyId = contractCompanyId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getEventDt() {
        return eventDt;
    }

    public void setEventDt(String eventDt) {
        this.eventDt = eventDt;
    }


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getEntryRecordEmpId() {
        return entryRecordEmpId;
    }

    public void setEntryRecordEmpId(String entryRecordEmpId) {
        this.entryRecordEmpId = entryRecordEmpId;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getContractCompanyName() {
        return contractCompanyName;
    }

    public void setContractCompanyName(String contractCompanyName) {
        this.contractCompanyName = contractCompanyName;
    }

    public String getAddDt() {
        return addDt;
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
    }

    public String getAddBy() {
        return addBy;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }


    public String getTempEmployeeId() {
        return tempEmployeeId;
    }

    /**
     * The label is built by CompanyHelper from depName and jobTitleName. The flag decides whether
     * the department part is included.
     */
    public String getDepJobName(boolean includeDepartment) {
        return CompanyHelper.getDepJobName(depName, jobTitleName, includeDepartment);
    }

    /**
     * 显示到部门或显示到职位
     */
    public String getLastDep(boolean isPosition, boolean ininDepartment) {
        // CompanyHelper chooses between the department and the position from these two flags. Only
        // depName and jobTitleName from this record are passed on.
        return CompanyHelper.getLastDep(depName, jobTitleName, isPosition, ininDepartment);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Only the value 1 counts as leader; 0, 2, -1 or an absent key (which leaves 0) all give
     * false.
     */
    public boolean getIsLeader() {
        return isLeader == 1;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public void setTempEmployeeId(String tempEmployeeId) {
        this.tempEmployeeId = tempEmployeeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * When the province is null or empty, only the city is returned, and that may be null.
     * Otherwise the two are joined with a space, so province "A" with city "B" gives "A B". A null
     * city after a present province is concatenated as the text "null".
     */
    public String getNativePlace() {
        return TextUtils.isEmpty(nativeProvinceName) ? nativeCityName : nativeProvinceName + " " + nativeCityName;
    }


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getIsIncumbency() {
        return isIncumbency;
    }

    public void setIsIncumbency(int isIncumbency) {
        this.isIncumbency = isIncumbency;
    }

    public int getEntrySignStatus() {
        return entrySignStatus;
    }

    public void setEntrySignStatus(int entrySignStatus) {
        this.entrySignStatus = entrySignStatus;
    }

    /**
     * Only codes 1, 2 and 3 have labels. Any other code, including 0 when entry_sign_status is
     * absent, yields an empty string.
     */
    public String getEntrySignStatusStr() {
        String status = "";
        switch (this.entrySignStatus) {
            case 1:
                status = "未发送";
                break;
            case 2:
                status = "待填写";
                break;
            case 3:
                status = "已提交";
                break;
        }
        return status;
    }

    public String getEntrySignSn() {
        return entrySignSn;
    }

    public void setEntrySignSn(String entrySignSn) {
        this.entrySignSn = entrySignSn;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getFormalDt() {
        return formalDt;
    }

    public void setFormalDt(String formalDt) {
        this.formalDt = formalDt;
    }

    public String getIntentionEmployeeId() {
        return intentionEmployeeId;
    }

    public void setIntentionEmployeeId(String intentionEmployeeId) {
        this.intentionEmployeeId = intentionEmployeeId;
    }

    public String getJobTitleId() {
        return jobTitleId;
    }

    public void setJobTitleId(String jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public String getProbation() {
        return probation;
    }

    public void setProbation(String probation) {
        this.probation = probation;
    }

    public boolean isSecrecy() {
        return isSecrecy;
    }

    public void setSecrecy(boolean secrecy) {
        isSecrecy = secrecy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getWorkAge() {
        return workAge;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
    }

    public int getWorkType() {
        return workType;
    }

    /**
     * An absent work_type leaves the int at 0, so a missing value shows the label for 0. Codes
     * outside 0 to 2 give an empty string.
     */
    public String getWorkTypeStr() {
        String wt = "";
        switch (this.workType) {
            case 0:
                wt = "全职";
                break;
            case 1:
                wt = "兼职";
                break;
            case 2:
                wt = "实习";
                break;
        }
        return wt;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Labels follow the five STATE_ constants from -1 to 4. Because 0 has no case, a record whose
     * work_status key is missing shows an empty string.
     */
    public String getWorkStatuStr() {
        String statu = "";
        switch (workStatus) {
            case STATE_WAIT_ENTRY:
                statu = "待入职";
                break;
            case STATE_TRYOUT:
                statu = "试用期";
                break;
            case STATE_GET_ENTRY:
                statu = "正式";
                break;
            case STATE_WAIT_LEAVE:
                statu = "待离职";
                break;
            case STATE_LEAVE:
                statu = "已离职";
                break;
        }
        return statu;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    public String getCredentialsEffectiveDate() {
        return credentialsEffectiveDate;
    }

    public void setCredentialsEffectiveDate(String credentialsEffectiveDate) {
        this.credentialsEffectiveDate = credentialsEffectiveDate;
    }

    public String getWorkEmail() {
        return workEmail;
    }

    public void setWorkEmail(String workEmail) {
        this.workEmail = workEmail;
    }


    /**
     * This field is declared after its accessors, which Java allows. Without an annotation, Gson
     * fills it from the key "credentialsType".
     */
    private String credentialsType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public List<EmployeeItems> getInfoGroup() {
        return infoGroup;
    }

    public void setInfoGroup(List<EmployeeItems> infoGroup) {
        this.infoGroup = infoGroup;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }


    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }


    public String getEmpName() {
        return empName;
    }

    public String getDepName() {
        return depName;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }


    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAfNumber() {
        return afNumber;
    }

    public void setAfNumber(String afNumber) {
        this.afNumber = afNumber;
    }

    public String getSsNumber() {
        return ssNumber;
    }

    public void setSsNumber(String ssNumber) {
        this.ssNumber = ssNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Stores the int as decimal text, matching the constructor, so getSex can parse it back; for
     * example, 2 is stored as "2".
     */
    public void setSex(int sex) {
        this.sex = sex + "";
    }

    /**
     * A null or empty value gives 0, and "2" gives 2. Text that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException, so any code that writes sex should keep it
     * numeric.
     */
    public int getSex() {
        return TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateDt() {
        return updateDt;
    }

    public void setUpdateDt(long updateDt) {
        this.updateDt = updateDt;
    }

    public List<EmployeeItems> getGroup() {
        return group;
    }

    public void setGroup(List<EmployeeItems> group) {
        this.group = group;
    }

    /**
     * Copies the entry sign serial, hire date, sign status, status and group from the given
     * record, and leaves every other field unchanged. The group list is assigned by reference, so
     * both records then share the same list object. A null argument throws NullPointerException on
     * the first getter call.
     */
    public void setEmployeeDetailFromEGroup(EmployeeDetail employeeDetail) {
        this.entrySignSn = employeeDetail.getEntrySignSn();
        this.hireDate = employeeDetail.getHireDate();
        this.entrySignStatus = employeeDetail.getEntrySignStatus();
        this.status = employeeDetail.getStatus();
        this.group = employeeDetail.getGroup();
    }
}
