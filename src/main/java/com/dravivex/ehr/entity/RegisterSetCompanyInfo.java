/*
 * Gson-mapped bean for a company record: access and gray tokens, company number, name, pid,
 * accreditation status, an activation flag and a list of SubscriptionBean entries from the common
 * SDK. Only accreditStatus, companyNo and isActivated use @SerializedName. The other fields match
 * JSON keys of the same spelling, so renaming any of them changes the wire format.
 */
package com.dravivex.ehr.entity;

import com.dravivex.common.sdk.entity.SubscriptionBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterSetCompanyInfo {

    public String accesstoken;
    /**
     * accreditStatus is kept as the raw string from the response. No enum or check restricts its
     * values here.
     */
    @SerializedName("accredit_status")
    public String accreditStatus;
    @SerializedName("company_no")
    public String companyNo;
    public String graytoken;
    /**
     * Primitive boolean: a missing is_activated key leaves it false. Its accessors follow the
     * is-prefix bean style, isActivated() and setActivated().
     */
    @SerializedName("is_activated")
    public boolean isActivated;
    public String name;
    public String pid;

    /**
     * The list holds SubscriptionBean objects deserialized element by element. It stays null when
     * the JSON has no subscription key.
     */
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

    public void setActivated(boolean activated) {
        isActivated = activated;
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
