/*
 * Holds one node of a company and department tree decoded by Gson, with sub-nodes nested
 * recursively. Sub-departments may arrive under either the children key or the list key.
 * getChildren hides that difference by returning children when it is non-null and list otherwise.
 * The two-argument constructor builds a node from just an id and a name.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmployeeDepartment implements Serializable, Cloneable {
    /**
     * Value of the type and category fields that marks a department rather than a company.
     */
    public static final int DEPARTMENT_TYPE = 2;

    private int category;//1-公司，2-部门；
    private List<EmployeeDepartment> children;//子部门
    private int count;//部门下的职员个数
    private String description;//部门描述
    @SerializedName("has_permission")
    private boolean hasPermission;//是否有权限
    @SerializedName("leader_id")
    private String leaderId;//部门管理者ID
    @SerializedName("leader_name")
    private String leaderName;//部门管理者name
    private int level;
    /**
     * Alternate key for sub-departments; getChildren reads it only while children is null.
     */
    private List<EmployeeDepartment> list;//子部门
    private String id;//当前部门ID
    private String name;//当前部门名称
    @SerializedName("serial_no")
    private String serialNo;//部门排序号
    @SerializedName("short_name")
    private String shortName;//部门简称
    @SerializedName("sup_department_id")
    private String supDepartmentId;//上级部门ID
    @SerializedName("sup_department_name")
    private String supDepartmentName;//上级部门名称
    private int type;//1-公司，2-部门；
    /**
     * Neither annotated nor transient, so Gson reads and writes it under the key "viewType" along
     * with the server fields.
     */
    private int viewType;

    public EmployeeDepartment() {
    }

    /**
     * Every other field keeps its default: zero counts and level, false permission, and null
     * strings and lists.
     */
    public EmployeeDepartment(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public List<EmployeeDepartment> getChildren() {
        // A non-null but empty children list takes priority over a populated list, so callers then
        // see no sub-departments.
        return children != null ? children : list;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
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
        // Returns the raw list field, without the children fallback that getChildren applies.
        return list;
    }

    public String getName() {
        return name;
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

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Once children is non-null, getChildren no longer returns whatever list holds.
     */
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

    /**
     * Contents set here are visible through getChildren only while children is null.
     */
    public void setList(List<EmployeeDepartment> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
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
}
