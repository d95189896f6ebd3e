/*
 * Holds the company part of a registration-completion request as a Gson-mapped bean. Each field's
 * @SerializedName maps a snake_case JSON key onto a camelCase Java field, and the getters and
 * setters only read and write those fields.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class RegisterCompleteCompany {

    /**
     * 公司名称
     */
    @SerializedName("company_name")
    public String companyName;

    /**
     * 公司人数规模
     */
    @SerializedName("company_scale_id")
    public int companyScaleId;

    /**
     * 行业 id
     */
    @SerializedName("industry_id")
    public int industryId;

    /**
     * 公司注册号
     */
    @SerializedName("social_business_id")
    public String socialBusinessId;

    public String getCompanyName() {
        return companyName;
    }

    /**
     * companyScaleId and industryId are primitive ints. When Gson reads JSON that lacks
     * company_scale_id or industry_id, they keep the default 0 instead of becoming null, so an
     * absent id looks the same as an id of 0.
     */
    public int getCompanyScaleId() {
        return companyScaleId;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getSocialBusinessId() {
        return socialBusinessId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyScaleId(int companyScaleId) {
        this.companyScaleId = companyScaleId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public void setSocialBusinessId(String socialBusinessId) {
        this.socialBusinessId = socialBusinessId;
    }
}
