/*
 * Parcelable department selection in which select_all and select_names are both nullable, so
 * either may be absent.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class InvitationDept(val select_all: Boolean?,
                          val select_names: List<String>?) : Parcelable
