package com.dravivex.common.sdk.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Desc: 微信
 */
@Parcelize
data class Wechat(
        var is_bind: Boolean,
        var nickname: String
) : Parcelable
