/*
 * Describes one account within a company as Gson reads it from JSON, and is Serializable for Java
 * serialization. Multi-word JSON keys are tied to camelCase fields through @SerializedName, while
 * single-word fields bind by their own names. Instances come either from the no-argument
 * constructor, which Gson can use, or from the full constructor that sets every field at once;
 * everything else is getters and setters.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CompanyAccount implements Serializable {

    public String account;
    public String avatar;
    @SerializedName(value = "company_user_type")
    public int companyUserType;
    public String email;
    public String id;
    /**
     * Gson reads is_enabled as a number, whereas is_stop and is_owner map to booleans.
     */
    @SerializedName(value = "is_enabled")
    public int isEnabled;
    @SerializedName(value = "is_stop")
    public boolean isStop;
    @SerializedName(value = "is_owner")
    public boolean isOwner;
    /**
     * joinDt, lastLogin and invitTime hold date text as plain strings, and nothing here parses
     * them.
     */
    @SerializedName(value = "join_dt")
    public String joinDt;
    @SerializedName(value = "last_login")
    public String lastLogin;
    public String mobile;
    public String nickname;
    public boolean online;
    public String qq;
    @SerializedName(value = "invit_time")
    public String invitTime;
    @SerializedName(value = "user_type")
    public int userType;
    /**
     * competences and depIds are lists of strings that stay null when their keys are absent.
     */
    public List<String> competences;
    @SerializedName(value = "dep_ids")
    public List<String> depIds;
    public String code;
    public String department;

    /**
     * Parameters follow the field order exactly. Most are Strings, and ints and booleans also
     * appear in runs, so two same-typed arguments passed in swapped order compile and store values
     * in the wrong fields. The lists are stored as given, so later changes to them show through
     * this object.
     */
    public CompanyAccount(String account, String avatar, int companyUserType, String email, String id, int isEnabled, boolean isStop, boolean isOwner, String joinDt, String lastLogin, String mobile, String nickname, boolean online, String qq, String invitTime, int userType, List<String> competences, List<String> depIds, String code, String department) {
        this.account = account;
        this.avatar = avatar;
        this.companyUserType = companyUserType;
        this.email = email;
        this.id = id;
        this.isEnabled = isEnabled;
        this.isStop = isStop;
        this.isOwner = isOwner;
        this.joinDt = joinDt;
        this.lastLogin = lastLogin;
        this.mobile = mobile;
        this.nickname = nickname;
        this.online = online;
        this.qq = qq;
        this.invitTime = invitTime;
        this.userType = userType;
        this.competences = competences;
        this.depIds = depIds;
        this.code = code;
        this.department = department;
    }

    /**
     * Leaves every field at its default of null, 0 or false, for Gson or callers to fill
     * afterwards.
     */
    public CompanyAccount() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCompanyUserType() {
        return companyUserType;
    }

    public void setCompanyUserType(int companyUserType) {
        this.companyUserType = companyUserType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw int, and no values of it are interpreted here.
     */
    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public String getJoinDt() {
        return joinDt;
    }

    public void setJoinDt(String joinDt) {
        this.joinDt = joinDt;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getInvitTime() {
        return invitTime;
    }

    public void setInvitTime(String invitTime) {
        this.invitTime = invitTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<String> getCompetences() {
        return competences;
    }

    public void setCompetences(List<String> competences) {
        this.competences = competences;
    }

    public List<String> getDepIds() {
        return depIds;
    }

    public void setDepIds(List<String> depIds) {
        this.depIds = depIds;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }


}
