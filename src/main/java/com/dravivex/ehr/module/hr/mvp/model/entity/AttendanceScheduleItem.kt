/*
 * Models one titled attendance schedule section, tagged by a type constant and carrying its rows
 * of AttendanceScheduleMultipleItem.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

class AttendanceScheduleItem(var titleName: String = "") {
    companion object {
        val MONTH_OVERVIEW = 1
        val ATTENDANCE_GROUP = 2
        val SCHEDULE_OVERVIEW = 3
    }

    /**
     * Stays MONTH_OVERVIEW unless the two-argument constructor sets it, which it does after the
     * primary constructor runs.
     */
    var itemType = MONTH_OVERVIEW
    var isMore = false
    var current_period: List<String>? = null
    var dataMultipleItems: List<AttendanceScheduleMultipleItem>? = null

    constructor(titleName: String = "", itemType: Int) : this(titleName) {
        this.itemType = itemType
    }
}
