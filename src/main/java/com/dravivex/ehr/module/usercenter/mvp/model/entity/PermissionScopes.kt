/*
 * Bundles eight scope objects, one per module, into one immutable data-class value; none may be
 * null.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

data class PermissionScopes(
    val approvals: Approvals,
    val attendance: Attendance,
    val employee: Employee,
    val organization: Organization,
    val performance: Performance,
    val salary: Salary,
    val security: Security,
    val training: Training
)
