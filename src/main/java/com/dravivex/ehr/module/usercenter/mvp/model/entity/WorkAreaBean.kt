/*
 * Parcelable work-area tree node whose list holds its optional child nodes; only is_select can
 * change after construction.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WorkAreaBean(val id: String, var is_select: Boolean, val level: Int,
                        val name: String, val parent_id: String?, val sort: Int, val list: List<WorkAreaBean>?) : Parcelable
