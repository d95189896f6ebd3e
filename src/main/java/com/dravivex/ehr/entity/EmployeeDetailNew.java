/*
 * Holds one employee's summary as plain string fields: id, names, department, sex, manager flag,
 * work status, avatar link and job title. The getters and setters only read and write those
 * fields.
 */
package com.dravivex.ehr.entity;

/**
 * Description:员工详情新的接口
 */
public class EmployeeDetailNew {

    /**
     * Every value, including sex, in_dep_manager and work_status, is kept as a string. The
     * snake-case field names have no key annotations, so a mapper that keys on field names, such
     * as Gson by default, reads JSON keys of exactly these names. Because the fields are public,
     * direct access and the accessors are interchangeable.
     */
    public String id, emp_name, dep_name, nickname, sex, in_dep_manager, work_status;

    public String head_img_url, job_title_name;


    public String getDep_name() {
        return dep_name;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getId() {
        return id;
    }

    public String getIn_dep_manager() {
        return in_dep_manager;
    }

    public String getJob_title_name() {
        return job_title_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIn_dep_manager(String in_dep_manager) {
        this.in_dep_manager = in_dep_manager;
    }

    public void setJob_title_name(String job_title_name) {
        this.job_title_name = job_title_name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

}
