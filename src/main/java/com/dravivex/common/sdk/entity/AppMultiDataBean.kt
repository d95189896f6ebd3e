/*
 * Top-level payload holding an optional list of record groups.
 */
package com.dravivex.common.sdk.entity

data class AppMultiDataBean(
        val group_list:List<AppMultiDataGroup>? = null,
)
