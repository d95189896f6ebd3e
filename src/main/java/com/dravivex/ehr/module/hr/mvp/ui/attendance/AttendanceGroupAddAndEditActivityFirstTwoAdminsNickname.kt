package com.dravivex.ehr.module.hr.mvp.ui.attendance

import com.dravivex.ehr.module.hr.mvp.model.entity.ManagersBean

/**
 * Maps a manager to its nickname for joinToString when listing the first two of more than two admins.
 */
internal object AttendanceGroupAddAndEditActivityFirstTwoAdminsNickname : (ManagersBean) -> CharSequence {
    override fun invoke(manager: ManagersBean): CharSequence = manager.user_nickname
}
