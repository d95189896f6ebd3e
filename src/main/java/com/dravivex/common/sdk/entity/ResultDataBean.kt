/*
 * Wraps one payload of any type T in a single data property.
 */
package com.dravivex.common.sdk.entity

data class ResultDataBean<T>(
    val data: T
)
