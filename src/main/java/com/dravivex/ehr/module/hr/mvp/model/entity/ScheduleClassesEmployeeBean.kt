/*
 * Plain data holder for one employee entry.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

/**
 * Every parameter has a default, so a no-argument build gives attendance_type 0 and null strings.
 */
data class ScheduleClassesEmployeeBean(
        val emp_id: String? = null,
        val attendance_type: Int = 0,
        val dep_name: String? = null,
        val emp_name: String? = null,
        val head_img_url: String? = null,
        val job_title_name: String? = null
)
