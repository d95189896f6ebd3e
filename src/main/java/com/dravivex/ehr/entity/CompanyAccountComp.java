/*
 * Holds one company user account as read from JSON by Gson, with each @SerializedName mapping a
 * snake_case key onto its field. Most accessors simply read or write a field, but three derive
 * values: getCompanyUserType falls back to userType when id is empty, and getCompetences and
 * getDepIds turn loosely typed JSON arrays into string lists. convertToCompanyAccount gathers the
 * fields and those derived values into a CompanyAccount, so it should be called only after the
 * fields are filled.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class CompanyAccountComp {

    public String account;
    public String avatar;
    public String code;
    @SerializedName("company_user_type")
    public int    companyUserType;
    /**
     * Has no getter or setter; it is read only when convertToCompanyAccount passes it on.
     */
    public String department;
    public String email;
    public String id;
    @SerializedName("invit_time")
    public String invitTime;
    @SerializedName("is_enabled")
    public int    isEnabled;
    @SerializedName("is_owner")
    public boolean isOwner;
    @SerializedName("is_stop")
    public boolean isStop;
    @SerializedName("join_dt")
    public String         joinDt;
    @SerializedName("last_login")
    public String         lastLogin;
    public boolean        online;
    /**
     * Kept as a raw JsonElement so that any JSON shape parses without error; getCompetences reads
     * it only when it is an array.
     */
    public JsonElement    competences;
    @SerializedName("dep_ids")
    public JsonElement    depIds;
    public String         mobile;
    public String         nickname;
    public String         qq;
    @SerializedName("user_type")
    public int            userType;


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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCompanyUserType() {
        // When id is null or empty, this writes userType into companyUserType, so the fallback
        // stays even if id is set later; e.g. id "" and userType 3 return 3 and leave the field at
        // 3.
        if (TextUtils.isEmpty(id)) {
            companyUserType = userType;
        }
        return companyUserType;
    }

    public void setCompanyUserType(int companyUserType) {
        this.companyUserType = companyUserType;
    }

    public List<String> getCompetences() {
        // A missing field, a JSON null, an object or a string all give a new empty list rather
        // than null.
        if (competences != null && competences.isJsonArray()) {
            JsonArray arr = (JsonArray) competences;
            List<String> cesList = new ArrayList<>();
            Iterator<JsonElement> iterator = arr.iterator();
            while (iterator.hasNext()) cesList.add(iterator.next().getAsInt() + "");
            return cesList;
        } else {
            return new ArrayList<>();
        }
    }

    public void setCompetences(JsonElement competences) {
        this.competences = competences;
    }
    public List<String> getDepIds() {
        if (depIds != null && depIds.isJsonArray()) {
            JsonArray arr = (JsonArray) depIds;
            List<String> ids = new ArrayList<>();
            for (JsonElement element : arr) {
                // Elements are kept as text through getAsString, so numbers and strings are both
                // accepted: [5, "7"] gives ["5", "7"].
                ids.add(element.getAsString());
            }
            return ids;
        } else {
            return new ArrayList<>();
        }
    }

    public void setDepIds(JsonElement depIds) {
        this.depIds = depIds;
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

    public String getInvitTime() {
        return invitTime;
    }

    public void setInvitTime(String invitTime) { this.invitTime = invitTime; }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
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

    public String getNickname() { return nickname; }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * setStop and setOwner below assign the is-prefixed fields that Gson fills from is_stop and
     * is_owner.
     */
    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public CompanyAccount convertToCompanyAccount() {
        // Goes through the getters rather than the fields, so the JSON arrays arrive as string
        // lists and companyUserType gets the userType fallback; that getter call also writes the
        // field, and new lists are built on every call.
        return new CompanyAccount(account, avatar, getCompanyUserType(), email, id, isEnabled, isStop, isOwner, joinDt, lastLogin, mobile, nickname, online, qq, invitTime, userType, getCompetences(), getDepIds(), code, department);
    }

}
