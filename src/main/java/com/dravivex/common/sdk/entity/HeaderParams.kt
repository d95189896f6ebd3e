/*
 * Carries an access token and request identifiers for a request.
 */
package com.dravivex.common.sdk.entity

import app.util3.AppUtils

/**
 * path defaults to AppUtils.getBaseUrl(), evaluated whenever no path is passed.
 */
data class HeaderParams(
    val accesstoken: String,
    val requestId: String,
    val requestUid: String,
    val path : String = AppUtils.getBaseUrl()
)
