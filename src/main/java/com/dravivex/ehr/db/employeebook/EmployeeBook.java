/*
 * Holds one address-book employee record and also serves as a row in a grouped list.
 * EmployeeBookUtil stores and queries these records through EmployeeBookDao. Besides the record
 * fields, each instance carries transient display state. viewType marks a row as a letter header,
 * a leave-data prompt or a no-data message, and alphabet, noData and leaveEmployeeCount hold what
 * those rows show. newAlphabetItem builds a header row, while ordinary records keep viewType at
 * its default 0. getJob_title_name is the one accessor that changes its value: it puts a fixed
 * placeholder in place of an empty title.
 */
package com.dravivex.ehr.db.employeebook;

import android.text.TextUtils;

public class EmployeeBook {
    /**
     * Row-kind markers for viewType. They differ from one another and from 0, which is the value
     * viewType keeps on any instance never passed to setViewType, so plain employee rows stay
     * distinguishable from these.
     */
    public static final int VIEW_TYPE_LETTER_LABEL = 55;
    public static final int VIEW_TYPE_LEAVE_DATA_PROMPT = 66;
    public static final int VIEW_TYPE_NO_DATA = 77;
    public String credentials_no;
    public String company_no;
    public String dep_name;
    public String emp_name;
    public String emp_no;
    public String first_py;
    public String formal_dt;
    public String full_py;
    public String head_img_url;
    public String hire_date;
    public String id;
    public String job_title_name;
    public String leave_date;
    public String mobile;
    public String work_email;
    public String work_place_name;
    /**
     * Boxed Integer, so both may be null when a record lacks them. Their getters pass null
     * through, and unboxing the result into an int would throw.
     */
    public Integer work_status;
    public Integer work_type;
    public String res1;
    public String res2;
    /**
     * The transient fields are per-row display state rather than record data. Java serialization
     * skips them, as does Gson under its default settings.
     */
    public transient int viewType;
    public transient String alphabet;//字母字符串
    public transient String noData;//无数据响应提示
    public transient int leaveEmployeeCount;//离职人数
    /**
     * Primitive and not transient, so it is false unless set and travels with the record data,
     * unlike the display fields above.
     */
    public boolean is_delete;


    /**
     * Sets every record field except is_delete, which stays false. The display fields keep their
     * defaults, so the instance is an ordinary employee row with viewType 0.
     */
    public EmployeeBook(String credentials_no, String company_no, String dep_name, String emp_name,
                        String emp_no, String first_py, String formal_dt, String full_py,
                        String head_img_url, String hire_date, String id, String job_title_name,
                        String leave_date, String mobile, String work_email, String work_place_name,
                        Integer work_status, Integer work_type, String res1, String res2) {
        this.credentials_no = credentials_no;
        this.company_no = company_no;
        this.dep_name = dep_name;
        this.emp_name = emp_name;
        this.emp_no = emp_no;
        this.first_py = first_py;
        this.formal_dt = formal_dt;
        this.full_py = full_py;
        this.head_img_url = head_img_url;
        this.hire_date = hire_date;
        this.id = id;
        this.job_title_name = job_title_name;
        this.leave_date = leave_date;
        this.mobile = mobile;
        this.work_email = work_email;
        this.work_place_name = work_place_name;
        this.work_status = work_status;
        this.work_type = work_type;
        this.res1 = res1;
        this.res2 = res2;
    }

    /**
     * Leaves every field but id null or at its default, giving an instance identified by id alone.
     */
    public EmployeeBook(String id) {
        this.id = id;
    }

    public EmployeeBook() {
    }

    /**
     * Builds a header row that has no employee data. For example, newAlphabetItem("A") yields
     * viewType 55, alphabet "A", and null for id, emp_name and every other record field, so code
     * rendering it should read only alphabet.
     */
    public static EmployeeBook newAlphabetItem(String alphabet) {
        EmployeeBook employeeBook = new EmployeeBook();
        employeeBook.setViewType(VIEW_TYPE_LETTER_LABEL);
        employeeBook.setAlphabet(alphabet);
        return employeeBook;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public String getCompany_no() {
        return this.company_no;
    }

    public void setCompany_no(String company_no) {
        this.company_no = company_no;
    }

    public String getCredentials_no() {
        return this.credentials_no;
    }

    public void setCredentials_no(String credentials_no) {
        this.credentials_no = credentials_no;
    }

    public String getDep_name() {
        return this.dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getEmp_name() {
        return this.emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_no() {
        return this.emp_no;
    }

    public void setEmp_no(String emp_no) {
        this.emp_no = emp_no;
    }

    public String getFirst_py() {
        return this.first_py;
    }

    public void setFirst_py(String first_py) {
        this.first_py = first_py;
    }

    public String getFormal_dt() {
        return this.formal_dt;
    }

    public void setFormal_dt(String formal_dt) {
        this.formal_dt = formal_dt;
    }

    public String getFull_py() {
        return this.full_py;
    }

    public void setFull_py(String full_py) {
        this.full_py = full_py;
    }

    public String getHead_img_url() {
        return this.head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public int getLeaveEmployeeCount() {
        return leaveEmployeeCount;
    }

    public void setLeaveEmployeeCount(int leaveEmployeeCount) {
        this.leaveEmployeeCount = leaveEmployeeCount;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this never returns null or an empty
     * string. The field itself still holds the raw value, and reading it directly bypasses the
     * placeholder.
     */
    public String getJob_title_name() {
        return TextUtils.isEmpty(job_title_name) ? "未填写" : job_title_name;
    }

    public void setJob_title_name(String job_title_name) {
        this.job_title_name = job_title_name;
    }

    public String getLeave_date() {
        return this.leave_date;
    }

    public void setLeave_date(String leave_date) {
        this.leave_date = leave_date;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWork_email() {
        return this.work_email;
    }

    public void setWork_email(String work_email) {
        this.work_email = work_email;
    }

    public String getWork_place_name() {
        return this.work_place_name;
    }

    public void setWork_place_name(String work_place_name) {
        this.work_place_name = work_place_name;
    }

    public Integer getWork_status() {
        return this.work_status;
    }

    public void setWork_status(Integer work_status) {
        this.work_status = work_status;
    }

    public Integer getWork_type() {
        return this.work_type;
    }

    public void setWork_type(Integer work_type) {
        this.work_type = work_type;
    }

    public boolean getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public String getRes1() {
        return res1;
    }

    public void setRes1(String res1) {
        this.res1 = res1;
    }

    public String getRes2() {
        return res2;
    }

    public void setRes2(String res2) {
        this.res2 = res2;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getNoData() {
        return noData;
    }

    public void setNoData(String noData) {
        this.noData = noData;
    }
}
