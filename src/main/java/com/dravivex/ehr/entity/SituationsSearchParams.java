/*
 * Search conditions for employees, departments and job titles. The fields are Gson-mapped for
 * storage or transfer, and the class is Serializable so it can be passed whole. getSearchParams
 * turns the non-empty conditions into a map whose keys repeat the @SerializedName values, so any
 * renamed key must be changed in both places.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * description: 员工、部门、职位搜索条件
 */
public class SituationsSearchParams implements Serializable {

    @SerializedName("chart_name")
    public String chartName;//参数
    @SerializedName("chart_serie_name")
    public String chartSerieName;//参数
    @SerializedName("dep_id")
    public String depId;//id
    @SerializedName("dep_name")
    public String depName;//部门
    @SerializedName("job_title_id")
    public String jobTitleId;//jobtitleId
    @SerializedName("job_title_name")
    public String jobTitleName;//jobtitle


    public String getChartName() {
        return chartName;
    }

    public String getChartSerieName() {
        return chartSerieName;
    }

    public String getDepId() {
        return depId;
    }

    public String getDepName() {
        return depName;
    }

    public String getJobTitleId() {
        return jobTitleId;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    /**
     * 只放入非空的搜索条件
     */
    public HashMap<String, Object> getSearchParams() {
        // A new map is built on every call, so callers may change it without touching this object.
        HashMap<String, Object> hashMap = new HashMap<>();

        // TextUtils.isEmpty treats both null and "" as empty, so such fields are left out instead
        // of being sent as blank. For example, with only depId = "5" set, the map is {dep_id=5};
        // with nothing set, it is empty.
        if (!TextUtils.isEmpty(chartName)) hashMap.put("chart_name", chartName);
        if (!TextUtils.isEmpty(chartSerieName))
            hashMap.put("chart_serie_name", chartSerieName);
        // depName is never added to the map; only depId represents the department here.
        // jobTitleName and jobTitleId are both added when present.
        if (!TextUtils.isEmpty(depId)) hashMap.put("dep_id", depId);
        if (!TextUtils.isEmpty(jobTitleName)) hashMap.put("job_title_name", jobTitleName);
        if (!TextUtils.isEmpty(jobTitleId)) hashMap.put("job_title_id", jobTitleId);

        return hashMap;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public void setChartSerieName(String chartSerieName) {
        this.chartSerieName = chartSerieName;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setJobTitleId(String jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }
}
