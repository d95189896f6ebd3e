/*
 * Holds account session data: access and gray tokens, account name and pid, company number,
 * activation and accredit status, and a list of SubscriptionBean entries. Gson annotations map
 * is_activated, company_no and accredit_status onto camelCase fields, and the other fields use
 * their own names as keys. It also appears nested as the token of CheckWechatLoginBean.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

import com.dravivex.common.sdk.entity.SubscriptionBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterSetCompanyInfo {

    public String accesstoken;
    public String graytoken;
    @SerializedName("is_activated")
    public boolean isActivated;
    public String name;
    public String pid;
    @SerializedName("company_no")
    public String companyNo;
    /**
     * Kept as a String, so callers compare status values as text rather than as a number or enum.
     */
    @SerializedName("accredit_status")
    public String accreditStatus;
    public List<SubscriptionBean> subscription;

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getAccreditStatus() {
        return accreditStatus;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getGraytoken() {
        return graytoken;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public List<SubscriptionBean> getSubscription() {
        return subscription;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setAccreditStatus(String accreditStatus) {
        this.accreditStatus = accreditStatus;
    }


    /**
     * Named setActivated, but writes the isActivated field, forming a pair with the isActivated
     * getter.
     */
    public void setActivated(boolean activated) {
        this.isActivated = activated;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setGraytoken(String graytoken) {
        this.graytoken = graytoken;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSubscription(List<SubscriptionBean> subscription) {
        this.subscription = subscription;
    }
}
