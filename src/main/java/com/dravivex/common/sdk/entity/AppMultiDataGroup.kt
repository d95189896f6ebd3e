/*
 * One titled group of items, with an optional record id.
 */
package com.dravivex.common.sdk.entity

data class AppMultiDataGroup(
        val list:List<AppMultiDataItem>? = null,
        val record_id:String? =null,
        val title:String? =null,
)
