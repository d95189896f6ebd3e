/*
 * Carries the body of a registration-completion request: account data, a nested
 * RegisterCompleteCompany under the key company, and a list of strings under invite_list. Fields
 * without @SerializedName are mapped by Gson under their own names, so account, nickname, refer,
 * sn and timestamp appear with exactly those keys. The accessors are plain field reads and writes
 * with no checks, so any validation has to happen before the object is serialized.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterCompleteParams {

    public String account;
    public RegisterCompleteCompany company;

    @SerializedName("invite_list")
    public List<String> inviteList;

    /**
     * 注册来源
     */
    @SerializedName("login_source")
    public String loginSource;

    public String nickname;
    public String refer;
    public String sn;
    /**
     * timestamp is a String, not a number, so it is sent in whatever text form the caller sets.
     */
    public String timestamp;
    @SerializedName("wechat_code")
    public String wechatCode;

    public String getAccount() {
        return account;
    }

    public RegisterCompleteCompany getCompany() {
        return company;
    }

    public List<String> getInviteList() {
        return inviteList;
    }

    public String getLoginSource() {
        return loginSource;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRefer() {
        return refer;
    }

    public String getSn() {
        return sn;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getWechatCode() {
        return wechatCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCompany(RegisterCompleteCompany company) {
        this.company = company;
    }

    public void setInviteList(List<String> inviteList) {
        this.inviteList = inviteList;
    }

    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }
}
