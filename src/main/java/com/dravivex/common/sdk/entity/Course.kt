/*
 * Holds one course record as read-only values, nesting a CourseImgBase for its image variants.
 */
package com.dravivex.common.sdk.entity

/**
 * Equality and copy span every property; non-null fields, including those typed Any, have no
 * defaults and must be supplied.
 */
data class Course(
    val achievement: String?,
    val chapterNum: Int,
    val courseChannel: Any,
    val courseId: String?,
    val courseImgBase: CourseImgBase,
    val courseImgUrl: String?,
    val courseName: String?,
    val courseRecordId: Any,
    val courseType: Int,
    val courseTypeEnum: CourseTypeEnum,
    val credit: Any,
    val curriculumType: String?,
    val examResultEnum: Any,
    val learningDuration: Any,
    val learningPlanId: Long?,
    val learningPlanName: String?,
    val percentage: Int,
    val planTypeEnum: Any,
    val startLearnTime: Any,
    val studyNum: Int,
    val tabSource: Int,
    val studyOverCount: Int
)
