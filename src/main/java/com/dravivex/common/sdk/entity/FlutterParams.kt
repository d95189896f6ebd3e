/*
 * Bundles a payload of any type with an integer type code and header parameters.
 */
package com.dravivex.common.sdk.entity

/**
 * Covariant in T, so a FlutterParams<String> can be passed where a FlutterParams<Any> is expected.
 */
data class FlutterParams<out T> (
	val params: T,
	val type: Int,
	val header: HeaderParams
)
