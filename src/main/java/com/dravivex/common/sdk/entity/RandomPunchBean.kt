package com.dravivex.common.sdk.entity

/**
 * 类描述：非固化打卡接口拉取
 */
data class RandomPunchBean(
    val data: String? = null
)
