/*
 * Models one organisation unit as Gson fills it from JSON, with @SerializedName mapping snake_case
 * keys such as sup_department_id and is_virtual onto camelCase fields. Units nest through two
 * lists, children and list, and getChildren returns whichever is set, preferring children. getId
 * normalises the identifier by removing hyphens and saving the result back into the field, so the
 * stored id changes on its first read.
 */
package com.dravivex.common.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:组织类型数据
 */

public class EmployeeDepartment implements Serializable, Cloneable {
    public static final int DEPARTMENT_TYPE = 2;//组织类型
    public String id;
    public String name;

    @SerializedName("sup_department_id")
    public String supDepartmentId;

    @SerializedName("sup_department_name")
    public String supDepartmentName;

    @SerializedName("leader_id")
    public String leaderId;

    @SerializedName("leader_name")
    public String leaderName;

    public int type;

    @SerializedName("serial_no")
    public String serialNo;//序列号

    public String description;
    public int level;

    public int category;

    /**
     * 组织子集使用
     *
     * @param id   组织ID
     * @param name 组织名称
     */
    public EmployeeDepartment(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public int viewType;

    public int count;//虚拟组织成员总数

    /**
     * Takes precedence over list in getChildren whenever it is non-null.
     */
    public List<EmployeeDepartment> children;//虚拟组织下的组织

    public List<EmployeeDepartment> list;//部门虚拟组织

    @SerializedName("is_virtual")
    public boolean isVirtual;//虚拟组织

    @SerializedName("has_permission")
    public boolean hasPermission;

    @SerializedName("add_dt")
    public String addDate;

    @SerializedName("open_date")
    public String openDate;

    @SerializedName("short_name")
    public String shortName;

    public String getAddDate() {
        return addDate;
    }

    public int getCategory() {
        return category;
    }

    public List<EmployeeDepartment> getChildren() {
        // A non-null children wins even when empty: an empty children alongside a three-element
        // list still returns the empty children. Only a null children falls back to list, which
        // may itself be null.
        if (children != null) {
            return children;
        }
        return list;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        // Strips every hyphen and writes the result back to the field, so later direct reads of
        // the public id field see the stripped form too; for example "a1-b2-c3" becomes "a1b2c3".
        // A value stored by setId keeps its hyphens until the next getId call.
        if (id != null) {
            id = id.replace("-", "");
        }
        return id;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public int getLevel() {
        return level;
    }

    public List<EmployeeDepartment> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSupDepartmentId() {
        return supDepartmentId;
    }

    public String getSupDepartmentName() {
        return supDepartmentName;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    /**
     * Reads the isVirtual field, which Gson fills from the is_virtual key.
     */
    public boolean isVirtual() {
        return isVirtual;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChildren(List<EmployeeDepartment> children) {
        this.children = children;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(List<EmployeeDepartment> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSupDepartmentId(String supDepartmentId) {
        this.supDepartmentId = supDepartmentId;
    }

    public void setSupDepartmentName(String supDepartmentName) {
        this.supDepartmentName = supDepartmentName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVirtual(boolean aVirtual) {
        isVirtual = aVirtual;
    }

    /**
     * No-argument constructor that Gson can use when it creates instances; all fields start at
     * their Java defaults.
     */
    public EmployeeDepartment() {
    }
}
