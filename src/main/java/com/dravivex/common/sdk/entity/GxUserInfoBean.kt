/*
 * Holds one person's identity details and authentication result, plus the course, plan and
 * study-time data tied to them.
 */
package com.dravivex.common.sdk.entity

/**
 * Identity fields cannot be reassigned, but course, plan, text and study-time fields can; study
 * times and project fields may be null.
 */
data class GxUserInfoBean(
    val voucherNo: String,
    val idCardNo: String,
    val gxCourseCode: String,
    val name: String,
    val mobile: String,
    val authResult: Boolean,
    var courseId: String,
    var planId: String,
    var title: String,
    var content: String,
    var currentStudyTimeLength: Int?,
    var sumStudyTimeLength: Int?,
    val gxRecordPer: Boolean?,
    val gxProjectEndTime : Long?,
    val gxProjectCode : String?
)
