/*
 * Wraps a nullable list of AttendanceRuleBean in one data property.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

class AttendanceBaseRuleBean(
        val data: List<AttendanceRuleBean>?
)
