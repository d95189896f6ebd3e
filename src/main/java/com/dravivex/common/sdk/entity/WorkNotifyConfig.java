/*
 * Groups the settings for each kind of workplace notification into one object, one
 * WorkNotifyConfigItem per kind, filled from JSON keys of the same names or the snake_case names
 * given in the SerializedName annotations. A key missing from the JSON leaves its field null, so
 * callers of the getters should expect null. The class only stores and returns these items and
 * applies no rules of its own.
 */
package com.dravivex.common.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 职场通知配置类型
 *
 */
public class WorkNotifyConfig {
    public WorkNotifyConfigItem anniversary;
    public WorkNotifyConfigItem birth;
    @SerializedName("contract_expired")
    public WorkNotifyConfigItem contractExpired;
    public WorkNotifyConfigItem formal;
    public WorkNotifyConfigItem hire;
    @SerializedName("intern_expiring")
    public WorkNotifyConfigItem internExpiring;
    public WorkNotifyConfigItem leave;
    public WorkNotifyConfigItem retirement;

    public WorkNotifyConfigItem getAnniversary() {
        return anniversary;
    }

    public WorkNotifyConfigItem getBirth() {
        return birth;
    }

    public WorkNotifyConfigItem getContractExpired() {
        return contractExpired;
    }

    public WorkNotifyConfigItem getFormal() {
        return formal;
    }

    public WorkNotifyConfigItem getHire() {
        return hire;
    }

    public WorkNotifyConfigItem getInternExpiring() {
        return internExpiring;
    }

    public WorkNotifyConfigItem getLeave() {
        return leave;
    }

    public WorkNotifyConfigItem getRetirement() {
        return retirement;
    }

    public void setAnniversary(WorkNotifyConfigItem anniversary) {
        this.anniversary = anniversary;
    }

    public void setBirth(WorkNotifyConfigItem birth) {
        this.birth = birth;
    }

    public void setContractExpired(WorkNotifyConfigItem contractExpired) {
        this.contractExpired = contractExpired;
    }

    public void setFormal(WorkNotifyConfigItem formal) {
        this.formal = formal;
    }

    public void setHire(WorkNotifyConfigItem hire) {
        this.hire = hire;
    }

    public void setInternExpiring(WorkNotifyConfigItem internExpiring) {
        this.internExpiring = internExpiring;
    }

    public void setLeave(WorkNotifyConfigItem leave) {
        this.leave = leave;
    }

    public void setRetirement(WorkNotifyConfigItem retirement) {
        this.retirement = retirement;
    }
}
