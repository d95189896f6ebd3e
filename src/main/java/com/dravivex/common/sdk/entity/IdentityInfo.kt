/*
 * Bundles identity fields and nested EmployeeInfo, HrInfo, Wechat and Location records into one
 * Parcelable value.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code, so every nested property type must itself be parcelable.
 */
@Parcelize
data class IdentityInfo(
    var avatar: String,
    var email: String,
    var employee: EmployeeInfo,
    var hr: HrInfo,
    var is_employee: Boolean,
    var is_hr: Boolean,
    var is_mail_verified: Int,
    var is_phone_verified: Int,
    var mobile: String,
    var nickname: String,
    var pid: String,
    var user_no: String,
    var wechat: Wechat,
    var location: Location
) : Parcelable
