package com.dravivex.ehr.entity

/**
 * @Description 首页公告通知Bean
 */
data class Announcement(
    val id: String,
    val name: String,
    val picture: String?,
    val title: String,
    val type: String,
    val url: String,
    val position_material_id: String
)
