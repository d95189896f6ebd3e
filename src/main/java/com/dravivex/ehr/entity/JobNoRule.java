/*
 * Serializable holder for an employee-number rule: its id, name, prefix, count, next number and
 * remark, plus emp_no and emp_name. Every field is a String with a plain getter and setter.
 */
package com.dravivex.ehr.entity;

import java.io.Serializable;

/**
 * HR Model：工号规则
 */
public class JobNoRule implements Serializable {

    /**
     * "id": "6000000863022",
     * "name": "123",
     * "prefix": "1",
     * "num_count": "2",
     * "next_no": "3",
     * "remark": "test123",
     * 默认工号生成规则员工的工号
     * "emp_no": "1009",
     * 默认工号生成规则员工名称
     * "emp_name"
     */
    public String id;
    public String name;
    public String prefix;
    /**
     * num_count and next_no hold numbers as text, as the sample values above show. Nothing here
     * parses them, so callers that convert them must handle null and non-numeric input.
     */
    public String num_count;
    public String next_no;
    public String remark;
    /**
     * Also a String, so leading zeros in it are kept.
     */
    public String emp_no;
    public String emp_name;

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_no() {
        return emp_no;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNext_no() {
        return next_no;
    }

    public String getNum_count() {
        return num_count;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRemark() {
        return remark;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setEmp_no(String emp_no) {
        this.emp_no = emp_no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext_no(String next_no) {
        this.next_no = next_no;
    }

    public void setNum_count(String num_count) {
        this.num_count = num_count;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
