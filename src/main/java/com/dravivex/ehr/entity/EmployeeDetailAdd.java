/*
 * Holds one employee's record as Gson-mapped public fields, where each @SerializedName gives the
 * JSON key a field reads and writes, and it is Serializable so an instance can be passed whole.
 * One constructor fills it from an EmployeeDetail field by field, converting work cities, sex and
 * the leader flag into the forms stored here. The other builds a small entry-record row from eight
 * values. Beside plain getters and setters, derived readers turn integer codes into Chinese
 * display labels, parse sex and update time back from loosely typed storage, and rebuild nav as a
 * Nav through a JSON round trip.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.dravivex.common.sdk.entity.EmployeeDateDepartment;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeItems;
import com.dravivex.common.sdk.entity.Nav;
import com.dravivex.common.sdk.entity.ProbationBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util3.JsonUtils;

import app.util4.EhrUtils;

/**
 * T is used only by the nav field, so callers can leave the type raw, as
 * setEmployeeDetailFromEGroup does; getNav is the typed way to read nav whatever T was bound to.
 */
public class EmployeeDetailAdd<T>  implements Serializable{
    @SerializedName("add_dt")
    public String addDt;
    @SerializedName("bank")
    public String bankName;
    @SerializedName("wage_card_no")
    public String cardNumber;
    @SerializedName("socical_security_pc_no")
    public String ssNumber;
    @SerializedName("housing_fund_no")
    public String afNumber;
    @SerializedName("credentials_type")
    public String credentialsType;
    @SerializedName("head_img_url")
    public String headImgUrl;
    @SerializedName("dep_id")
    public String depId;
    @SerializedName("job_title_id")
    public String jobTitleId;
    public ProbationBean probation;
    @SerializedName("job_title_name")
    public String jobTitleName;
    @SerializedName("job_level_name")
    public String jobLevelName;
    @SerializedName("job_level_id")
    public String jobLevelId;
    public String email;
    @SerializedName("emp_name")
    public String empName;
    @SerializedName("hire_date")
    public String hireDate;
    public String id;
    @SerializedName("is_incumbency")
    public int isIncumbency;
    @SerializedName("leave_date")
    public String leaveDate;
    @SerializedName("leave_reason_text")
    public String leaveReason;
    @SerializedName("leave_reason_desc")
    public String leaveReasonDesc;
    @SerializedName("leave_reason_id")
    public String leaveReasonId;
    @SerializedName("leave_reason_text ")
    public String leaveReasonText;
    @SerializedName("leave_apply_date")
    public String leaveApplyDate;
    @SerializedName("leave_direction")
    public String leaveDirection;
    @SerializedName("leave_remark")
    public String leaveRemark;
    public String mobile;
    @SerializedName("resource_uri")
    public String resourceUri;
    @SerializedName("dep_name")
    public String depName;
    @SerializedName("formal_dt")
    public String formalDt;
    @SerializedName("credentials_no")
    public String credentialsNo;
    public String age;
    @SerializedName("bithday")
    public String birthday;
    @SerializedName("work_status")
    public int workStatus;
    @SerializedName("work_type")
    public int workType;
    @SerializedName("work_age")
    public String workAge;
    @SerializedName("work_year")
    public String workYear;
    @SerializedName("native_province_name")
    public String nativeProvinceName;
    @SerializedName("native_city_name")
    public String nativeCityName;
    public String education;
    public String profession;
    @SerializedName("recent_work_company")
    public String recentWorkCompany;

    /**
     * Stays null when the instance is built from an EmployeeDetail whose work city list is null,
     * so code reading getWorkCity has to handle null as well as an empty list.
     */
    @SerializedName("work_city")
    public List<Integer> workCity;

    @SerializedName("emp_no")
    public String empNo;
    /**
     * Kept as text although callers read and write it as an int: setSex and both constructors
     * store the decimal form, and getSex parses it back, so setSex(2) stores "2" and getSex
     * returns 2.
     */
    public String sex;
    @SerializedName("work_email")
    public String workEmail;

