/*
 * Parcelable start-end pair used by ShiftInfoBean; both default to empty strings rather than null.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TimeSlotBean(
        val start: String? = "",
        val end: String? = ""
) : Parcelable
