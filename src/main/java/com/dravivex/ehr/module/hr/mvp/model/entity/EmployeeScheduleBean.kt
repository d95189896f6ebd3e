/*
 * Holds one employee's identity, schedules and a string-keyed map of shift info for a given year
 * and month.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmployeeScheduleBean(
    var emp_id: String? = null,
    var emp_name: String? = null,
    var dep_name: String? = null,
    var emp_no: String? = null,
    var job_title_name: String? = null,
    var remark: String? = null,
    var schedules: List<Schedule>? = null,
    var shifts: Map<String, ShiftInfoBean>? = null,
    var year: Int? = null,
    var month: Int? = null
) : Parcelable
