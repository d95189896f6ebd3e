/*
 * Update-check reply: the JSON key "ver" fills version, and the other keys match the property
 * names.
 */
package com.dravivex.common.sdk.entity

import com.google.gson.annotations.SerializedName

data class AppUpdateBean(
	val build: Long,
	val download_url: String?  = null,
	val force_update: Boolean ,
	val md5: String ?,
	val result: Boolean = false,
	val update_message: String? = null,
	@SerializedName("ver")
	val version: String,
)
