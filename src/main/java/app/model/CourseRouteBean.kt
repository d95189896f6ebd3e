/*
 * Holds the values used to route into a course; only gxUserInfoBean is mutable, and it defaults to
 * null when omitted.
 */
package app.model

import com.dravivex.common.sdk.entity.GxUserInfoBean

data class CourseRouteBean(
    val needRoute: Boolean,
    val courseId: String,
    val learningPlanId: String,
    val channelId: String,
    val tabSource: Int,
    val courseType: Int,
    val gxRecord: Boolean,
    val studyStarted: Boolean,
    var gxUserInfoBean: GxUserInfoBean? = null
)
