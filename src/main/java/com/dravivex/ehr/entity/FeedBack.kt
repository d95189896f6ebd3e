package com.dravivex.ehr.entity

/**
 * @des 意见反馈
 */

data class FeedBack(
    val categoryName: String,
    val description: String,
    val fields: List<Field>,
    val mapCode: String,
    val sourceTag: String,
    val woCategoryId: Int
)
