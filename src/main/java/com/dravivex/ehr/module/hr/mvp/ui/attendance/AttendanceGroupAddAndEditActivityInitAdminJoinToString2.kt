package com.dravivex.ehr.module.hr.mvp.ui.attendance

import com.dravivex.ehr.module.hr.mvp.model.entity.ManagersBean

/**
 * Same mapping as JoinToString1, used at a second join site.
 */
internal object AttendanceGroupAddAndEditActivityInitAdminJoinToString2 : (ManagersBean) -> CharSequence {
    override fun invoke(it: ManagersBean): CharSequence = it.user_nickname
}
