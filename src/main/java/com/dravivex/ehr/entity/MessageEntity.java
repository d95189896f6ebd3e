/*
 * Holds one message-list item: the fields named after or annotated with JSON keys (add_dt,
 * is_read, detail_title, detail_url and the rest) come from Gson, while viewType, ShowDate,
 * noDataStr and noDataRes are extra volatile fields that callers set through setters. The
 * eight-argument constructor fills only the JSON-sourced strings, leaving isRead false, viewType
 * and noDataRes at 0 and the other two null.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class MessageEntity {
    /**
     * Empty constructor for Gson and for callers that fill the fields through setters.
     */
    public MessageEntity() {
    }

    public MessageEntity(String addDt, String code, String detailTitle, String detailUrl, String id, String name, String title, String types) {
        this.addDt = addDt;
        this.code = code;
        this.detailTitle = detailTitle;
        this.detailUrl = detailUrl;
        this.id = id;
        this.name = name;
        this.title = title;
        this.types = types;
    }
    /**
     * volatile makes a write from one thread visible to reads on other threads; it does not stop
     * Gson from filling the field when the JSON has a matching key.
     */
    public volatile int viewType;
    @SerializedName("add_dt")
    public String addDt;
    /**
     * Becomes false when the "is_read" key is absent.
     */
    @SerializedName("is_read")
    public boolean isRead;
    public String code;
    @SerializedName("detail_title")
    public String detailTitle;
    @SerializedName("detail_url")
    public String detailUrl;
    public String id;
    public String name;
    public String title;
    public String types;
    /**
     * Capitalised field name; setShowDate and getShowDate map to it, and Gson would bind it only
     * to a JSON key spelled "ShowDate".
     */
    public volatile String ShowDate;
    public volatile String noDataStr;
    public volatile int noDataRes;

    public String getAddDt() {
        return addDt;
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

    public int getNoDataRes() {
        return noDataRes;
    }

    public String getNoDataStr() {
        return noDataStr;
    }

    public String getShowDate() {
        return ShowDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTypes() {
        return types;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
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

    public void setNoDataRes(int noDataRes) {
        this.noDataRes = noDataRes;
    }

    public void setNoDataStr(String noDataStr) {
        this.noDataStr = noDataStr;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setShowDate(String showDate) {
        ShowDate = showDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
