/*
 * Builds a new, empty AttendanceGroupRquestBody on every invocation, so each caller gets its own
 * instance.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody

internal object AttendanceGroupAddAndEditActivityRequestBody : () -> AttendanceGroupRquestBody {
    override fun invoke(): AttendanceGroupRquestBody = AttendanceGroupRquestBody()
}
