/*
 * Sends create, update and delete requests for attendance groups and fetches one group's detail,
 * each through HrApi as an RxJava Observable. Every call runs the response through rxDataHelper
 * and sends failures to rxErrorHelper; no state is held between calls.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import api.HrApi
import repository.RepositoryManager
import app.util3.RxHelpers
import attendance.contract.AttendanceGroupContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupDetailBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@ActivityScope
class AttendanceGroupAddAndEditModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi : HrApi) :
    BaseModel(repositoryManager), AttendanceGroupContract.AttendanceGroupModel {
    override fun addAttendanceGroup(detailBean: AttendanceGroupRquestBody): Observable<Any> =
        hrApi.addAttendanceGroup(detailBean).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    /**
     * The write calls are typed Observable<Any>, so callers learn only whether the call succeeded
     * or failed, not a typed result.
     */
    override fun deleteAttendanceGroup(groupId: String): Observable<Any> =
        hrApi.deleteAttendanceGroup(groupId).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    /**
     * groupId selects the group to change, and the body uses the same request type as
     * addAttendanceGroup to carry the new values.
     */
    override fun updateAttendanceGroup(
        groupId: String,
        detailBean: AttendanceGroupRquestBody
    ): Observable<Any> =
        hrApi.updateAttendanceGroup(groupId,detailBean).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    override fun getAttendanceGroupDetail(groupId: String): Observable<AttendanceGroupDetailBean> =
        hrApi.getAttendanceGroupDetail(groupId).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())


}