    /**
     * Separate from departments, an EmployeeDepartment under the JSON key departments; the copy
     * constructor fills each from its own source getter.
     */
    @SerializedName("department_info")
    public EmployeeDateDepartment departmentInfo;
    public int type;
    @SerializedName("account_address")
    public String accountAddress;
    @SerializedName("credentials_effective_date")
    public String credentialsEffectiveDate;
    public String content;
    public String school;
    @SerializedName("graduation_dt")
    public String graduationDt;
    @SerializedName("entry_sign_sn")
    public String entrySignSn;
    @SerializedName("entry_sign_status")
    public int entrySignStatus;
    @SerializedName("entry_sign")
    public int entrySign;
    /**
     * Bound to the JSON key employee, which is a different key from employee_id (read into
     * tempEmployeeId) and from id; the copy constructor fills all three separately.
     */
    @SerializedName("employee")
    public String entryRecordEmpId;
    @SerializedName("give_up_reason_text")
    public String giveUpEntryReason;
    public String remark;
    public int status;
    @SerializedName("contract_company_id")
    public String contractCompanyId;
    @SerializedName("contract_company_name")
    public String contractCompanyName;
    @SerializedName("contract_end_dt")
    public String contractEndDt;
    @SerializedName("intention_employee_id")
    public String intentionEmployeeId;

    /**
     * 工作地点名称
     */
    @SerializedName("work_place_name")
    public String workPlaceName;
    /**
     * 工作地点id
     */
    @SerializedName("work_place_id")
    public String workPlaceId;

    /**
     * Values a caller can put in viewType to tag an instance as one of two row kinds; neither
     * constructor sets viewType, so it stays 0 until setViewType is called.
     */
    public static final int VIEW_TYPE_ENTRY_RECORD_TITLE = 11;
    public static final int VIEW_TYPE_ENTRY_RECORD_CONTENT = 12;
    public volatile int viewType;
    @SerializedName("salary_settlement_date")
    public String salarySettlementDate;
    /**
     * group and infoGroup are two separate lists; setEmployeeDetailFromEGroup replaces group but
     * leaves infoGroup as it was.
     */
    public List<EmployeeItems> group;
    public List<EmployeeItems> infoGroup;
    @SerializedName("is_secrecy")
    public boolean isSecrecy;
    /**
     * The true default holds for the entry-record constructor. The copy constructor overwrites it
     * from the source, and Gson, which allocates this class without calling any constructor
     * because it has no no-arg one, leaves it false when in_dep_manager is absent from the JSON.
     */
    @SerializedName("in_dep_manager")
    public boolean inDepManager = true;
    @SerializedName("add_by")
    public String addBy;
    /**
     * Declared as T so any JSON shape can land here; with T unbound, Gson fills it with a generic
     * map, and getNav converts rather than casts, so it works in that case too.
     */
    public T nav;

    /**
     * Serializes nav to JSON and parses that text as a Nav, so it yields a Nav whether nav holds a
     * Nav, a map with matching keys, or another object with the same fields. Each call builds a
     * new object, so changes to the result are not written back to nav.
     */
    public Nav getNav() {
        return JsonUtils.parseObject(JsonUtils.toJSONString(this.nav), Nav.class);
    }

    /**
     * 转岗是否进行中
     */
    @SerializedName("transfer_running")
    public boolean transferRunning;

    /**
     * 入职日期
     */
    @SerializedName("will_hire_date")
    public String willHireDate;

    /**
     * 一些人事变动需要的id
     */
    public String recordId;
    /**
     * 是否为leader
     */
    @SerializedName("is_leader")
    public int isLeader;

    /**
     * 更新时间
     */
    @SerializedName("update_dt")
    public Object updateDt;

    /**
     * 入离转调中的 生效日期
     */
    @SerializedName("event_dt")
    public String eventDt;

    @SerializedName("employee_id")
    public String tempEmployeeId;

    /**
     * 合同主键
     */
    @SerializedName("contract_id")
    public String contractId;

    /**
     * 入职登记发送状态名称
     */
    @SerializedName("entry_sign_status_name")
    public String entrySignStatusName;
    public int all;
    /**
     * 部门
     */
    public EmployeeDepartment departments;
    /**
     * 共多少人招募
     */
    public String recruit;
    //岗位id
    @SerializedName("job_position_id")
    public String jobPositionId;
    @SerializedName("job_position_name")
    public String jobPositionName;

    @SerializedName("emp_no_rule_id")
    public String empNoRuleId;

