/*
 * Holds one leave type as mapped from JSON: its name, an enable flag and its list of LeaveReason
 * entries. @SerializedName binds the snake_case keys to the camelCase fields.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveReasonList {

    /**
     * 是否可用
     */
    @SerializedName("is_enable")
    public boolean isEnable;

    /**
     * 请假类型名称
     */
    @SerializedName("leave_type_name")
    public String leaveTypeName;


    /**
     * 请假原因列表
     */
    @SerializedName("leave_reasons")
    public List<LeaveReason> leaveReasons;

    /**
     * Returns the stored list itself, which is null if never assigned.
     */
    public List<LeaveReason> getLeaveReasons() {
        return leaveReasons;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setLeaveReasons(List<LeaveReason> leaveReasons) {
        this.leaveReasons = leaveReasons;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }
}
