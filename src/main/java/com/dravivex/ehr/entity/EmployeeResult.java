/*
 * Holds one page of an employee list response: the page number, a since-time marker, the total
 * count, the page count and the employees on that page, each read from a JSON key.
 */
package com.dravivex.ehr.entity;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeResult<T> {

    public int p;
    /**
     * The JSON keys are sincetime, total_count and totalpage, and two of them have no underscore.
     * p and objects are read from keys equal to their field names.
     */
    @SerializedName("sincetime")
    public String sinceTime;
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("totalpage")
    public int totalPage;
    /**
     * Stays null when the response has no objects key, so callers must check it before iterating.
     */
    public List<EmployeeDetail> objects;

    public List<EmployeeDetail> getObjects() {
        return objects;
    }

    public int getP() {
        return p;
    }

    public String getSinceTime() {
        return sinceTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setObjects(List<EmployeeDetail> objects) {
        this.objects = objects;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setSinceTime(String sinceTime) {
        this.sinceTime = sinceTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
