/*
 * Describes one switch record with name, serial number, status and add/update audit fields, all
 * nullable.
 */
package com.dravivex.common.sdk.entity

data class FunctionSwitchDetailBean(
    val add_by: String?,
    val add_dt: Long?,
    val desc: String?,
    val id: String?,
    val name: String?,
    val serial_no: String?,
    val status: Int?,
    val update_by: String?,
    val update_dt: Long?
)
