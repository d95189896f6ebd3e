/*
 * Parcelable data record of a company's name and its province, city and town ids and names.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * id defaults to an empty string; is_select, as a var, can change after creation yet still counts
 * in equals and hashCode.
 */
@Parcelize
data class ContractCompanyBean(
    val address: String?,
    val city_id: String?,
    val city_name: String?,
    val id: String = "",
    val is_manage: Boolean?,
    val legal_person: String?,
    val name: String?,
    val province_id: String?,
    val province_name: String?,
    val short_name: String?,
    val town_id: String?,
    val town_name: String?,
    var is_select: Boolean
) : Parcelable
