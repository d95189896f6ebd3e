/*
 * Pairs a nullable display label with an integer value.
 */
package com.dravivex.common.sdk.entity

data class CourseTypeEnum(
	val displayName: String?,
	val value: Int
)
