/*
 * Describes one invitation (code, company name, inviter, date) as a Gson-mapped bean, plus a
 * selection flag that has no @SerializedName and so is matched by its own field name.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class RegisterInvite {

    /**
     * 邀请码
     */
    public String code;

    /**
     * 邀请的公司名称
     */
    @SerializedName("company_name")
    public String companyName;

    /**
     * 邀请人
     */
    @SerializedName("invit_by")
    public String invitBy;

    /**
     * 邀请日期
     */
    @SerializedName("invit_dt")
    public String invitDt;

    /**
     * Starts as true, so every newly constructed invite counts as selected until setChecked(false)
     * is called. Gson overwrites it only if the JSON carries an isChecked key.
     */
    public boolean isChecked = true;

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getInvitBy() {
        return invitBy;
    }

    public String getInvitDt() {
        return invitDt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter drops the "is" prefix, so bean-style tools see a property named checked, not
     * isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setInvitBy(String invitBy) {
        this.invitBy = invitBy;
    }

    public void setInvitDt(String invitDt) {
        this.invitDt = invitDt;
    }
}
