package com.dravivex.ehr.module.hr.mvp.model.entity

/**
 * Description: 排班管理概览 纵向排版 汇总数据
 */
data class ScheduleOverviewPortraitBean(
        val cnt: Int,
        val shift_info: ShiftInfoBean? = null
)