    public String getJobPositionId() {
        return jobPositionId;
    }

    public void setJobPositionId(String jobPositionId) {
        this.jobPositionId = jobPositionId;
    }

    public String getJobPositionName() {
        return jobPositionName;
    }

    public void setJobPositionName(String jobPositionName) {
        this.jobPositionName = jobPositionName;
    }

    public String getRecruit() {
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    /**
     * The getter and setter use the singular name, while the field and its JSON key are
     * departments; any rename for JSON purposes has to keep the field name, not the accessor name.
     */
    public EmployeeDepartment getDepartment() {
        return departments;
    }

    public void setDepartment(EmployeeDepartment departments) {
        this.departments = departments;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    public String getWorkPlaceId() {
        return workPlaceId;
    }

    public void setWorkPlaceId(String workPlaceId) {
        this.workPlaceId = workPlaceId;
    }

    public String getEntrySignStatusName() {
        return entrySignStatusName;
    }

    public void setEntrySignStatusName(String entrySignStatusName) {
        this.entrySignStatusName = entrySignStatusName;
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

    /**
     * Converts the stored integer to a boolean by testing for exactly 1, so 0, 2 and -1 all read
     * as false. setIsLeader stores whatever integer it is given without that check.
     */
    public boolean getIsLeader() {
        return isLeader == 1;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    /**
     * Copies field by field from an EmployeeDetail, which must be non-null. Fields with no
     * assignment here keep their defaults: leaveReasonDesc, leaveReasonId, leaveReasonText,
     * leaveApplyDate, leaveDirection, leaveRemark, nativeProvinceName, nativeCityName,
     * salarySettlementDate, nav and viewType. For example, getNativePlace on such an instance sees
     * an empty province and returns the null city.
     */
    public EmployeeDetailAdd(EmployeeDetail detail) {
        this.addDt = detail.getAddDt();
        this.bankName = detail.getBankName();
        this.cardNumber = detail.getCardNumber();
        this.ssNumber = detail.getSsNumber();
        this.afNumber = detail.getAfNumber();
        this.credentialsType = detail.getCredentialsType();
        this.headImgUrl = detail.getHeadImgUrl();
        this.depId = detail.getDepId();
        this.jobTitleId = detail.getJobTitleId();
        this.probation = detail.getProbation();
        this.jobTitleName = detail.getJobTitleName();
        this.jobLevelName = detail.getJobLevelName();
        this.jobLevelId = detail.getJobLevelId();
        this.email = detail.getEmail();
        this.empName = detail.getEmpName();
        this.hireDate = detail.getHireDate();
        this.id = detail.getId();
        this.isIncumbency = detail.getIsIncumbency();
        this.leaveDate = detail.getLeaveDate();
        this.leaveReason = detail.getLeaveReason();
        this.mobile = detail.getMobile();
        this.resourceUri = detail.getResourceUri();
        this.depName = detail.getDepName();
        this.formalDt = detail.getFormalDt();
        this.credentialsNo = detail.getCredentialsNo();
        this.age = detail.getAge();
        this.birthday = detail.getBirthday();
        this.workStatus = detail.getWorkStatus();
        this.workType = detail.getWorkType();
        this.workAge = detail.getWorkAge();
        this.workYear = detail.getWorkYear();
        this.education = detail.getEducation();
        this.profession = detail.getProfession();
        this.recentWorkCompany = detail.getRecentWorkCompany();

        // A fresh list is built only for a non-null source. Each non-null element is turned to
        // text and parsed as an int, so a source of "3", null, 7 becomes [3, 7], and an element
        // whose text is not an integer throws NumberFormatException out of the constructor.
        if (detail.getWorkCity() != null) {
            this.workCity = new ArrayList<>();
            for (Object item : detail.getWorkCity()) {
                if (item != null) {
                    this.workCity.add(Integer.parseInt(item.toString()));
                }
            }
        }

        this.empNo = detail.getEmpNo();
        // Appending to an empty string stores the source's sex as text, which getSex later parses
        // back into an int.
        this.sex = detail.getSex() + "";
        this.workEmail = detail.getWorkEmail();
        this.departmentInfo = detail.getDepartmentInfo();
        this.type = detail.getType();
        this.accountAddress = detail.getAccountAddress();
        this.credentialsEffectiveDate = detail.getCredentialsEffectiveDate();
        this.content = detail.getContent();
        this.school = detail.getSchool();
        this.graduationDt = detail.getGraduationDt();
        this.entrySignSn = detail.getEntrySignSn();
        this.entrySignStatus = detail.getEntrySignStatus();
        this.entrySign = detail.getEntrySign();
        this.entryRecordEmpId = detail.getEntryRecordEmpId();
        this.giveUpEntryReason = detail.getGiveUpEntryReason();
        this.remark = detail.getRemark();
        this.status = detail.getStatus();

        this.contractCompanyId = detail.getContractCompanyId();
        this.contractCompanyName = detail.getContractCompanyName();
        this.contractEndDt = detail.getContractEndDt();
        this.intentionEmployeeId = detail.getIntentionEmployeeId();

        //附加项
        this.group = detail.getGroup();
        this.infoGroup = detail.getInfoGroup();

        this.isSecrecy = detail.isSecrecy();
        this.inDepManager = detail.isInDepManager();
        this.addBy = detail.getAddBy();

        this.transferRunning = detail.isTransferRunning();
        this.willHireDate = detail.getHireDate();
        this.recordId = detail.getRecordId();
        // The boolean is stored as 1 or 0, so getIsLeader, which tests for 1, returns the same
        // value the source gave.
        this.isLeader = detail.getIsLeader() ? 1 : 0;
        this.updateDt = detail.getUpdateDt();
        this.eventDt = detail.getEventDt();
        this.tempEmployeeId = detail.getTempEmployeeId();
        this.contractId = detail.getContractId();
        this.entrySignStatusName = detail.getEntrySignStatusName();
        this.all = detail.getAll();
        this.departments = detail.getDepartment();
        this.recruit = detail.getRecruit();

        this.workPlaceName = detail.getWorkPlaceName();
        this.workPlaceId = detail.getWorkPlaceId();
        this.jobPositionId = detail.getJobPositionId();
        this.jobPositionName = detail.getJobPositionName();
        this.empNoRuleId = detail.getEmpNoRuleId();
    }

    public ProbationBean getProbation() {
        return probation;
    }

    public void setProbation(ProbationBean probation) {
        this.probation = probation;
    }

    public String getJobLevelId() {
        return jobLevelId;
    }


    public void setJobLevelId(String jobLevelId) {
        this.jobLevelId = jobLevelId;
    }


    public String getJobLevelName() {
        return jobLevelName;
    }

    public void setJobLevelName(String jobLevelName) {
        this.jobLevelName = jobLevelName;
    }

    public String getAddDt() {
        return addDt;
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getSsNumber() {
        return ssNumber;
    }

    public void setSsNumber(String ssNumber) {
        this.ssNumber = ssNumber;
    }

    public String getAfNumber() {
        return afNumber;
    }

    public void setAfNumber(String afNumber) {
        this.afNumber = afNumber;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getJobTitleId() {
        return jobTitleId;
    }

    public void setJobTitleId(String jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsIncumbency() {
        return isIncumbency;
    }

    public void setIsIncumbency(int isIncumbency) {
        this.isIncumbency = isIncumbency;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getFormalDt() {
        return formalDt;
    }

    public void setFormalDt(String formalDt) {
        this.formalDt = formalDt;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getWorkAge() {
        return workAge;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    /**
     * Joins province and city with a single space, so "P" and "C" give "P C". When the province is
     * null or empty, only the city is returned, and that may itself be null.
     */
    public String getNativePlace() {
        return TextUtils.isEmpty(nativeProvinceName) ? nativeCityName : nativeProvinceName + " " + nativeCityName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRecentWorkCompany() {
        return recentWorkCompany;
    }

    public void setRecentWorkCompany(String recentWorkCompany) {
        this.recentWorkCompany = recentWorkCompany;
    }

    public List<Integer> getWorkCity() {
        return workCity;
    }

    public void setWorkCity(List<Integer> workCity) {
        this.workCity = workCity;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    /**
     * @return 0其他（包含null）1男2女
     */
    public int getSex() {
        // Integer.parseInt throws NumberFormatException on text that is not a plain integer; a
        // value written through setSex always parses back.
        return TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex);
    }

    public void setSex(int sex) {
        this.sex = sex + "";
    }

    public String getWorkEmail() {
        return workEmail;
    }

    public void setWorkEmail(String workEmail) {
        this.workEmail = workEmail;
    }

    public EmployeeDateDepartment getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(EmployeeDateDepartment departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public String getCredentialsEffectiveDate() {
        return credentialsEffectiveDate;
    }

    public void setCredentialsEffectiveDate(String credentialsEffectiveDate) {
        this.credentialsEffectiveDate = credentialsEffectiveDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGraduationDt() {
        return graduationDt;
    }

    public void setGraduationDt(String graduationDt) {
        this.graduationDt = graduationDt;
    }

    /**
     * entrySign has a getter but no setter, so it changes only through the copy constructor, Gson,
     * or direct assignment to the public field.
     */
    public int getEntrySign() {
        return entrySign;
    }

    public String getEntrySignSn() {
        return entrySignSn;
    }

    public void setEntrySignSn(String entrySignSn) {
        this.entrySignSn = entrySignSn;
    }

    public int getEntrySignStatus() {
        return entrySignStatus;
    }

    public void setEntrySignStatus(int entrySignStatus) {
        this.entrySignStatus = entrySignStatus;
    }

    public String getEntryRecordEmpId() {
        return entryRecordEmpId;
    }

    public void setEntryRecordEmpId(String entryRecordEmpId) {
        this.entryRecordEmpId = entryRecordEmpId;
    }

    public String getGiveUpEntryReason() {
        return giveUpEntryReason;
    }

    public void setGiveUpEntryReason(String giveUpEntryReason) {
        this.giveUpEntryReason = giveUpEntryReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<EmployeeItems> getGroup() {
        return group;
    }

    public List<EmployeeItems> getInfoGroup() {
        return infoGroup;
    }

    public void setGroup(List<EmployeeItems> group) {
        this.group = group;
    }

    /**
     * Formatting is left to EhrUtils; only depName and jobTitleName are passed, so the job
     * position and job level fields never appear in the result.
     */
    public String getDepJobName(boolean showDep) {
        return EhrUtils.getDepJobName(depName, jobTitleName, showDep);
    }

    /**
     * Uses the same two inputs as getDepJobName and passes both switches through to EhrUtils
     * unchanged.
     */
    public String getLastDep(boolean isDot, boolean showJopTitle) {
        return EhrUtils.getLastDep(depName, jobTitleName, isDot, showJopTitle);
    }

    /**
     * The local variable shadows the workType field, so the switch reads this.workType explicitly.
     * Codes 0, 1 and 2 give the full-time, part-time and intern labels, and any other code gives
     * empty text.
     */
    public String getWorkTypeStr() {
        String workType = "";
        switch (this.workType) {
            case 0:
                workType = "全职";
                break;
            case 1:
                workType = "兼职";
                break;
            case 2:
                workType = "实习";
                break;
        }
        return workType;
    }

    /**
     * Entry status 1, 2 and 3 map to pending entry, entered and gave up entry. 0, the value of an
     * instance whose status was never set, and any other code give empty text.
     */
    public String getStatusStr() {
        String statusStr = "";
        switch (this.status) {
            case 1:
                statusStr = "待入职";
                break;
            case 2:
                statusStr = "已入职";
                break;
            case 3:
                statusStr = "放弃入职";
                break;
        }
        return statusStr;
    }

    /**
     * 从另一份员工详情中复制入职登记相关的字段。
     */
    public void setEmployeeDetailFromEGroup(EmployeeDetailAdd empDetail) {
        // Takes the entry serial, hire date, sign status, status and group from empDetail and
        // leaves every other field untouched; empDetail must be non-null. group is assigned
        // directly, so afterwards both instances share one list, and an edit through either one
        // shows in both.
        this.entrySignSn = empDetail.getEntrySignSn();
        this.hireDate = empDetail.getHireDate();
        this.entrySignStatus = empDetail.getEntrySignStatus();
        this.status = empDetail.getStatus();
        this.group = empDetail.getGroup();
    }

    /**
     * Builds a minimal entry-record instance from eight values. Every other field keeps its Java
     * default, except inDepManager, whose initializer makes it true. sex is stored as its decimal
     * text.
     */
    public EmployeeDetailAdd(String entryRecordEmpId, String hireDate, String empName, String depName,
                             String jobTitleName, String mobile, int sex, String giveUpEntryReason) {
        this.entryRecordEmpId = entryRecordEmpId;
        this.hireDate = hireDate;
        this.empName = empName;
        this.depName = depName;
        this.jobTitleName = jobTitleName;
        this.mobile = mobile;
        this.sex = sex + "";
        this.giveUpEntryReason = giveUpEntryReason;
    }

    public String getIntentionEmployeeId() {
        return intentionEmployeeId;
    }

    public void setIntentionEmployeeId(String intentionEmployeeId) {
        this.intentionEmployeeId = intentionEmployeeId;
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

    public String getContractCompanyName() {
        return contractCompanyName;
    }

    public void setContractCompanyName(String contractCompanyName) {
        this.contractCompanyName = contractCompanyName;
    }

    public boolean isSecrecy() {
        return isSecrecy;
    }

    public void setSecrecy(boolean secrecy) {
        isSecrecy = secrecy;
    }

    public void setInfoGroup(List<EmployeeItems> infoGroup) {
        this.infoGroup = infoGroup;
    }

    /**
     * Like addBy below, this flag has no setter; because the field is public, it can still be
     * assigned directly.
     */
    public boolean isInDepManager() {
        return inDepManager;
    }

    public String getAddBy() {
        return addBy;
    }

    public boolean isTransferRunning() {
        return transferRunning;
    }

    public void setTransferRunning(boolean transferRunning) {
        this.transferRunning = transferRunning;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Turns updateDt into text and parses it only when every character is a digit. A Long 1700 set
     * by setUpdateDt gives 1700, while null (text "null") or a negative value (the '-' is not a
     * digit) gives 0. A digit string too long for a long makes parseLong throw; the catch prints
     * the stack trace and the method falls through to 0.
     */
    public long getUpdateDt() {
        try {
            return TextUtils.isDigitsOnly(updateDt + "") ? Long.parseLong(updateDt + "") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the raw text form, which is "null" when updateDt was never set. It can differ from
     * getUpdateDt whenever the stored value is not all digits.
     */
    public String getUpdateDtString() {
        return updateDt + "";
    }

    /**
     * The long is boxed as a Long, whose text form is plain digits for non-negative values, so
     * getUpdateDt returns the same number.
     */
    public void setUpdateDt(long updateDt) {
        this.updateDt = updateDt;
    }

    public String getTempEmployeeId() {
        return tempEmployeeId;
    }

    public void setTempEmployeeId(String tempEmployeeId) {
        this.tempEmployeeId = tempEmployeeId;
    }

    /**
     * A non-empty entrySignStatusName wins. Otherwise codes 1 to 4 map to not sent, sent,
     * submitted and confirmed, and any other code, including the default 0, gives empty text.
     * While a name is set, changing the code through setEntrySignStatus does not change the
     * result.
     */
    public String getEntrySignStatusStr() {
        String result = "";
        if (!TextUtils.isEmpty(entrySignStatusName))
            return entrySignStatusName;
        switch (entrySignStatus) {
            case 1:
                result = "未发送";
                break;
            case 2:
                result = "已发送";
                break;
            case 3:
                result = "已提交";
                break;
            case 4:
                result = "已确认";
                break;

        }
        return result;
    }

    /**
     * Work status -1 gives pending entry, 1 probation, 2 regular, 3 pending departure and 4
     * departed; 0 and any other value give empty text. Code -1 here and status 1 in getStatusStr
     * produce the same label.
     */
    public String getWorkStatuStr() {
        String result = "";
        switch (this.workStatus) {
            case -1:
                result = "待入职";
                break;
            case 1:
                result = "试用期";
                break;
            case 2:
                result = "正式";
                break;
            case 3:
                result = "待离职";
                break;
            case 4:
                result = "已离职";
                break;
        }
        return result;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * No check limits the value to the two VIEW_TYPE constants; any int is stored as given.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getEmpNoRuleId() {
        return empNoRuleId;
    }

    public void setEmpNoRuleId(String empNoRuleId) {
        this.empNoRuleId = empNoRuleId;
    }
}
