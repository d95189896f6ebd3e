/*
 * Holds a company's profile read from JSON by Gson, with snake_case keys mapped through
 * SerializedName; the same object is stored in the config store under "company_info". Several
 * fields arrive as strings, and their getters turn them into ints, with defaults for empty values.
 * Subscription data stays as a raw JsonElement. isFree inspects the first element of that array,
 * and getVipEndDate reads that element's end date only after isFree has confirmed the element
 * exists and does not count as free.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.dravivex.common.sdk.entity.Company;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * remark:企业信息实体类
 */
public class CompanyInfo implements Serializable {

    private String address;
    private String contacts;

    @SerializedName("company_no")
    private String companyNo;

    @SerializedName("emp_count")
    private int empCount;

    private String fullname;

    @SerializedName("city_id")
    private String cityId;

    /**
     * Boxed so that a missing JSON value stays null, which MApplication.isDemo treats as not demo.
     */
    @SerializedName("is_demo")
    private Boolean isDemo;

    @SerializedName("max_users")
    private int maxUsers;

    @SerializedName("province_id")
    private String provinceId;

    private String remark;

    @SerializedName("town_id")
    private String townId;

    @SerializedName("user_count")
    private int userCount;

    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("logo_key")
    private String logoKey;

    @SerializedName("logo_view")
    private String logoView;

    @SerializedName("is_owner")
    private boolean isOwner;

    private Company company;

    @SerializedName("industry_id")
    private String industryId;

    @SerializedName("dept_max_level")
    private String deptMaxLevel;
    /**
     * Kept as a string so getAccreditStatus can apply a default and isAuthentication can compare
     * the raw text.
     */
    @SerializedName("accredit_status")
    private String accreditStatus;

    @SerializedName("city_name")
    private String cityName;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("town_name")
    private String townName;

    @SerializedName("company_scale_id")
    private String companyScaleId;
    /**
     * Raw JSON kept unparsed, read as an array whose first object carries "is_invalid", "sub_type"
     * and "end_dt"; isFree and getVipEndDate read it.
     */
    private JsonElement subscription;

    @SerializedName("dept_manage_level")
    private String deptManageLevel;

    public int getAccreditStatus() {
        // Returns -11111 when the status is null or empty; any other value is parsed, so
        // non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(accreditStatus) ? -11111 : Integer.parseInt(accreditStatus);
    }

    public void setAccreditStatus(int status) {
        // Stored as decimal text, e.g. 2 becomes "2", which isAuthentication then recognises.
        accreditStatus = status + "";
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getCompanyScaleId() {
        return companyScaleId;
    }

    public void setCompanyScaleId(String companyScaleId) {
        this.companyScaleId = companyScaleId;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public Boolean getDemo() {
        return isDemo;
    }

    public void setDemo(Boolean isDemo) {
        this.isDemo = isDemo;
    }

    public int getDeptManageLevel() {
        // Defaults to 1 when the value is null or empty; otherwise it is parsed as an int.
        return TextUtils.isEmpty(deptManageLevel) ? 1 : Integer.parseInt(deptManageLevel);
    }

    public void setDeptManageLevel(String deptManageLevel) {
        this.deptManageLevel = deptManageLevel;
    }

    public int getDeptMaxLevel() {
        // Same rule as getDeptManageLevel: empty gives 1, while "3" gives 3.
        return TextUtils.isEmpty(deptMaxLevel) ? 1 : Integer.parseInt(deptMaxLevel);
    }

    public void setDeptMaxLevel(String deptMaxLevel) {
        this.deptMaxLevel = deptMaxLevel;
    }

    public int getEmpCount() {
        return empCount;
    }

    public void setEmpCount(int empCount) {
        this.empCount = empCount;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getLogoKey() {
        return logoKey;
    }

    public void setLogoKey(String logoKey) {
        this.logoKey = logoKey;
    }

    public String getLogoView() {
        return logoView;
    }

    public void setLogoView(String logoView) {
        this.logoView = logoView;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public static void deleteCompanyInfo() {
        // Removes only the stored copy under the key that MApplication.getCompanyInfo loads from;
        // the static cache in MApplication is not cleared here.
        ConfigUtil.delete("company_info");
    }

    /**
     * 判断企业是否认证（状态为“2”或“3”）
     */
    public boolean isAuthentication() {
        // Compares the raw string, so a null or empty status is never authenticated.
        return "2".equals(accreditStatus) || "3".equals(accreditStatus);
    }

    public String getVipEndDate() {
        // Stays empty when the subscription counts as free.
        String endDate = "";
        if (!this.isFree()) {
            // Reaching here means isFree found a non-empty array with a non-null first object, so
            // index 0 exists.
            JsonArray array = subscription.getAsJsonArray();
            JsonObject item = array.get(0).getAsJsonObject();
            JsonElement endDt = item.get("end_dt");
            endDate = endDt.getAsString();
        }

        return endDate;
    }

    public boolean isFree() {
        // Any missing layer counts as free: a null or JSON-null subscription, an empty array, or a
        // null first item.
        if (subscription != null && !subscription.isJsonNull()) {
            JsonArray array = subscription.getAsJsonArray();
            if (array != null && !array.isJsonNull() && array.size() > 0) {
                JsonObject item = array.get(0).getAsJsonObject();
                if (item != null && !item.isJsonNull()) {
                    // Starts as free when "is_invalid" is JSON null or true.
                    boolean free = item.get("is_invalid").isJsonNull() || item.get("is_invalid").getAsBoolean();
                    JsonElement subTypeElement = item.get("sub_type");
                    // When "sub_type" is present, the result is not free only if is_invalid was
                    // false and sub_type is 1; e.g. is_invalid false with sub_type 2 gives free,
                    // while a missing sub_type keeps the is_invalid result.
                    if (subTypeElement != null) {
                        int subType = subTypeElement.getAsInt();
                        if (!free && subType == 1) {
                            free = false;
                        } else {
                            free = true;
                        }
                    }

                    return free;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public void setSubscription(JsonElement subscription) {
        this.subscription = subscription;
    }
}
