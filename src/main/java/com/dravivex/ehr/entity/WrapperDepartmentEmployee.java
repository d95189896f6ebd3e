/*
 * Receives one page of a department's employees from JSON, together with the limit and the total
 * count. It has only getters, so its values come from deserialization or direct writes to the
 * public fields.
 */
package com.dravivex.ehr.entity;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description ：根据部门ID拉取部门下员工（分页）总数，员工列表的包装类
 */

public class WrapperDepartmentEmployee {
    public int limit;
    public List<EmployeeDetail> list;
    /**
     * Total across all pages, read from "total_count", so it can exceed the size of list.
     */
    @SerializedName("total_count")
    public int totalCount;

    public int getLimit() {
        return limit;
    }

    public List<EmployeeDetail> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
