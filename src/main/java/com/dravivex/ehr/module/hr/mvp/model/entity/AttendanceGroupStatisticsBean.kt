/*
 * Attendance statistics counts; each field defaults to zero when omitted.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class AttendanceGroupStatisticsBean(
        val cnt: Int = 0,
        val employee_nums: Int = 0,
        val attendance_type: Int = 0
)
