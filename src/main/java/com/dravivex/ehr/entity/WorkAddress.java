/*
 * Maps one work location entry from JSON: address, id and the number of employees currently placed
 * there.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description ：工作地点池
 */

public class WorkAddress {

    public String address;
    @SerializedName("current_emp_count")
    public int currentEmpCount;//当前池在职人数
    public String id;

    public String getAddress() {
        return address;
    }

    public int getCurrentEmpCount() {
        return currentEmpCount;
    }

    public String getId() {
        return id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrentEmpCount(int currentEmpCount) {
        this.currentEmpCount = currentEmpCount;
    }

    public void setId(String id) {
        this.id = id;
    }
}
