/*
 * Pairs a display name with an integer value; both are required and immutable.
 */
package com.dravivex.common.sdk.entity

data class CourseType(
    val displayName: String,
    val value: Int
)
