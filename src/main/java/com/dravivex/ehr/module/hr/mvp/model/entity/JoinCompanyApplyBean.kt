/*
 * Holds one join-company application with its applicant, inviter and status details.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

/**
 * No property is nullable or has a default, so each of the ten must be supplied when constructing.
 */
data class JoinCompanyApplyBean(
    val action_desc: String,
    val apply_dt: String,
    val apply_reason: String,
    val apply_status: Int,
    val emp_name: String,
    val id: Int,
    val invite_by_id: String,
    val invite_name: String,
    val mobile: String,
    val wechat_imgurl: String
)
