/*
 * Holds a company ID, an HR ID and a company user type.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HrInfo(
    var company_id: String,
    var hr_id: String,
    var company_user_type: Int

) : Parcelable
