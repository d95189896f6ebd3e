/*
 * Holds one HR activity entry as four plain strings with matching getters and setters. No method
 * parses add_dt or checks emp_detail_url, so both keep whatever text was supplied, and any field
 * may be null.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

public class HRDynamicBean {

    /** 时间 */
    public String add_dt;
    /** 内容 */
    public String content;
    /** 用户跳转页面链接 */
    public String emp_detail_url;
    /** 备注 */
    public String remark;

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmp_detail_url() {
        return emp_detail_url;
    }

    public void setEmp_detail_url(String emp_detail_url) {
        this.emp_detail_url = emp_detail_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
