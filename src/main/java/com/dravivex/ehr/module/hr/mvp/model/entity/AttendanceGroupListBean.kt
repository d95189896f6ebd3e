/*
 * Holds one attendance group as a list row; every field is nullable with a null default, so
 * partial data still constructs.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class AttendanceGroupListBean(
        val id: String? = null,
        val name: String? = null,
        val attendance_type: Int? = null,
        val attendance_type_name: String? = null,
        val emp_count: Int? = null,
        val is_default: Boolean? = null,
        val attendance_date: List<AttendanceDateBean>? = null
)
