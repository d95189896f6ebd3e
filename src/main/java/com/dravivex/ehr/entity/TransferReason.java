/*
 * Maps a transfer reason from JSON and converts it into a dialog selection row.
 */
package com.dravivex.ehr.entity;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.google.gson.annotations.SerializedName;

public class TransferReason {

    public String id;
    public String reason;
    @SerializedName("is_enable")
    public String isEnable;

    public String getId() {
        return id;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getReason() {
        return reason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Builds a new DialogSelectItem on each call: reason becomes the content, the isEnable string
     * is passed unchanged as the used flag, and id carries over.
     */
    public DialogSelectItem transformToDialogSelect(){
        DialogSelectItem item = new DialogSelectItem();
        item.setContent(reason);
        item.setIsUsed(isEnable);
        item.setId(id);
        return item;
    }

}
