/*
 * Groups a course's nullable image variants; any of them may be absent.
 */
package com.dravivex.common.sdk.entity

data class CourseImgBase(
    val big: String?,
    val middle: String?,
    val small: String?,
    val src: String?,
)
