package com.dravivex.ehr.entity;

/**
 * Gson-mapped state of one binding task on the home page (type "bind_weixin": employees bound to
 * WeChat): how many employees it concerns, the bound rate in percent and the tip text to show.
 */
public class BindState {

    public String type;
    public String content;
    public int num;
    public double rate;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getNum() {
        return num;
    }

    public double getRate() {
        return rate;
    }
}
