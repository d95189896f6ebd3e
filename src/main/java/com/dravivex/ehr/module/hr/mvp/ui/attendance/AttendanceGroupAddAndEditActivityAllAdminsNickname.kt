package com.dravivex.ehr.module.hr.mvp.ui.attendance

import com.dravivex.ehr.module.hr.mvp.model.entity.ManagersBean

/**
 * Same mapping as AttendanceGroupAddAndEditActivityFirstTwoAdminsNickname, used when all admins (two at most) are listed.
 */
internal object AttendanceGroupAddAndEditActivityAllAdminsNickname : (ManagersBean) -> CharSequence {
    override fun invoke(manager: ManagersBean): CharSequence = manager.user_nickname
}
