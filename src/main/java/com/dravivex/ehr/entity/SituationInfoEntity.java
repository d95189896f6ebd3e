/*
 * Headcount summary mapped from JSON by Gson: current staff, this month's and last month's hires,
 * counts of missing hire and leave dates, a rate string and an update time. Besides plain
 * accessors it has one derived value, getLeftAddNumber, computed from the two monthly hire counts.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 人员概况
 */
public class SituationInfoEntity {

    @SerializedName("current_month_count")
    public int currentMonthCount;//本月入职
    @SerializedName("last_update_dt")
    public String lastUpdateDt;//更新时间
    public int current;//在职人数
    @SerializedName("no_leave_date_count")
    public int noLeaveDateCount;//离职日期未填写
    @SerializedName("last_month_count")
    public int lastMonthCount;//上月入职
    @SerializedName("no_hire_date_count")
    public int noHireDateCount;//入职日期未填
    /**
     * The change rate is kept as the server's string. No arithmetic here uses it.
     */
    @SerializedName("incr_rate")
    public String incrRate;//环比

    public int getCurrentMonthCount() {
        return currentMonthCount;
    }

    public String getLastUpdateDt() {
        return lastUpdateDt;
    }

    public int getCurrent() {
        return current;
    }

    public int getNoLeaveDateCount() {
        return noLeaveDateCount;
    }

    public int getLastMonthCount() {
        return lastMonthCount;
    }

    public int getNoHireDateCount() {
        return noHireDateCount;
    }

    public String getIncrRate() {
        return incrRate;
    }

    /**
     * Returns this month's hires minus last month's hires, with a "+" only when the difference is
     * positive. For example, 12 and 9 give "+3", 9 and 12 give "-3" (the minus comes from the
     * int's own text), and equal counts give "0".
     */
    public String getLeftAddNumber() {
        int i = currentMonthCount - lastMonthCount;
        return (i > 0 ? "+" : "") + i;
    }

    public void setCurrentMonthCount(int currentMonthCount) {
        this.currentMonthCount = currentMonthCount;
    }

    public void setLastUpdateDt(String lastUpdateDt) {
        this.lastUpdateDt = lastUpdateDt;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setNoLeaveDateCount(int noLeaveDateCount) {
        this.noLeaveDateCount = noLeaveDateCount;
    }

    public void setLastMonthCount(int lastMonthCount) {
        this.lastMonthCount = lastMonthCount;
    }

    public void setNoHireDateCount(int noHireDateCount) {
        this.noHireDateCount = noHireDateCount;
    }

    public void setIncrRate(String incrRate) {
        this.incrRate = incrRate;
    }
}
