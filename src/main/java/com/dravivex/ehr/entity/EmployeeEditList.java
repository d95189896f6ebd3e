/*
 * Groups a titled list of EmployeeItem entries with a record id and two int settings, imgRes and
 * viewType. It backs a form section holding fields added after editing, and all members are public
 * with plain accessors.
 */
package com.dravivex.ehr.entity;

import com.dravivex.common.sdk.entity.EmployeeItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description：表单详情编辑后新加的字段的对象
 */
public class EmployeeEditList {

    public List<EmployeeItem> list;

    public String title;

    /**
     * Gson reads this field from the JSON key record_id, while the other fields use their own
     * names as keys.
     */
    @SerializedName("record_id")
    public String recordId;
    public int imgRes;
    public int viewType;

    public int getImgRes() {
        return imgRes;
    }

    public List<EmployeeItem> getList() {
        return list;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setList(List<EmployeeItem> list) {
        this.list = list;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
