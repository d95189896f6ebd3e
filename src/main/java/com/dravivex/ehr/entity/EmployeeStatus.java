/*
 * Holds one task entry about an employee's status: content, remark, type and time, plus the
 * employee's name, department, job title, avatar link and detail link. Gson maps the camel-case
 * fields from the snake-case keys named in their annotations.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Description:我的任务，员工状态
 */
public class EmployeeStatus {

    public String content;
    @SerializedName("emp_detail_url")
    public String empDetailUrl;
    @SerializedName("head_img_url")
    public String headImgUrl;
    @SerializedName("dep_name")
    public String depName;
    @SerializedName("emp_name")
    public String empName;
    public String remark;
    /**
     * add_dt, content, remark and type have no annotation and are read from keys equal to their
     * names. add_dt is kept as a raw string and is not parsed as a date here.
     */
    public String add_dt;
    @SerializedName("job_title_name")
    public String jobTitleName;
    /**
     * type is a plain int that stays 0 when its key is missing, and its values are not interpreted
     * anywhere in this class.
     */
    public int type;

    public String getAdd_dt() {
        return add_dt;
    }

    public String getContent() {
        return content;
    }

    public String getDepName() {
        return depName;
    }

    public String getEmpDetailUrl() {
        return empDetailUrl;
    }

    public String getEmpName() {
        return empName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setEmpDetailUrl(String empDetailUrl) {
        this.empDetailUrl = empDetailUrl;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

}
