/*
 * Holds one employee record decoded from JSON by Gson, covering identity, department and job,
 * contract, onboarding-signature, leave and personal fields. Most members are plain accessors over
 * public fields. The logic sits in a few derived getters. They turn numeric status codes into
 * fixed Chinese labels, build a "department>job" display string and cut it down to its last "/"
 * segment, and normalise the loosely typed update time and sex fields into numbers. Instances come
 * from Gson through the no-argument constructor or from the eight-argument constructor.
 * setEmployeeDetailFromEGroup copies the onboarding-status subset from another instance onto this
 * one.
 */
package com.dravivex.common.sdk.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable, so with Java serialization every non-transient field type held here
 * (lists, nested beans, the Object in updateDt) must also be serializable when it is not null.
 */
public class EmployeeDetail implements Serializable {
    /**
     * Bound to the JSON key "employee". This is separate from tempEmployeeId, which takes
     * "employee_id", so the two ids can differ within one record.
     */
    @SerializedName("employee")
    public String entryRecordEmpId;
    @SerializedName("entry_sign_sn")
    public String entrySignSn;
    @SerializedName("hire_date")
    public String hireDate;
    /**
     * Onboarding state that getStatusStr reads (1, 2, 3). Its codes are not those of workStatus,
     * which uses the STATE_ constants.
     */
    public int status;
    /**
     * Codes 1 to 4 are turned into labels by getEntrySignStatusStr, but only when
     * entrySignStatusName is empty.
     */
    @SerializedName("entry_sign_status")
    public int entrySignStatus;
    @SerializedName("entry_sign_status_name")
    public String entrySignStatusName;
    @SerializedName("give_up_reason_text")
    public String giveUpEntryReason;
    @SerializedName("emp_name")
    public String empName; // 姓名
    @SerializedName("dep_name")
    public String depName; // 组织名称
    @SerializedName("job_title_name")
    public String jobTitleName; // 职位名称
    public String mobile; // 手机号
    /**
     * Kept as a string, though setSex and both constructors write an int's decimal text into it
     * and getSex parses it back to an int.
     */
    public String sex; // 性别

    /**
     * Two distinct int constants, 11 and 12. Nothing in this class reads them.
     */
    public static final int VIEW_TYPE_ENTRY_RECORD_TITLE = 11;
    public static final int VIEW_TYPE_ENTRY_RECORD_CONTENT = 12;


    @SerializedName("last_submit_record_id")
    public String lastSubmitRecordId;

    @SerializedName("is_secrecy")
    public boolean isSecrecy;

    /**
     * Final and initialised to true; isInDepManager returns this value.
     */
    @SerializedName("in_dep_manager")
    public final boolean inDepManager = true;

    @SerializedName("is_incumbency")
    public int isIncumbency;

    public int all;

    /**
     * Raw int flag. getIsLeader treats only the value 1 as true.
     */
    @SerializedName("is_leader")
    public int isLeader;

    @SerializedName("resource_uri")
    public String resourceUri;

    /**
     * Declared as Object so that JSON holding either a number or a string can be stored.
     * getUpdateDt and getUpdateDtString do the conversion on read.
     */
    @SerializedName("update_dt")
    public Object updateDt;

    @SerializedName("head_img_url")
    public String headImgUrl;

    @SerializedName("sub_dep")
    public List<PartTimeDetailBean> subDep;

    @SerializedName("submit_record_id")
    public String submitRecordId;

    @SerializedName("is_new")
    public boolean isNew;

    /**
     * group is one of the five values setEmployeeDetailFromEGroup copies from another instance.
     * infoGroup has the same element type but is never copied.
     */
    public List<EmployeeItems> group;
    public List<EmployeeItems> infoGroup;
    @SerializedName("last_code")
    public String lastCode;

    @SerializedName("submit_dt")
    public String submitDt;

    @SerializedName("employee_id")
    public String tempEmployeeId;

    public EmployeeDepartment departments;
    public String content;
    @SerializedName("add_by")
    public String addBy;

