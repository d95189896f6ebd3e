/*
 * A serializable holder for one calendar row. It carries event data (date, text, type, URL,
 * status, employee) and list-layout data (view type, placeholder image and text). Gson maps the
 * JSON key "event_type" to eventType. getEventTypeName turns event-type codes into display labels.
 */
package com.dravivex.ehr.ui.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateEvents implements Serializable {
    private String id;
    private String date;
    private String event;
    private int type;
    private String url;
    private String week;
    private int viewType;//list adapter itemViewType
    private int status;//待办事项使用 1 进行中，2 已完成
    private int noDataRes;
    private String noDataStr;
    /**
     * Read from JSON key "event_type" rather than the field name.
     */
    @SerializedName("event_type")
    private int eventType;
    private String emp_name;
    private String emp_id;

    /**
     * Status codes compared with getStatus; the list fragment shows its done mark only for
     * DATE_EVENT_DONE.
     */
    public static int DATE_EVENT_PROGRESS = 1;
    public static int DATE_EVENT_DONE = 2;

    /**
     * Values for type. The list fragment makes custom events tappable even when they have no URL.
     */
    public static int DATE_EVENT_TYPE_CUSTOM = 1;//自定义日历日期设置
    public static int DATE_EVENT_TYPE_SYSTEM = 0;//系统日历日期设置

    /**
     * eventType code for which a tapped custom event follows its URL instead of opening the detail
     * screen.
     */
    public static final int DATE_EVENT_TYPE_EMPLOYEE = 8;

//系统日历      1入职、2转正、3离职、4合同、5生日、6提醒、7周年、
    public int getEventType() {
        return eventType;
    }

    /**
     * Codes 1 to 7 map to labels for onboarding, confirmation, resignation, contract, birthday,
     * reminder and anniversary. Any other code, including 0, falls back to the same label as 6.
     */
    public String getEventTypeName() {
        switch (eventType) {
            case 1:
                return "入职";
            case 2:
                return "转正";
            case 3:
                return "离职";
            case 4:
                return "合同";
            case 5:
                return "生日";
            case 6:
                return "提醒";
            case 7:
                return "周年";
        }
        return "提醒";
    }

    public int getNoDataRes() {
        return noDataRes;
    }

    public String getNoDataStr() {
        return noDataStr;
    }

    public int getViewType() {
        return viewType;
    }

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getEvent() {
        return event;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWeek() {
        return week;
    }

    public void setNoDataRes(int noDataRes) {
        this.noDataRes = noDataRes;
    }

    public void setNoDataStr(String noDataStr) {
        this.noDataStr = noDataStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }
}
