/*
 * Parcelable pair of an optional list of work-area nodes and a select_all flag.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WorkAreaScope(var objs: List<WorkAreaBean>?, var select_all: Boolean) : Parcelable
