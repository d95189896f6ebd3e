package com.dravivex.common.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The previous or next employee of a detail page's list: id and name.
 */
public class PreOrNext implements Serializable {
    public String id;
    @SerializedName("emp_name")
    public String empName;

    public String getId() {
        return id;
    }

    public String getEmpName() {
        return empName;
    }
}
