/*
 * Holds a sender entry with its id, account, names, stop flag and signature, and turns it into a
 * DialogSelectItem through convertToItem. That conversion chooses a display label from whichever
 * name fields are filled.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.google.gson.annotations.SerializedName;

public class EmailSendInfo {

    public String id;
    public String account;
    public String nickname;
    public String name;
    @SerializedName("display_name")
    public String displayName;
    public String participant_refer_id;
    @SerializedName("is_stop")
    public boolean isStop;
    public String signature;

    /**
     * Sets only id, account and displayName; nickname, name, participant_refer_id and signature
     * stay null until they are set.
     */
    public EmailSendInfo(String id, String account, String displayName) {
        this.id = id;
        this.account = account;
        this.displayName = displayName;
    }

    public DialogSelectItem convertToItem() {
        DialogSelectItem dialogSelectItem = new DialogSelectItem();
        String display;
        // The label is the first non-empty of nickname and then name, and otherwise displayName
        // and account joined by a space; e.g. empty nickname and name, displayName "Sales" and
        // account "acct1" give "Sales acct1", and a null displayName gives "null acct1".
        if (!TextUtils.isEmpty(nickname)) {
            display = nickname;
        } else if (!TextUtils.isEmpty(name)) {
            display = name;
        } else {
            display = displayName + " " + account;
        }

        // Only id, participant_refer_id and the label are copied; isStop and signature are not
        // carried over to the item.
        dialogSelectItem.setId(id);
        dialogSelectItem.setParticipant_refer_id(participant_refer_id);
        dialogSelectItem.setContent(display);
        return dialogSelectItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getParticipant_refer_id() {
        return participant_refer_id;
    }

    public void setParticipant_refer_id(String participant_refer_id) {
        this.participant_refer_id = participant_refer_id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
