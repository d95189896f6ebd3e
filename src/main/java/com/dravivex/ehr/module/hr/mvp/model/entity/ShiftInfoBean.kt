/*
 * Parcelable shift definition whose fields all default to null, so a partial payload still builds;
 * time lists slots and rest is one slot.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShiftInfoBean(
        val id: String? = null,
        val name: String? = null,
        val shift_color: String? = null,
        val short_name: String? = null,
        val time: List<TimeSlotBean>? = null,
        val rest: TimeSlotBean? = null,
        val type: Int? = null,
        val type_name: String? = null,
        val work_hours: Float? = null
) : Parcelable
