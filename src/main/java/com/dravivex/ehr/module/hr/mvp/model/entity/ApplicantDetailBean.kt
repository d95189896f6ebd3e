/*
 * Holds one applicant's request details. Only the audit id, name and date may be null, and every
 * other field is required.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class ApplicantDetailBean(
        val id: String,
        val emp_name: String,
        val mobile: String,
        val apply_reason: String,
        val apply_dt: String,
        val apply_status: Int,
        val invite_name: String,
        val invite_by_id: String,
        val audit_id:String?,
        val wechat_imgurl: String,
        val audit_name: String?,
        val audit_dt: String?,
        val is_auto: Boolean
        )
