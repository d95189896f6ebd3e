/*
 * Turns one API call into an event for AnalyticsDataApi, which drops it until configured; null ids
 * become empty strings.
 */
package com.dravivex.train.analytics.interceptor

import com.dravivex.train.analytics.AnalyticsDataApi

/**
 * Records one API call (path, timing, request ids, status) in the local analytics log.
 */
object AnalyticsInterceptor {

    /**
     * Lets Java callers omit success, which then follows status: "200" gives true, "404" false.
     */
    @JvmOverloads
    fun intercept(
        path: String,
        requestTime: Long,
        responseTime: Long,
        requestId: String?,
        uid: String?,
        status: String,
        success: Boolean = status.startsWith("2")
    ) {
        AnalyticsDataApi.INSTANCE.record(
            mapOf(
                "type" to "api",
                "path" to path,
                "duration" to responseTime - requestTime,
                "request_id" to (requestId ?: ""),
                "uid" to (uid ?: ""),
                "status" to status,
                "success" to success
            )
        )
    }
}
