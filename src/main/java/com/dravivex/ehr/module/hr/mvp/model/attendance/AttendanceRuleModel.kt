/*
 * Reads the attendance complement, overtime and rule settings from HrApi; none of these calls
 * takes arguments. Each one runs through rxDataHelper and then rxErrorHelper, and the three calls
 * do not depend on each other.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import api.HrApi
import repository.RepositoryManager
import app.util3.RxHelpers
import attendance.contract.AttendanceRuleContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class AttendanceRuleModel @Inject constructor(repositoryManager: RepositoryManager, val hrApi : HrApi) : BaseModel(repositoryManager), AttendanceRuleContract.AttendanceRuleModel2 {
    /**
     * The return types are inferred from HrApi through the helpers, so they must keep matching
     * what AttendanceRuleModel2 declares.
     */
    override fun obtainAttendanceComplement() = hrApi.obtainAttendanceComplement().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())
    override fun obtainAttendanceOvertime() = hrApi.obtainAttendanceOvertime().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    override fun obtainAttendanceRule() = hrApi.obtainAttendanceRule().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())
}
