/*
 * Groups the approval-scope participants into two lists parsed from "emp_participants" and
 * "hr_participants". Either list stays null when its key is missing, so callers must handle null
 * as well as empty. The getters return the stored lists themselves.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取审批范围列表
 */

public class ParticipantsInfoList {
    @SerializedName("emp_participants")
    public List<ParticipantsInfo> participantsEmployee;

    public List<ParticipantsInfo> getParticipantsEmployee() {
        return participantsEmployee;
    }

    public List<ParticipantsInfo> getParticipantsHr() {
        return participantsHr;
    }

    @SerializedName("hr_participants")
    public List<ParticipantsInfo> participantsHr;

    public void setParticipantsEmployee(List<ParticipantsInfo> participantsEmployee) {
        this.participantsEmployee = participantsEmployee;
    }

    public void setParticipantsHr(List<ParticipantsInfo> participantsHr) {
        this.participantsHr = participantsHr;
    }
}
