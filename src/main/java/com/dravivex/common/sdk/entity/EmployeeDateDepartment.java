package com.dravivex.common.sdk.entity;

import java.io.Serializable;

/**
 * The department an employee belongs to, as given in the employee's detail data.
 */
public class EmployeeDateDepartment implements Serializable {
    public String id;
    public String name;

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
