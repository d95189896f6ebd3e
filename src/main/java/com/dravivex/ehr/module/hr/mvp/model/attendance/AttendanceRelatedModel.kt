/*
 * Fetches the configured attendance addresses and Wi-Fi entries through HrApi, running each
 * response through rxDataHelper and sending failures to rxErrorHelper.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import api.HrApi
import repository.RepositoryManager
import app.util3.RxHelpers
import attendance.contract.AttendanceLocationContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class AttendanceRelatedModel @Inject constructor(repositoryManager: RepositoryManager, val hrApi : HrApi) : BaseModel(repositoryManager), AttendanceLocationContract.AttendanceLocationModel {
    /**
     * Both calls pass the fixed arguments 1 and 999 to HrApi, so callers cannot choose these
     * values.
     */
    override fun obtainAttendanceAddress() = hrApi.obtainAttendanceAddress(1, 999).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    override fun obtainAttendanceWifi() = hrApi.obtainAttendanceWifi(1, 999).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())
}
