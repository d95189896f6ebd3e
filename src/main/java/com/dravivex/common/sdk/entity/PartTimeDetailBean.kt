/*
 * Holds nullable id and name pairs for a sub-department, a sub job title and a report leader, plus
 * a record id.
 */
package com.dravivex.common.sdk.entity

import java.io.Serializable

/**
 * Every property defaults to null and stays mutable, so an empty instance can be built with no
 * arguments.
 */
data class PartTimeDetailBean(
    var sub_job_title_id: String? = null,
    var report_leader_id: String? = null,
    var sub_dep_id: String? = null,
    var report_leader_name: String? = null,
    var sub_job_title_name: String? = null,
    var sub_dep_name: String? = null,
    var id: String? = null): Serializable
