/*
 * Holds headcount statistics that Gson parses, with annotations mapping snake_case keys onto
 * camelCase fields; current has no annotation and binds to a key of the same name. One method
 * derives a value: getLeftAddNumber turns the change from last month to the current month into
 * signed display text, and incrRate plays no part in it.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 人员动态实体类
 */
public class SituationInfoBean {
    /** 花名册总人数 */
    public int current;
    /** 当月人数 */
    @SerializedName("current_month_count")
    public int currentMonthCount;
    /** 花名册人数增长比 */
    @SerializedName("incr_rate")
    public String incrRate;
    /** 上月人数 */
    @SerializedName("last_month_count")
    public int lastMonthCount;
    /** 最新更新日期 */
    @SerializedName("last_update_dt")
    public String lastUpdateDt;
    /** 缺少入职日期人数 */
    @SerializedName("no_hire_date_count")
    public int noHireDateCount;
    /** 缺少离职日期人数 */
    @SerializedName("no_leave_date_count")
    public int noLeaveDateCount;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCurrentMonthCount() {
        return currentMonthCount;
    }

    public void setCurrentMonthCount(int currentMonthCount) {
        this.currentMonthCount = currentMonthCount;
    }

    public String getIncrRate() {
        return incrRate;
    }

    public void setIncrRate(String incrRate) {
        this.incrRate = incrRate;
    }

    public int getLastMonthCount() {
        return lastMonthCount;
    }

    public void setLastMonthCount(int lastMonthCount) {
        this.lastMonthCount = lastMonthCount;
    }

    public String getLastUpdateDt() {
        return lastUpdateDt;
    }

    public void setLastUpdateDt(String lastUpdateDt) {
        this.lastUpdateDt = lastUpdateDt;
    }

    public int getNoHireDateCount() {
        return noHireDateCount;
    }

    public void setNoHireDateCount(int noHireDateCount) {
        this.noHireDateCount = noHireDateCount;
    }

    public int getNoLeaveDateCount() {
        return noLeaveDateCount;
    }

    public void setNoLeaveDateCount(int noLeaveDateCount) {
        this.noLeaveDateCount = noLeaveDateCount;
    }

    public String getLeftAddNumber() {
        // The difference is current month minus last month, so growth is positive and shrinkage is
        // negative.
        int i = currentMonthCount - lastMonthCount;
        // Only positive differences get an explicit plus sign. Negatives already carry a minus
        // from the int's text form, and zero prints as 0. For example, 120 and 115 give "+5", 115
        // and 120 give "-5", and equal counts give "0".
        if (i > 0) {
            return "+" + i;
        }
        else {
            // String concatenation turns the int into its decimal text, including the minus sign
            // when there is one.
            return "" + i;
        }
    }
}
