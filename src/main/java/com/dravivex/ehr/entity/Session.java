package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One message session of the message center: its latest message (title, content, date in
 * milliseconds), unread count and the company it belongs to.
 */
public class Session {

    public String id;
    public String title;
    public String content;
    public String icon;
    @SerializedName("msg_date")
    public long msgDate;
    @SerializedName("unread_count")
    public int unReadCount;
    @SerializedName("company_no")
    public String companyNo;
    @SerializedName("company_name")
    public String companyName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public long getMsgDate() {
        return msgDate;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getCompanyName() {
        return companyName;
    }
}
