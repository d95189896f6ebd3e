/*
 * An id and name pair, made Parcelable by the Parcelize plugin.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmpIdentity(
	var id: String,
	var name: String
): Parcelable
