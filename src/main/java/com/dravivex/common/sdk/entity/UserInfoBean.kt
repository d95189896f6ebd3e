package com.dravivex.common.sdk.entity

/**
 * 类描述：用户详情信息
 */
data class UserInfoBean(
    val dep_name: String? = null,
    val head_img_url: String? = null,
    val work_age: String? = null,
    val job_title_name: String? = null,
    val work_status: String? = null,
    val emp_name: String? = null,
    val emp_id: String? = null
)
