/*
 * One message in a session list, mapped from JSON by Gson: timestamp, code, id, name, sender and
 * receiver, title, type, detail title and link, and a read flag. showChinaTime has no
 * @SerializedName, so it matches only a JSON key of the same spelling and otherwise stays null for
 * the caller to fill. The class is Serializable and declares no serialVersionUID, so the JVM
 * derives one from the class shape. Adding, removing or retyping fields changes that id, and data
 * written under the old shape can no longer be read back.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionMessage implements Serializable{
    /**
     * add_dt is read into a long. A JSON value that does not fit a long makes Gson's parsing fail.
     */
    @SerializedName("add_dt")
    public long       addDate;
    public String     code;
    public String     id;
    public String     name;
    public String     receiver;
    public String     sender;
    public String     title;
    /**
     * types is a String, while the SESSION_TYPE constants below are ints. Comparing the two needs
     * an explicit conversion.
     */
    public String     types;
    @SerializedName("detail_title")
    public String     detailTitle;
    @SerializedName("detail_url")
    public String     detailUrl;
    /**
     * The key is_read maps to isRead, with accessors isRead() and setRead().
     */
    @SerializedName("is_read")
    public boolean    isRead;
    public String     showChinaTime;
    /**
     * The two static final fields are not instance fields, so Gson and Java serialization both
     * ignore them.
     */
    public static final int SESSION_TYPE_ACCOUNT = 201;
    /**
     * 员工管理自动触发
     */
    public static final int SESSION_TYPE_EMPLOYEE_AUTO   = 302;


    public long getAddDate() {
        return addDate;
    }

    public String getCode() {
        return code;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }

    public String getShowChinaTime() {
        return showChinaTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTypes() {
        return types;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setShowChinaTime(String showChinaTime) {
        this.showChinaTime = showChinaTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
