/*
 * Parcelable scope wrapping an optional InvitationDept and a non-null select_all flag.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class InvitationScope(val dept: InvitationDept?,
                           val select_all: Boolean) : Parcelable
