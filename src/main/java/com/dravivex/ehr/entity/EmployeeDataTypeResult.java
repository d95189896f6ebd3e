/*
 * Holds a category id and name together with that category's list of EmployeeDataType entries,
 * read through getters.
 */
package com.dravivex.ehr.entity;

import com.dravivex.common.sdk.entity.EmployeeDataType;

import java.util.List;

public class EmployeeDataTypeResult {

    public String type;// 类别id
    public String name;// 类别名称
    public List<EmployeeDataType> list;

    public List<EmployeeDataType> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the type field under the name parent type, which is the id of the category that owns
     * the list.
     */
    public String getParentType() {
        return type;
    }
}
