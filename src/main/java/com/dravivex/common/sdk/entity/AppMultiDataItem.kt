/*
 * One displayable entry with text, colour, action and a numeric record type.
 */
package com.dravivex.common.sdk.entity

data class AppMultiDataItem(
        val action:String? = null,
        val color:String? = null,
        val record_type:Int? = null,
        val title:String? = null,
        val value:String? = null,
)
