/*
 * Parcelable schedule entry that can be passed between Android components through a Bundle or
 * Intent.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Schedule(
        var access_date: String? = null,
        val schedule_id: String? = null,
        val shift_color: String? = null,
        var shift_id: String? = null,
        val shift_name: String? = null,
        val shift_short_name: String? = null) : Parcelable