    @SerializedName("add_dt")
    public String addDt;
    public int total;

    @SerializedName("transfer_running")
    public boolean transferRunning;
    public String id;
    public String remark;

    @SerializedName("job_level_id")
    public String jobLevelId;

    @SerializedName("job_level_name")
    public String jobLevelName;
    public String profession;
    @SerializedName("job_grade_id")
    public String jobGradeId;

    @SerializedName("contract_start_dt")
    public String contractStartDt;

    @SerializedName("will_hire_date")
    public String willHireDate;

    public int getEntrySignStatus() {
        return entrySignStatus;
    }

    public void setEntrySignStatus(int entrySignStatus) {
        this.entrySignStatus = entrySignStatus;
    }

    public String getEntrySignSn() {
        return entrySignSn;
    }

    public void setEntrySignSn(String entrySignSn) {
        this.entrySignSn = entrySignSn;
    }

    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }

    public String getEntrySignStatusName() {
        return entrySignStatusName;
    }

    public void setEntrySignStatusName(String entrySignStatusName) {
        this.entrySignStatusName = entrySignStatusName;
    }

    public void setContractStartDt(String contractStartDt) {
        this.contractStartDt = contractStartDt;
    }

    public void setContractEndDt(String contractEndDt) {
        this.contractEndDt = contractEndDt;
    }

    public void setFormalDt(String formalDt) {
        this.formalDt = formalDt;
    }

    public void setRetireDate(String retireDate) {
        this.retireDate = retireDate;
    }

    public void setInternEndDt(String internEndDt) {
        this.internEndDt = internEndDt;
    }

    @SerializedName("contract_end_dt")
    public String contractEndDt;

    @SerializedName("formal_dt")
    public String formalDt;

    @SerializedName("event_dt")
    public String eventDt;

    @SerializedName("leave_apply_date")
    public String leaveApplyDate;

    @SerializedName("retire_date")
    public String retireDate;

    @SerializedName("intern_end_dt")
    public String internEndDt;

    @SerializedName("salary_settlement_date")
    public String salarySettlementDate;

    public int type;
    public ProbationBean probation;

    @SerializedName("job_position_id")
    public String jobPositionId;

    @SerializedName("job_position_name")
    public String jobPositionName;
    @SerializedName("job_grade_name")
    public String jobGradeName;
    @SerializedName("recent_work_company")
    public String recentWorkCompany;

    @SerializedName("probation_text")
    public String probation_text;
    @SerializedName("contract_company_name")
    public String contractCompanyName;

    /**
     * Read by getWorkTypeStr, which maps 0, 1 and 2. A missing key leaves the int at its default
     * of 0, which maps to the first label.
     */
    @SerializedName("work_type")
    public int workType;

    public String recordId;
    @SerializedName("emp_no_rule_id")
    public String empNoRuleId;
    @SerializedName("bithday")
    public String birthday;

    public Nav nav;

    public String email;
    @SerializedName("account_address")
    public String accountAddress;
    @SerializedName("bank")
    public String bankName;
    @SerializedName("housing_fund_no")
    public String afNumber;

    public String age;

    @SerializedName("intention_employee_id")
    public String intentionEmployeeId;

    /**
     * Combined with nativeProvinceName by getNativePlace.
     */
    @SerializedName("native_city_name")
    public String nativeCityName;

    @SerializedName("work_age")
    public String workAge;

    @SerializedName("graduation_dt")
    public String graduationDt;

    @SerializedName("native_province_name")
    public String nativeProvinceName;

    @SerializedName("contract_company_id")
    public String contractCompanyId;

    @SerializedName("work_place_name")
    public String workPlaceName;

    @SerializedName("credentials_type")
    public String credentialsType;
    @SerializedName("contract_type")
    public int contractType;
    @SerializedName("work_year")
    public String workYear;

    public String education;

    @SerializedName("work_place_id")
    public String workPlaceId;

    public String nickname;

    @SerializedName("contract_id")
    public String contractId;

    @SerializedName("emp_no")
    public String empNo;

    @SerializedName("socical_security_pc_no")
    public String ssNumber;

    @SerializedName("credentials_no")
    public String credentialsNo;

    @SerializedName("wage_card_no")
    public String cardNumber;

    @SerializedName("dep_id")
    public String depId;

    @SerializedName("leave_direction")
    public String leaveDirection;
    public String namePinyin;
    /**
     * volatile, so a value written by setViewType on one thread is seen by reads on other threads
     * without further locking.
     */
    public volatile int viewType;

    @SerializedName("credentials_effective_date")
    public String credentialsEffectiveDate;
    public String recruit;

    @SerializedName("job_title_id")
    public String jobTitleId;


    @SerializedName("work_city")
    public List<String> workCity;

    @SerializedName("entry_sign")
    public int entrySign;

    /**
     * Holds the STATE_ codes below plus the literal 2, all mapped to labels in getWorkStatuStr.
     */
    @SerializedName("work_status")
    public int workStatus;

    @SerializedName("leave_date")
    public String leaveDate;

    public int getIsIncumbency() {
        return isIncumbency;
    }

    public void setIsIncumbency(int isIncumbency) {
        this.isIncumbency = isIncumbency;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Codes for workStatus, not for status. The value 2 has no constant but is still handled as a
     * literal in getWorkStatuStr.
     */
    public static final int STATE_WAIT_ENTRY = -1;
    public static final int STATE_TRYOUT = 1;
    public static final int STATE_LEAVE = 4;
    public static final int STATE_WAIT_LEAVE = 3;

    public String getLastSubmitRecordId() {
        return lastSubmitRecordId;
    }

    public void setLastSubmitRecordId(String lastSubmitRecordId) {
        this.lastSubmitRecordId = lastSubmitRecordId;
    }

    public boolean isSecrecy() {
        return isSecrecy;
    }

    public void setSecrecy(boolean secrecy) {
        isSecrecy = secrecy;
    }

    /**
     * 拼接显示名称
     *
     * @param isDep 是否包含部门
     */
    public String getDepJobName(boolean isDep) {
        // This local shadows the field. When isDep is false the department is treated as empty, so
        // only the job title can appear in the result.
        String depName = (isDep ? this.depName : "");

        // Returns the placeholder text when both parts are null or empty. For example, isDep false
        // with an empty jobTitleName ends here whatever depName holds.
        if (TextUtils.isEmpty(jobTitleName) && TextUtils.isEmpty(depName)) {
            return "未填写";
        }
        String depJobName;

        // When both parts are present they are joined with ">", so depName "A/B" and jobTitleName
        // "Dev" give "A/B>Dev".
        if (!TextUtils.isEmpty(jobTitleName) && !TextUtils.isEmpty(depName)) {
            depJobName = depName + ">" + jobTitleName;
        } else {
            // Reached when exactly one part is present. The null part becomes "", so only the
            // other part is returned, for example just "Dev".
            depJobName = (depName == null ? "" : depName) + (jobTitleName == null ? "" : jobTitleName);
        }
        return depJobName;
    }

    /**
     * 获取最后一级部门
     *
     * @param isJoin    是否使用拼接后的名称
     * @param isDep     是否包含部门 "a/b/c/"
     * @return 最后一级部门 "c"
     */
    public String getLastDep(boolean isJoin, boolean isDep) {
        // With isJoin true, the "dep>job" string is cut at its last "/". For example, depName
        // "a/b/c" with jobTitleName "Dev" gives "a/b/c>Dev" and then "c>Dev". With isJoin false,
        // the raw depName is used and isDep has no effect.
        String lastDep = getLastDepName(isJoin ? getDepJobName(isDep) : depName);
        // An empty cut result becomes the same placeholder text that getDepJobName uses. When
        // getDepJobName already returned the placeholder, it has no "/" and passes through
        // unchanged.
        return TextUtils.isEmpty(lastDep) ? "未填写" : lastDep;
    }

    /**
     * 获取最后一级部门
     */
    public static String getLastDepName(String fullDep) {
        // Null and empty input both give "", which getLastDep then replaces with its placeholder.
        if (TextUtils.isEmpty(fullDep)) {
            return "";
        }
        // A name with no "/" is a single level and is returned as is.
        if (!fullDep.contains("/")) {
            return fullDep;
        }
        // String.split drops trailing empty strings, so "a/b/c/" splits to ["a","b","c"] and
        // returns "c". A leading "/" gives an empty first element, which is never picked.
        String[] split = fullDep.split("/");
        return split[split.length - 1];
    }

    public String getSubmitDt() {
        return submitDt;
    }

    public void setSubmitDt(String submitDt) {
        this.submitDt = submitDt;
    }

    public String getSubmitRecordId() {
        return submitRecordId;
    }

    public void setSubmitRecordId(String submitRecordId) {
        this.submitRecordId = submitRecordId;
    }

    public String getTempEmployeeId() {
        return tempEmployeeId;
    }

    public void setTempEmployeeId(String tempEmployeeId) {
        this.tempEmployeeId = tempEmployeeId;
    }

    public EmployeeDepartment getDepartment() {
        return departments;
    }

    public void setDepartment(EmployeeDepartment departments) {
        this.departments = departments;
    }

    public EmployeeDateDepartment getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(EmployeeDateDepartment departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    @SerializedName("department_info")
    public EmployeeDateDepartment departmentInfo;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 whenever the stored value cannot be read as a long, including null, since null +
     * "" is the text "null". Any exception on the way is printed and also ends in 0.
     */
    public long getUpdateDt() {
        try {
            // Covers longs stored by setUpdateDt and digit-only strings. For example, 1700 becomes
            // "1700", which is parsed back to 1700. A negative number contains "-", fails this
            // test, and falls through to 0 unless it is a Double.
            if (TextUtils.isDigitsOnly(updateDt + "")) {
                return Long.parseLong(updateDt + "");
            } else if (updateDt instanceof Double) {
                // new BigDecimal(double) keeps the exact binary value, and longValue drops the
                // fraction. For example, 1.5E12 gives 1500000000000 and 12.9 gives 12.
                BigDecimal decimal = new BigDecimal((Double) updateDt);
                return decimal.longValue();
            }
        } catch (Exception e) {
            // Catches NumberFormatException from parseLong, for example on digit strings too long
            // to fit in a long. Execution then falls through to the 0 below.
            e.printStackTrace();
        }
        return 0;
    }

    public String getUpdateDtString() {
        // String concatenation turns a null field into "null" and a Double into its
        // Double.toString form.
        return updateDt + "";
    }

    /**
     * Stores a boxed Long, which getUpdateDt reads back through the digit-only branch when the
     * value is not negative.
     */
    public void setUpdateDt(long updateDt) {
        this.updateDt = updateDt;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public List<PartTimeDetailBean> getSubDep() {
        return subDep;
    }

    public void setSubDep(List<PartTimeDetailBean> subDep) {
        this.subDep = subDep;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddBy() {
        return addBy;
    }

    public String getAddDt() {
        return addDt;
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isTransferRunning() {
        return transferRunning;
    }

    public void setTransferRunning(boolean transferRunning) {
        this.transferRunning = transferRunning;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ProbationBean getProbation() {
        return probation;
    }

    public void setProbation(ProbationBean probation) {
        this.probation = probation;
    }

    public String getProbation_text() {
        return probation_text;
    }

    public void setProbation_text(String probation_text) {
        this.probation_text = probation_text;
    }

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

    public String getJobGradeId() {
        return jobGradeId;
    }

    public void setJobGradeId(String jobGradeId) {
        this.jobGradeId = jobGradeId;
    }

    public String getJobGradeName() {
        return jobGradeName;
    }

    public void setJobGradeName(String jobGradeName) {
        this.jobGradeName = jobGradeName;
    }

    public String getRecruit() {
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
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

    public String getContractStartDt() {
        return contractStartDt;
    }


    public String getContractEndDt() {
        return contractEndDt;
    }


    public String getFormalDt() {
        return formalDt;
    }


    public String getEventDt() {
        return eventDt;
    }

    public void setEventDt(String eventDt) {
        this.eventDt = eventDt;
    }


    public String getRetireDate() {
        return retireDate;
    }


    public String getInternEndDt() {
        return internEndDt;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getEmpNoRuleId() {
        return empNoRuleId;
    }

    public void setEmpNoRuleId(String empNoRuleId) {
        this.empNoRuleId = empNoRuleId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAfNumber() {
        return afNumber;
    }

    public void setAfNumber(String afNumber) {
        this.afNumber = afNumber;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIntentionEmployeeId() {
        return intentionEmployeeId;
    }

    public void setIntentionEmployeeId(String intentionEmployeeId) {
        this.intentionEmployeeId = intentionEmployeeId;
    }

    public String getNativePlace() {
        // With a province set, the result is "province city" joined by one space. Otherwise the
        // city alone is returned, which may be null.
        return TextUtils.isEmpty(nativeProvinceName) ? nativeCityName : nativeProvinceName + " " + nativeCityName;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public String getGraduationDt() {
        return graduationDt;
    }

    public void setGraduationDt(String graduationDt) {
        this.graduationDt = graduationDt;
    }

    public boolean getIsLeader() {
        // Only the exact value 1 counts as leader. 0, 2 or any other code reads as false.
        return 1 == isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public String getContractCompanyId() {
        return contractCompanyId;
    }

    public void setContractCompanyId(String contractCompanyId) {
        this.contractCompanyId = contractCompanyId;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    public String getWorkAge() {
        return workAge;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
    }

    public String getContractCompanyName() {
        return contractCompanyName;
    }

    public void setContractCompanyName(String contractCompanyName) {
        this.contractCompanyName = contractCompanyName;
    }

    public int getWorkType() {
        return this.workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getSsNumber() {
        return ssNumber;
    }

    public void setSsNumber(String ssNumber) {
        this.ssNumber = ssNumber;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getLastCode() {
        return lastCode;
    }

    public void setLastCode(String lastCode) {
        this.lastCode = lastCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public int getAll() {
        return all;
    }


    public String getCredentialsEffectiveDate() {
        return credentialsEffectiveDate;
    }

    public void setCredentialsEffectiveDate(String credentialsEffectiveDate) {
        this.credentialsEffectiveDate = credentialsEffectiveDate;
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

    public List<String> getWorkCity() {
        return workCity;
    }

    public void setWorkCity(List<String> workCity) {
        this.workCity = workCity;
    }

    public String getWorkPlaceId() {
        return workPlaceId;
    }

    public void setWorkPlaceId(String workPlaceId) {
        this.workPlaceId = workPlaceId;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public List<EmployeeItems> getGroup() {
        return group;
    }

    public void setGroup(List<EmployeeItems> group) {
        this.group = group;
    }

    public List<EmployeeItems> getInfoGroup() {
        return infoGroup;
    }

    public void setInfoGroup(List<EmployeeItems> infoGroup) {
        this.infoGroup = infoGroup;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    @SerializedName("work_email")
    public String workEmail;
    public String school;

    public String getWorkEmail() {
        return workEmail;
    }

    public void setWorkEmail(String workEmail) {
        this.workEmail = workEmail;
    }

    public EmployeeDetail() {
    }

    /**
     * Sets only eight fields and leaves all others at their Java defaults. The int sex is stored
     * as text so that it fits the String field shared with JSON decoding.
     */
    public EmployeeDetail(String entryRecordEmpId, String hireDate, String empName, String depName, String jobTitleName, String mobile, int sex, String giveUpEntryReason) {
        this.entryRecordEmpId = entryRecordEmpId;
        this.hireDate = hireDate;
        this.empName = empName;
        this.depName = depName;
        this.jobTitleName = jobTitleName;
        this.mobile = mobile;
        this.sex = sex + "";
        this.giveUpEntryReason = giveUpEntryReason;
    }

    public int getSex() {
        // A null or empty sex, which is the case when JSON omits it, reads as 0.
        if (TextUtils.isEmpty(sex)) {
            return 0;
        }
        // Integer.parseInt throws NumberFormatException on text that is not a plain integer. The
        // exception is not caught here, so callers receive it.
        return Integer.parseInt(sex);
    }

    public void setSex(int sex) {
        // Writes decimal text, for example 1 becomes "1", so getSex can always parse back what
        // this method stored.
        this.sex = sex + "";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEntryRecordEmpId() {
        return entryRecordEmpId;
    }

    public void setEntryRecordEmpId(String entryRecordEmpId) {
        this.entryRecordEmpId = entryRecordEmpId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGiveUpEntryReason() {
        return giveUpEntryReason;
    }

    public void setGiveUpEntryReason(String giveUpEntryReason) {
        this.giveUpEntryReason = giveUpEntryReason;
    }

    public String getStatusStr() {
        // Labels only status codes 1 to 3. Every other value, including the default 0, yields "".
        switch (this.status) {
            case 1:
                return "待入职";
            case 2:
                return "已入职";
            case 3:
                return "放弃入职";
        }
        return "";
    }

    public String getEntrySignStatusStr() {
        // A name supplied with the data wins over the local code table, so the switch below runs
        // only when that name is null or empty.
        if (!TextUtils.isEmpty(entrySignStatusName))
            return entrySignStatusName;
        // Maps entrySignStatus 1 to 4 to fixed labels. Any other code, including 0, gives "".
        switch (this.entrySignStatus) {
            case 1:
                return "未发送";
            case 2:
                return "已发送";
            case 3:
                return "已提交";
            case 4:
                return "已确认";
        }
        return "";
    }

    public String getWorkStatuStr() {
        switch (this.workStatus) {
            // case labels must be compile-time constants, which is why the static finals can be
            // used here. 2 is written as a literal because no constant exists for it.
            case STATE_WAIT_ENTRY:
                return "待入职";
            case STATE_TRYOUT:
                return "试用期";
            case 2:
                return "正式";
            case STATE_WAIT_LEAVE:
                return "待离职";
            case STATE_LEAVE:
                return "已离职";
        }
        return "";
    }

    public String getWorkTypeStr() {
        switch (this.workType) {
            // Codes 0 to 2 map to three fixed labels. Any other code gives "".
            case 0:
                return "全职";
            case 1:
                return "兼职";
            case 2:
                return "实习";
        }
        return "";
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public int getEntrySign() {
        return entrySign;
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

    /**
     * Bound to "leave_reason_text" and exposed through getLeaveReason and setLeaveReason,
     * separately from leaveReasonId and leaveReasonDesc.
     */
    @SerializedName("leave_reason_text")
    public String leaveReason;


    public void setAll(int all) {
        this.all = all;
    }

    /**
     * Returns the final field, which is set to true at declaration. No setter exists for it in
     * this class.
     */
    public boolean isInDepManager() {
        return this.inDepManager;
    }

    @SerializedName("leave_reason_id")
    public String leaveReasonId;

    @SerializedName("leave_remark")
    public String leaveRemark;

    @SerializedName("leave_reason_desc")
    public String leaveReasonDesc;

    @SerializedName("leave_reason_text ")
    public String leaveReasonText;

    /**
     * Overwrites entrySignSn, hireDate, entrySignStatus, status and group on this instance with
     * the values from data, leaving every other field untouched. A null data throws
     * NullPointerException at the first getter call.
     */
    public void setEmployeeDetailFromEGroup(EmployeeDetail data) {
        this.setEntrySignSn(data.getEntrySignSn());
        this.setHireDate(data.getHireDate());
        this.setEntrySignStatus(data.getEntrySignStatus());
        this.setStatus(data.getStatus());
        // Assigns the same List reference, so afterwards both instances share one group list.
        // Changing the list through either instance is seen by the other.
        this.setGroup(data.getGroup());
    }
}
