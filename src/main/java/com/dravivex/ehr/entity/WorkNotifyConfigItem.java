/*
 * Holds one notification setting as two ints read from conf_type and conf_value. A key missing
 * from the JSON leaves its field at 0.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class WorkNotifyConfigItem {
    @SerializedName("conf_type")
    private int confType;
    @SerializedName("conf_value")
    private int confValue;


    public int getConfType() {
        return confType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public int getConfValue() {
        return confValue;
    }

    public void setConfValue(int confValue) {
        this.confValue = confValue;
    }
}
