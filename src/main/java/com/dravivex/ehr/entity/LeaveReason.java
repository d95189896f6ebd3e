package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A leave reason of one leave type. viewType 1 is a type header row, 2 a reason row; remark "3"
 * marks a reason typed in by the user; position is the caller's row the choice belongs to.
 */
public class LeaveReason {

    public String id;
    public String name;
    @SerializedName("is_enable")
    public boolean enable;
    public String remark;
    public String parentTitle;
    public int viewType;
    public int position;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The reason as shown: "type-reason", or the reason alone when it has no type.
     */
    public String getShowName() {
        return TextUtils.isEmpty(parentTitle) ? name : parentTitle + "-" + name;
    }
}
