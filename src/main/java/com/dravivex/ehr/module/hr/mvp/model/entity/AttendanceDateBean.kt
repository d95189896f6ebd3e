/*
 * A mutable holder whose four string fields are all nullable and start as null.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class AttendanceDateBean(
        var pk: String? = null,
        var attend_info: String? = null,
        var short_name: String? = null,
        var shift_color: String? = null
)
