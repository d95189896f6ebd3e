/*
 * Describes one approval-scope participant read from JSON, plus two local flags: isDelete, read
 * from "is_delete" and toggled by setDelete, and isAddItem, which per its comment marks the
 * placeholder entry that shows an add button. isCanDelete decides from source alone whether a
 * participant may be removed. Being Serializable lets instances be passed around as whole objects.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 审批范围 使用的类
 */

public class ParticipantsInfo implements Serializable{
    public String avatar;
    public String id;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParticipantReferId() {
        return participantReferId;
    }

    public int getParticipantType() {
        return participantType;
    }

    public String name;
    @SerializedName("participant_refer_id")
    public String participantReferId;
    @SerializedName("participant_type")
    public int participantType;
    public String source;

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    @SerializedName("is_delete")
    public boolean isDelete;//标记参与人是否点击删除

    public String getSource() {
        return source;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantReferId(String participantReferId) {
        this.participantReferId = participantReferId;
    }

    public void setParticipantType(int participantType) {
        this.participantType = participantType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Calling equals on the literal makes a null source count as deletable; only the exact string
     * "job_position" returns false.
     */
    public boolean isCanDelete(){
        return !"job_position".equals(source);
    }
    public boolean isAddItem() {
        return isAddItem;
    }

    public void setAddItem(boolean addItem) {
        isAddItem = addItem;
    }

    public boolean isAddItem;//自添加标记这个item是用来添加用的   true的时候 显示添加按钮
}
