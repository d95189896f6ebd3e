/*
 * Wraps an employee or a department as one row of a multi-type list, with the item type that
 * MultiItemEntity adapters read and a mutable selection flag.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.common.sdk.entity.EmployeeDetail

/**
 * 选择部门和员工
 * DEPARTMENT是部门
 * EMPLOYEE是员工
 */
class SelectDepAndEmpMultipleItem(itemType: Int) : MultiItemEntity {
    companion object {
        val DEPARTMENT = 1
        val EMPLOYEE = 2
        val SEPARATION = 3
    }

    /**
     * Set once from the constructor argument in init, so the DEPARTMENT default never survives and
     * outside code cannot change it.
     */
    override var itemType: Int = DEPARTMENT
        private set

    init {
        this.itemType = itemType
    }

    var employeeDetail: EmployeeDetail? = null
    var employeeDepartment: EmployeeDepartment? = null
    var isSelect = false

    /**
     * Neither secondary constructor checks itemType against the payload it is given.
     */
    constructor(itemType: Int, employeeDetail: EmployeeDetail) : this(itemType) {
        this.employeeDetail = employeeDetail
    }

    constructor(itemType: Int, employeeDepartment: EmployeeDepartment) : this(itemType) {
        this.employeeDepartment = employeeDepartment
    }

}
