/*
 * Holds a user's profile as the server sends it, with the company and WeChat binding as nested
 * objects. Several numeric fields are kept as strings and parsed by their getters, each with its
 * own fallback when the string is empty. Their setters take numbers and store them back as text.
 * transformUserinfo copies part of the profile into the shared SDK UserInfo type.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.dravivex.common.sdk.entity.UserInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoNew implements Serializable {

    String account;
    String avatar;
    @SerializedName("city_id")
    String cityId;
    
    CompanyInfo company;

    @SerializedName("company_user_type")
    String companyUserType;
    String email;
    @SerializedName("is_activated")
    boolean isActivated;
    @SerializedName("is_mail_verified")
    String isMailVerified;
    @SerializedName("is_phone_verified")
    String isPhoneVerified;
    String mobile;
    String name;
    String nickname;
    @SerializedName("online_last_dt")
    String onlineLastDate;
    String pid;
    @SerializedName("province_id")
    String provinceId;
    String qq;
    String sex;
    @SerializedName("show_qq")
    boolean showQq;
    String source;
    @SerializedName("town_id")
    String townId;
    Wechat wechat;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        this.isActivated = activated;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public boolean isShowQq() {
        return showQq;
    }

    public void setShowQq(boolean showQq) {
        this.showQq = showQq;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    /**
     * An empty or null value gives 1, and "2" gives 2. A non-numeric string throws
     * NumberFormatException.
     */
    public int getCompanyUserType() {
        return TextUtils.isEmpty(companyUserType) ? 1 : Integer.parseInt(companyUserType);
    }

    public void setCompanyUserType(String companyUserType) {
        this.companyUserType = companyUserType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * An empty or null value gives -11111 rather than 0, so an unset value differs from a sent
     * "0". getIsPhoneVerified, getSex and getSource use the same fallback.
     */
    public int getIsMailVerified() {
        return TextUtils.isEmpty(isMailVerified) ? -11111 : Integer.parseInt(isMailVerified);
    }

    /**
     * Stores the int as text, so after setIsMailVerified(1) the getter returns 1.
     */
    public void setIsMailVerified(int isMailVeriied) {
        this.isMailVerified = isMailVeriied + "";
    }

    public int getIsPhoneVerified() {
        return TextUtils.isEmpty(isPhoneVerified) ? -11111 : Integer.parseInt(isPhoneVerified);
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified + "";
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Parsed with Long.parseLong, so values beyond the int range still fit. An empty or null value
     * gives 0.
     */
    public long getOnlineLastDate() {
        return TextUtils.isEmpty(onlineLastDate) ? 0 : Long.parseLong(onlineLastDate);
    }

    public void setOnlineLastDate(long onlineLastDate) {
        this.onlineLastDate = onlineLastDate + "";
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getSex() {
        return TextUtils.isEmpty(sex) ? -11111 : Integer.parseInt(sex);
    }

    public void setSex(int sex) {
        this.sex = sex + "";
    }

    public int getSource() {
        return TextUtils.isEmpty(source) ? -11111 : Integer.parseInt(source);
    }

    public void setSource(int source) {
        this.source = source + "";
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public Wechat getWechat() {
        return wechat;
    }

    public void setWechat(Wechat wechat) {
        this.wechat = wechat;
    }


    /**
     * Copies only account, avatar, email, mobile, nickname, qq, pid and companyUserType. pid
     * becomes the uid and avatar becomes avatar_url. companyUserType goes over as the raw string,
     * so it does not get getCompanyUserType's fallback of 1. Name, sex, area ids, company and
     * wechat are not carried over, and each call builds a new UserInfo.
     */
    public UserInfo transformUserinfo() {
        UserInfo user = new UserInfo();

        user.setAccount(this.account);
        user.setAvatar_url(this.avatar);
        user.setEmail(this.email);
        user.setMobile(this.mobile);
        user.setNickname(this.nickname);
        user.setQq(this.qq);
        user.setUid(this.pid);
        user.setCompanyUserType(this.companyUserType);
        return user;
    }


}
