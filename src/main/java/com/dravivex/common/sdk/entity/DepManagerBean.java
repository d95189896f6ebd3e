/*
 * Groups the choices for a department-manager setting: contract companies as DialogSelectItem
 * entries, departments as EmployeeDepartment entries with a select-all flag, and a work area.
 * Field names are snake_case and carry no @SerializedName, so any name-based mapping uses them as
 * written.
 */
package com.dravivex.common.sdk.entity;

import java.util.List;

public class DepManagerBean {
    public ContractCompanyBean contract_company;
    public DeptBean dept;//部门
    public WorkArea work_area;

    public ContractCompanyBean getContract_company() {
        return contract_company;
    }

    public void setContract_company(ContractCompanyBean contract_company) {
        this.contract_company = contract_company;
    }

    public DeptBean getDept() {
        return dept;
    }

    public void setDept(DeptBean dept) {
        this.dept = dept;
    }

    /**
     * Wraps the list of contract-company items in a single objs field.
     */
    public static class ContractCompanyBean {
        public List<DialogSelectItem> objs;//合同主体

        public List<DialogSelectItem> getObjs() {
            return objs;
        }

        public void setObjs(List<DialogSelectItem> objs) {
            this.objs = objs;
        }
    }

    public static class DeptBean {

        /**
         * Kept apart from objs; nothing here derives it from the list or clears the list when it
         * is set.
         */
        public boolean select_all;
        public List<EmployeeDepartment> objs;

        public List<EmployeeDepartment> getObjs() {
            return objs;
        }

        public void setObjs(List<EmployeeDepartment> objs) {
            this.objs = objs;
        }

        public boolean isSelect_all() {
            return select_all;
        }

        public void setSelect_all(boolean select_all) {
            this.select_all = select_all;
        }
    }

}
