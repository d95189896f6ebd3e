/*
 * Holds one partner company's id and name together with two employee counts, as parsed by Gson;
 * its accessors only read or write the fields.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class CooperationCompany {
    /**
     * Both counts are ints, so each reads 0 when the JSON leaves its key out.
     */
    @SerializedName("current_emp_count")
    public int currentEmpCount;

    @SerializedName("departing_emp_count")
    public int departingEmpCount;

    public String id;
    public String name;

    public int getCurrentEmpCount() {
        return currentEmpCount;
    }

    public void setCurrentEmpCount(int currentEmpCount) {
        this.currentEmpCount = currentEmpCount;
    }

    public int getDepartingEmpCount() {
        return departingEmpCount;
    }

    public void setDepartingEmpCount(int departingEmpCount) {
        this.departingEmpCount = departingEmpCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
