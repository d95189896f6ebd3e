/*
 * Carries one page of list results with paging metadata; items may arrive in objects or list.
 */
package com.dravivex.common.sdk.http

data class PageResp<T>(
    val ctype: String,
    val limit: Int,
    val next: String,
    val offset: Int,
    val p: Int,
    val previous: String,
    val sincetime: Long,
    val total_count: Int,
    val totalpage: Int,
    var objects: T?,
    var list:T?
)
