/*
 * Wraps either a month overview bean or an attendance group statistics bean as one row, whose
 * itemType lets a BaseRecyclerViewAdapterHelper multi-type adapter pick its layout.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *
 * 出勤日历  排班安排  条目侧边出勤情况 实体类
 */

class AttendanceScheduleMultipleItem : MultiItemEntity {
    companion object {
        val MONTH_OVERVIEW = 1
        val ATTENDANCE_GROUP = 2
        val SCHEDULE_OVERVIEW = 3
    }

    /**
     * Only the constructors can set the type, and the no-argument constructor leaves it as
     * MONTH_OVERVIEW.
     */
    override var itemType: Int = MONTH_OVERVIEW
        private set
    var attendanceGroupStatisticsBean: AttendanceGroupStatisticsBean? = null
    var monthOverviewBean: MonthOverviewBean? = null

    /**
     * Every row starts as "attend" whatever its itemType, until a caller changes it.
     */
    var monthOverviewType = "attend"

    constructor()

    constructor(itemType: Int) {
        this.itemType = itemType
    }

    constructor(itemType: Int, monthOverviewBean: MonthOverviewBean) {
        this.itemType = itemType
        this.monthOverviewBean = monthOverviewBean
    }

    constructor(itemType: Int, attendanceGroupStatisticsBean: AttendanceGroupStatisticsBean) {
        this.itemType = itemType
        this.attendanceGroupStatisticsBean = attendanceGroupStatisticsBean
    }

}
