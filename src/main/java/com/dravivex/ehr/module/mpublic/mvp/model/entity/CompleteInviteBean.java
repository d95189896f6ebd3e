/*
 * Describes one invitation entry (code, company name, inviter and invite time) read from
 * snake_case JSON keys through Gson annotations, plus a local isSelect flag that records the
 * user's choice.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class CompleteInviteBean {
    public String code;            //邀请码
    @SerializedName("company_name")
    public String companyName;     //公司名称
    @SerializedName("invit_by")
    public String invitBy;         //邀请人
    @SerializedName("invit_dt")
    public String invitDt;         //邀请时间

    /**
     * Initialized to true, so each newly constructed entry starts selected; it has no
     * serialized-name mapping, and callers change it through setSelect.
     */
    public boolean isSelect = true;    //用户是否选中邀请码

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

    public boolean isSelect() {
        return isSelect;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
