/*
 * Mutable course group whose defaults allow no-argument construction, starting with an empty list.
 */
package com.dravivex.common.sdk.entity

data class CourseListBean(
    var courseList: List<Course>? = ArrayList(),
    var courseNum: Int = 0,
    var groupId: String? = null,
    var groupName: String? = null
)
