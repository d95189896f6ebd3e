package com.dravivex.common.sdk.http

import com.google.gson.annotations.SerializedName

/**
 * 接口返回数据的通用包装
 */
data class BaseResp<T>(@SerializedName("errormsg")
                       var errorMsg: String = "",
                       var msg: String = "",
                       var result: Boolean = false,
                       @SerializedName("resultcode")
                       var resultCode: Int = 0,
                       var data: T? = null)
