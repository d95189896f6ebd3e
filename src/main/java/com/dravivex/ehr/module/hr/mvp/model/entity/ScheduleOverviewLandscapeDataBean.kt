package com.dravivex.ehr.module.hr.mvp.model.entity

/**
 * Description: 排班管理概览-横向  月视图 横向展示的数据
 */
data class ScheduleOverviewLandscapeDataBean(
        val attendance_type: Int = 0,
        val dep_name: String? = null,
        val emp_id: String? = null,
        val emp_name: String? = null,
        val head_img_url: String? = null,
        val job_title_name: String? = null,
        val schedules: List<Schedule>? = null
)
