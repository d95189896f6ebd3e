/*
 * Models one employee's information-update record. Gson @SerializedName tags bind each snake_case
 * key to its camelCase field. Two helpers build display text: getWorkStatuStr turns the numeric
 * work status into a label, and getInviteByNameText builds the source line from the invite flag,
 * inviter name and invite time. The other methods are plain accessors over public fields.
 */
package com.dravivex.ehr.entity;

import app.helper.DateUtils2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EmployeeAutoInfoUpdate {

    @SerializedName("emp_no")
    public String empNo;
    public String id;
    @SerializedName("emp_name")
    public String empName;
    public String mobile;
    /**
     * Stays 0 when the key is missing, and 0 has no label in getWorkStatuStr, so such a record
     * shows an empty status.
     */
    @SerializedName("work_status")
    public int workStatus;
    @SerializedName("dep_name")
    public String depName;
    @SerializedName("job_title_name")
    public String jobTitleName;
    /**
     * Gson reads and writes the field itself, so naming the setter setInvite rather than
     * setIsInvite does not affect mapping; the same holds for isSubmit and setSubmit.
     */
    @SerializedName("is_invite")
    public boolean isInvite;
    @SerializedName("invite_by_name")
    public String inviteByName;
    /**
     * Held as the raw string and only formatted when getInviteByNameText is called, so its format
     * is whatever the source sent.
     */
    @SerializedName("invite_dt")
    public String inviteDt;
    @SerializedName("is_submit")
    public boolean isSubmit;
    @SerializedName("submit_dt")
    public String submitDt;// 提交时间
    @SerializedName("confirm_dt")
    public String confirmDt;// 审核时间
    @SerializedName("last_code")
    public String lastCode;
    @SerializedName("entry_sign_sn")
    public String entrySignSn;
    @SerializedName("last_submit_record_id")
    public String lastSubmitRecord_id;
    @SerializedName("form_type")
    public String formType;

    /**
     * 获取入职状态
     *
     * @return -1待入职, 1试用期, 2正式, 3待离职, 4已离职, 其他为空
     */
    public String getWorkStatuStr() {
        // Any code other than -1 and 1 to 4, such as 0 or 5, falls to the default and returns an
        // empty string rather than null, so the result can be shown as is.
        switch (workStatus) {
            case -1:
                return "待入职";
            case 1:
                return "试用期";
            case 2:
                return "正式";
            case 3:
                return "待离职";
            case 4:
                return "已离职";

            default:
                return "";
        }
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public String getInviteByName() {
        return inviteByName;
    }

    public void setInviteByName(String inviteByName) {
        this.inviteByName = inviteByName;
    }

    public String getInviteByNameText() {
        // Only the invite flag picks the branch. An invited record gives name, then fixed text,
        // then the formatted time. An uninvited record always gets the self-scan label, whatever
        // the name and time fields hold.
        if (isInvite) {
            // A null or empty name becomes an empty string. Without this, string concatenation
            // would put the word null in front of the fixed text; with it, the line starts
            // directly with the fixed text.
            return (TextUtils.isEmpty(inviteByName) ? "" : inviteByName)
                    + "邀请于"
                    + DateUtils2.getFormatDateTimeLongStr(inviteDt);
        }
        return "自助扫码填写";
    }

    public String getInviteDt() {
        return inviteDt;
    }

    public void setInviteDt(String inviteDt) {
        this.inviteDt = inviteDt;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public String getSubmitDt() {
        return submitDt;
    }

    public void setSubmitDt(String submitDt) {
        this.submitDt = submitDt;
    }

    public String getConfirmDt() {
        return confirmDt;
    }

    public void setConfirmDt(String confirmDt) {
        this.confirmDt = confirmDt;
    }

    public String getLastCode() {
        return lastCode;
    }

    public void setLastCode(String lastCode) {
        this.lastCode = lastCode;
    }

    public String getEntrySignSn() {
        return entrySignSn;
    }

    public void setEntrySignSn(String entrySignSn) {
        this.entrySignSn = entrySignSn;
    }

    public String getLastSubmitRecord_id() {
        return lastSubmitRecord_id;
    }

    public void setLastSubmitRecord_id(String lastSubmitRecord_id) {
        this.lastSubmitRecord_id = lastSubmitRecord_id;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }
}
