/*
 * Holds a company's profile as passed between app components: certification status, address and
 * region ids and names, edition, scale and industry, contacts, user and employee counts, logo
 * data, department level limits, and nested company, group, subscription and recruitment objects.
 * Gson maps snake_case keys to fields through @SerializedName. Several getters turn stored strings
 * into ints with defaults. The subscription getters read only the first list entry and depend on
 * AppUtils.isFreeVersion. The Parcel constructor and writeToParcel must list fields in the same
 * order. The static deleteCompanyInfo removes the cache entry under a fixed key in
 * KeyValueStore.CacheStore.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import storage.KeyValueStore;
import app.util3.AppUtils;

/**
 * 公司信息
 */
public class CompanyInfo implements Parcelable {
    /**
     * Key under which company info sits in KeyValueStore.CacheStore; deleteCompanyInfo removes
     * that key.
     */
    private static final String CIS_CAHCLE_KEY = "company_info";
	@SerializedName("accredit_status")
	public String accreditStatus; // 认证状态
	public String address; // 地址
    @SerializedName("province_id")
    public String provinceId;    // 省份id
    @SerializedName("city_id")
    public String cityId;     // 市id
    @SerializedName("town_id")
    public String townId; // 区id
    @SerializedName("province_name")
    public String provinceName;    // 省份名称
    @SerializedName("city_name")
    public String cityName;     // 市名称
    @SerializedName("town_name")
    public String townName; // 区名称
	public String edition_name; // 企业用户版本
	public String edition_code; //企业用户版本code
    @SerializedName("company_scale_id")
	public String  companyScaleId; // 公司规模 id
    @SerializedName("industry_id")
    public String  industryId; // 行业 id
    @SerializedName("second_industry_id")
    public String secondIndustryId; // 二级行业 id
	public String contacts; // 联系人
	public String fullname; // 公司名称
    /**
     * Boxed so that an absent value stays null; the Parcel encoding below preserves that third
     * state.
     */
    @SerializedName("is_demo")
    public Boolean isDemo;//公司是否是测试帐号
	public String remark; // 备注
    @SerializedName("zip_code")
	public String  zipCode; // 邮 编
	@SerializedName("company_no")
	public String companyNo;
	/**
	 * Nested Company entry, carried through the Parcel with its own creator.
	 */
	public Company company;
    public GroupBean group;//所在集团相关信息
    /**
     * Only the element at index 0 is read, by getOffectDay and getVipEndDate.
     */
    public List<SubscriptionBean> subscription;//订阅信息
    @SerializedName("is_owner")
    public boolean isOwner; // 登录用户是否是当前公司主帐号
    @SerializedName("max_users")
    public int maxUsers;//公司帐号最大允许用户数
    @SerializedName("user_count")
    public int userCount;//公司帐号下已存在的用户数
    @SerializedName("user_left")
    public int userLeft;//公司帐号下剩余可开通用户数
    @SerializedName("logo_key")
    public String logoKey; //公司logokey
    @SerializedName("logo_view")
    public String logoView; //公司logo展示地址
    /**
     * Both department level values are stored as strings; getDeptManageLevel and getDeptMaxLevel
     * parse them to ints with a default.
     */
    @SerializedName("dept_manage_level")
    public String deptManageLevel; // 部门管理层级
    @SerializedName("dept_max_level")
    public String deptMaxLevel;// 部门最大层级
    @SerializedName("emp_count")
    public int empCount; // 企业人数
    @SerializedName("share_id")
    public String shareId; // 分享id
    @SerializedName("social_business_id")
    public String socialBusinessId;
    public RecruitmentBean recruitment; // 招聘设置

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on
     * only one side shifts every later field.
     */
    public CompanyInfo(Parcel in) {
        accreditStatus = in.readString();
        address = in.readString();
        provinceId = in.readString();
        cityId = in.readString();
        townId = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        townName = in.readString();
        edition_name = in.readString();
        edition_code = in.readString();
        companyScaleId = in.readString();
        industryId = in.readString();
        secondIndustryId = in.readString();
        contacts = in.readString();
        fullname = in.readString();
        byte tmpIsDemo = in.readByte();
        // isDemo travels as one byte with three states: 0 means null, 1 means true and 2 means
        // false. For example, byte 2 is non-zero but fails the == 1 test, so it gives false.
        isDemo = tmpIsDemo == 0 ? null : tmpIsDemo == 1;
        remark = in.readString();
        zipCode = in.readString();
        companyNo = in.readString();
        // Nested Parcelables are read with their own class loaders so the framework can find their
        // creators.
        company = in.readParcelable(Company.class.getClassLoader());
        group = in.readParcelable(GroupBean.class.getClassLoader());
        // The subscription list is rebuilt element by element through SubscriptionBean.CREATOR.
        subscription = in.createTypedArrayList(SubscriptionBean.CREATOR);
        isOwner = in.readByte() != 0;
        maxUsers = in.readInt();
        userCount = in.readInt();
        userLeft = in.readInt();
        logoKey = in.readString();
        logoView = in.readString();
        deptManageLevel = in.readString();
        deptMaxLevel = in.readString();
        empCount = in.readInt();
        shareId = in.readString();
        socialBusinessId = in.readString();
        recruitment = in.readParcelable(RecruitmentBean.class.getClassLoader());
    }

