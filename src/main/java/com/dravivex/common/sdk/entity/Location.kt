/*
 * Parcelable holder for province, city and town ids, nested in IdentityInfo.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Location(
    var province_id: String,
    var city_id: String,
    var town_id: String
) : Parcelable
