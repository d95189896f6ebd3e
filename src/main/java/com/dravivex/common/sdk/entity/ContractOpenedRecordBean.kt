/*
 * Parcelable record of opening and authorization state.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * With no arguments, it is not opened, with account_type 1, auth_type 0 and no seals used.
 */
@Parcelize
data class ContractOpenedRecordBean(
    val is_opened: Boolean = false,
    val account_type: Int = 1,
    val auth_type: Int = 0,
    val auth_desc: String? = null,
    val seal_used_count: Int = 0
) : Parcelable
