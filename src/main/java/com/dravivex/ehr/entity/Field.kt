package com.dravivex.ehr.entity

/**
 * @des 意见反馈字段
 */

data class Field(
    val code: String,
    val defaultField: Int,
    val description: String,
    val id: Int,
    val isRequired: Boolean,
    val isShow: Int,
    val sort: Int,
    val title: String,
    val uiType: Int,
    var content: String
)
