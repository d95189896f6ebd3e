/*
 * Models one breadcrumb item that holds either a department or an employee, as marked by type;
 * each constructor sets type and one bean, leaving the other null.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

/**
 * Description: 浮层中 顶部选择面包屑list的item
 */
class SelectDepAndEmpLabelsItem {
    var type = type_dep
    var depBean: DepsBean? = null
    var empBean: EmployeeScheduleBean? = null

    companion object {
        const val type_dep = 1
        const val type_emp = 2
    }

    constructor(type: Int, depBean: DepsBean?) {
        this.type = type
        this.depBean = depBean
    }

    constructor(type: Int, empBean: EmployeeScheduleBean?) {
        this.type = type
        this.empBean = empBean
    }

}
