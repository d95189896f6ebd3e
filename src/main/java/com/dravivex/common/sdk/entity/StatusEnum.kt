/*
 * Pairs a display name with an integer value; Parcelize generates the Parcelable code.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class StatusEnum(
    val displayName: String,
    val value: Int
) : Parcelable
