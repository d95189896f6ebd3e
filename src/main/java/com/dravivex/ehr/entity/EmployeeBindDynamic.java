/*
 * Holds one employee's binding entry: id, name, bound flag, type and add time. Each field is bound
 * to its snake_case key by @SerializedName and exposed through plain accessors.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, and each field is a String or boolean, so Java serialization can write
 * the whole object.
 */
public class EmployeeBindDynamic implements Serializable {
    @SerializedName("emp_id")
    public String empId;
    @SerializedName("emp_name")
    public String empName;
    @SerializedName("is_bound")
    public boolean isBound;
    @SerializedName("emp_type")
    public String empType;
    @SerializedName("add_dt")
    public String addDt;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * The getter and setter drop the is prefix, but Gson maps the field itself, so the key
     * is_bound still fills isBound.
     */
    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public String getAddDt() {
        return addDt;
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
    }
}
