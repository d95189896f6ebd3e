/*
 * Holds one notice for Gson: a title, a description, an optional image and a link to open, with
 * "is_read" and "publish_dt" mapped to isRead and publishDt. Each field has a getter and a setter,
 * so callers can mark a notice as read locally through setRead.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class NoticeEntity {

    public String desc;

    public String id;
    @SerializedName("img_url")
    public String imgUrl;
    /**
     * The value = form gives the same mapping as the short form used on the other fields.
     */
    @SerializedName(value = "is_read")
    public boolean isRead;
    @SerializedName("open_url")
    public String openUrl;
    /**
     * Read from a JSON number into a long; a missing key leaves it at 0.
     */
    @SerializedName("publish_dt")
    public long publishDt;
    public String title;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public long getPublishDt() {
        return publishDt;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setPublishDt(long publishDt) {
        this.publishDt = publishDt;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
