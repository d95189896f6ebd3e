/*
 * Holds one notification setting as two ints read from conf_type and conf_value; a key missing
 * from the JSON leaves its field at 0.
 */
package com.dravivex.common.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 职场通知具体信息
 *
 */
public class WorkNotifyConfigItem {
    @SerializedName("conf_type")
    public int confType;
    @SerializedName("conf_value")
    public int confValue;

    public int getConfType() {
        return confType;
    }

    public int getConfValue() {
        return confValue;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public void setConfValue(int confValue) {
        this.confValue = confValue;
    }
}
