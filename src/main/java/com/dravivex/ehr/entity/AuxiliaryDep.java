/*
 * Holds one auxiliary department assignment for an employee: the sub-department, the reporting
 * leader, a link id, a list position and an action type. actionType takes one of the three
 * constants to mark the entry as deleted, edited or added. getParams turns the record fields into
 * a request map.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class AuxiliaryDep implements Serializable {

    /**
     * actionType starts at 0, which equals AUXILIARY_EDIT, so an entry never given a type counts
     * as an edit.
     */
    public static final int AUXILIARY_DELETE = -1;

    public static final int AUXILIARY_EDIT = 0;

    public static final int AUXILIARY_ADD = 1;

    @SerializedName("employee_id")
    public String employeeId;

    @SerializedName("report_leader_id")
    public String reportLeaderId;

    @SerializedName("report_leader_name")
    public String reportLeaderName;

    @SerializedName("sub_dep_id")
    public String subDepId;

    @SerializedName("sub_dep_name")
    public String subDepName;

    public String id;//关联id

    /**
     * position and actionType stay local; getParams sends neither.
     */
    public int position;

    public int actionType;


    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getReportLeaderId() {
        return reportLeaderId;
    }

    public void setReportLeaderId(String reportLeaderId) {
        this.reportLeaderId = reportLeaderId;
    }

    public String getReportLeaderName() {
        return reportLeaderName;
    }

    public void setReportLeaderName(String reportLeaderName) {
        this.reportLeaderName = reportLeaderName;
    }

    public String getSubDepId() {
        return subDepId;
    }

    public void setSubDepId(String subDepId) {
        this.subDepId = subDepId;
    }

    public String getSubDepName() {
        return subDepName;
    }

    public void setSubDepName(String subDepName) {
        this.subDepName = subDepName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * employee_id and id go in only when non-empty, while the four leader and sub-department
     * entries always go in, null or not. For example, with id unset and the other fields filled,
     * the map holds five keys and no id.
     */
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(this.employeeId)) {
            params.put("employee_id", employeeId);
        }
        if (!TextUtils.isEmpty(this.id)) {
            params.put("id", id);
        }
        params.put("report_leader_id", reportLeaderId);
        params.put("report_leader_name", reportLeaderName);
        params.put("sub_dep_id", subDepId);
        params.put("sub_dep_name", subDepName);
        return params;
    }
}