    public static final Creator<CompanyInfo> CREATOR = new Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel in) {
            return new CompanyInfo(in);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };

    public RecruitmentBean getRecruitment() {
        return recruitment;
    }

    public void setRecruitment(RecruitmentBean recruitment) {
        this.recruitment = recruitment;
    }

    public String getSocialBusinessId() {
        return socialBusinessId;
    }

    public void setSocialBusinessId(String socialBusinessId) {
        this.socialBusinessId = socialBusinessId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public int getEmpCount() {
        return empCount;
    }

    public void setEmpCount(int empCount) {
        this.empCount = empCount;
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


    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getSecondIndustryId() {
        return secondIndustryId;
    }

    public void setSecondIndustryId(String secondIndustryId) {
        this.secondIndustryId = secondIndustryId;
    }

    public void setDeptManageLevel(String deptManageLevel) {
        this.deptManageLevel = deptManageLevel;
    }

    /** 返回部门最大层级，为空时默认为1 */
    public int getDeptMaxLevel() {
        // Parses the stored string, so "3" gives 3, while null or empty gives 1; non-numeric text
        // throws NumberFormatException instead of falling back.
        return TextUtils.isEmpty(deptMaxLevel) ? 1 : Integer.parseInt(deptMaxLevel);
    }
    /** 返回部门管理层级，为空时默认为1 */
    public int getDeptManageLevel() {
       // Follows the same rule as getDeptMaxLevel: parseInt on the stored text, which throws on
       // non-numeric input.
       return TextUtils.isEmpty(deptManageLevel) ? 1: Integer.parseInt(deptManageLevel);
    }
    public void setDeptMaxLevel(String deptMaxLevel) {
        this.deptMaxLevel = deptMaxLevel;
    }

    public CompanyInfo() {

    }

    public Boolean getDemo() {
        return isDemo;
    }

    /**
     * Static, so the cached entry can be cleared without an instance; it leaves every CompanyInfo
     * object in memory unchanged.
     */
    public static void deleteCompanyInfo() {
        KeyValueStore.CacheStore.removeKey(CIS_CAHCLE_KEY);
    }

    public void setDemo(Boolean demo) {
        isDemo = demo;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyScaleId() {
        return companyScaleId;
    }

    public void setCompanyScaleId(String companyScaleId) {
        this.companyScaleId = companyScaleId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }


    public int getAccreditStatus() {
        // Null or empty status returns -11111 instead of parsing; any other text must be a plain
        // integer or parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(accreditStatus)) {
            return -11111;
        }
        return Integer.parseInt(accreditStatus);
    }

    public void setAccreditStatus(int accreditStatus) {
        // Stores the int as decimal text, e.g. 2 becomes "2", which isAuthentication then matches.
        this.accreditStatus = accreditStatus + "";
    }

    public String getEdition_name() {
        return edition_name;
    }

    public void setEdition_name(String edition_name) {
        this.edition_name = edition_name;
    }

    public String getEdition_code() {
        return edition_code;
    }

    public void setEdition_code(String edition_code) {
        this.edition_code = edition_code;
    }


    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public int getOffectDay() {
        // Returns the first subscription's remaining value only when the app is not the free
        // version and the list has at least one entry; otherwise 0. Entries after the first are
        // never consulted.
        return !AppUtils.isFreeVersion() && subscription != null && subscription.size() > 0 ? subscription.get(0).getLeft() : 0;
    }

    public String getVipEndDate() {
        // Uses the same guard as getOffectDay and returns the first subscription's end date, or an
        // empty string when the guard fails.
        return !AppUtils.isFreeVersion() && subscription != null && subscription.size() > 0 ? subscription.get(0).getEnd_dt() : "";
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getUserLeft() {
        return userLeft;
    }

    public void setUserLeft(int userLeft) {
        this.userLeft = userLeft;
    }

    public List<SubscriptionBean> getSubscription() {
        return subscription;
    }

    public void setSubscription(List<SubscriptionBean> subscription) {
        this.subscription = subscription;
    }

    public boolean isAuthentication() {
        // Compares the raw string, so only exactly "2" or "3" count. Text such as "02" would parse
        // to 2 in getAccreditStatus yet give false here.
        return "2".equals(accreditStatus) || "3".equals(accreditStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accreditStatus);
        dest.writeString(address);
        dest.writeString(provinceId);
        dest.writeString(cityId);
        dest.writeString(townId);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(townName);
        dest.writeString(edition_name);
        dest.writeString(edition_code);
        dest.writeString(companyScaleId);
        dest.writeString(industryId);
        dest.writeString(secondIndustryId);
        dest.writeString(contacts);
        dest.writeString(fullname);
        // Tri-state byte: null writes 0, true writes 1 and false writes 2, matching the decoding
        // in the Parcel constructor.
        dest.writeByte((byte) (isDemo == null ? 0 : isDemo ? 1 : 2));
        dest.writeString(remark);
        dest.writeString(zipCode);
        dest.writeString(companyNo);
        dest.writeParcelable(company, flags);
        dest.writeParcelable(group, flags);
        // writeTypedList writes each element through its own writeToParcel; a null list is read
        // back as null by createTypedArrayList.
        dest.writeTypedList(subscription);
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeInt(maxUsers);
        dest.writeInt(userCount);
        dest.writeInt(userLeft);
        dest.writeString(logoKey);
        dest.writeString(logoView);
        dest.writeString(deptManageLevel);
        dest.writeString(deptMaxLevel);
        dest.writeInt(empCount);
        dest.writeString(shareId);
        dest.writeString(socialBusinessId);
        // Written last, so the Parcel constructor must also read it last.
        dest.writeParcelable(recruitment, flags);
    }

    /**
     * Group membership data. Every flag is kept as a string exactly as received, so callers
     * compare text rather than booleans.
     */
    public static class GroupBean implements Parcelable{
        public String domain;//集团域名
        public String is_owner;//是否是集团主帐号
        public String group_no;//集团编号
        public String is_group;//是否是集团帐号
        public String is_sub;//是否是集团子帐号
        public String is_switch;//集团主帐号是否允许员工查看下级企业

        /**
         * Reads the six strings in the same order writeToParcel writes them.
         */
        public GroupBean(Parcel in) {
            domain = in.readString();
            is_owner = in.readString();
            group_no = in.readString();
            is_group = in.readString();
            is_sub = in.readString();
            is_switch = in.readString();
        }

        public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
            @Override
            public GroupBean createFromParcel(Parcel in) {
                return new GroupBean(in);
            }

            @Override
            public GroupBean[] newArray(int size) {
                return new GroupBean[size];
            }
        };

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(String is_owner) {
            this.is_owner = is_owner;
        }

        public String getGroup_no() {
            return group_no;
        }

        public void setGroup_no(String group_no) {
            this.group_no = group_no;
        }

        public String getIs_group() {
            return is_group;
        }

        public void setIs_group(String is_group) {
            this.is_group = is_group;
        }

        public String getIs_sub() {
            return is_sub;
        }

        public void setIs_sub(String is_sub) {
            this.is_sub = is_sub;
        }

        public String getIs_switch() {
            return is_switch;
        }

        public void setIs_switch(String is_switch) {
            this.is_switch = is_switch;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(domain);
            dest.writeString(is_owner);
            dest.writeString(group_no);
            dest.writeString(is_group);
            dest.writeString(is_sub);
            dest.writeString(is_switch);
        }
    }


    /**
     * Recruitment settings holding only whether recruitment is open; that flag crosses the Parcel
     * as one byte, 1 for true and 0 for false.
     */
    public static class RecruitmentBean implements Parcelable{
        public boolean is_open;

        public RecruitmentBean() {
        }

        public RecruitmentBean(Parcel in) {
            is_open = in.readByte() != 0;
        }

        public static final Creator<RecruitmentBean> CREATOR = new Creator<RecruitmentBean>() {
            @Override
            public RecruitmentBean createFromParcel(Parcel in) {
                return new RecruitmentBean(in);
            }

            @Override
            public RecruitmentBean[] newArray(int size) {
                return new RecruitmentBean[size];
            }
        };

        public boolean isIs_open() {
            return is_open;
        }

        public void setIs_open(boolean is_open) {
            this.is_open = is_open;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (is_open ? 1 : 0));
        }
    }
}
