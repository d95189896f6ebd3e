/*
 * Groups the work notification settings by event: birthday, anniversary, leaving, becoming
 * permanent, hiring and contract expiry, each as a WorkNotifyConfigItem. Only contractExpired
 * needs @SerializedName (contract_expired); the other five are matched by field name. An event
 * missing from the JSON leaves its field null, and its getter then returns null.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class WorkNotifyConfig {
    private WorkNotifyConfigItem birth;//生日
    private WorkNotifyConfigItem anniversary;//周年纪念日
    private WorkNotifyConfigItem leave;//离职
    private WorkNotifyConfigItem formal;//转正
    private WorkNotifyConfigItem hire;// 入职

    @SerializedName("contract_expired")
    private WorkNotifyConfigItem contractExpired;//合同到期


    public WorkNotifyConfigItem getBirth() {
        return birth;
    }

    public void setBirth(WorkNotifyConfigItem birth) {
        this.birth = birth;
    }

    public WorkNotifyConfigItem getAnniversary() {
        return anniversary;
    }

    public void setAnniversary(WorkNotifyConfigItem anniversary) {
        this.anniversary = anniversary;
    }

    public WorkNotifyConfigItem getLeave() {
        return leave;
    }

    public void setLeave(WorkNotifyConfigItem leave) {
        this.leave = leave;
    }

    public WorkNotifyConfigItem getFormal() {
        return formal;
    }

    public void setFormal(WorkNotifyConfigItem formal) {
        this.formal = formal;
    }

    public WorkNotifyConfigItem getHire() {
        return hire;
    }

    public void setHire(WorkNotifyConfigItem hire) {
        this.hire = hire;
    }

    public WorkNotifyConfigItem getContractExpired() {
        return contractExpired;
    }

    public void setContractExpired(WorkNotifyConfigItem contractExpired) {
        this.contractExpired = contractExpired;
    }
}
