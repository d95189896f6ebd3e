/*
 * Returns a fresh empty ArrayList of ManagersBean on every call, so callers never share one list.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import com.dravivex.ehr.module.hr.mvp.model.entity.ManagersBean

internal object AttendanceGroupAddAndEditActivityTempManagers : () -> MutableList<ManagersBean> {
    override fun invoke(): MutableList<ManagersBean> = ArrayList<ManagersBean>()
}
