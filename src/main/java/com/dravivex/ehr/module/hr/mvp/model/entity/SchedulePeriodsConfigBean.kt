/*
 * Carries a schedule period configuration with every field nullable and defaulting to null, so an
 * absent value stays distinct from zero or false.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The plugin generates the Parcel code from the constructor properties, so instances can be passed
 * between screens.
 */
@Parcelize
data class SchedulePeriodsConfigBean(
        val current_period: List<String>? = null,
        val current_year: Int? = null,
        val current_month: Int? = null,
        val start_day: Int? = null,
        val start_month: Int? = null,
        val start_year: Int? = null,
        val status: Int? = null,
        val work_hours: Boolean? = null,
        val leave_record: Boolean? = null,
        val outing_record: Boolean? = null,
        val overtime_record: Boolean? = null,
        val mode: Int? = null
) : Parcelable
