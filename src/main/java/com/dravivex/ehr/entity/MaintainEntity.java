/*
 * Plain Gson-bound record with start and end strings read from "start_dt" and "end_dt", plus text
 * and url, each exposed through a getter and a setter. The dates stay raw strings, so any parsing
 * or comparison happens in callers.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class MaintainEntity {
    @SerializedName("start_dt")
    public String startDt;
    @SerializedName("end_dt")
    public String endDt;
    public String text;
    public String url;

    public String getEndDt() {
        return endDt;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
