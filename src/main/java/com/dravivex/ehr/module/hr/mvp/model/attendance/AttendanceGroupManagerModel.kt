/*
 * Loads one page of attendance groups for the list screen from HrApi, with optional ordering, name
 * and attendance type filters.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import api.HrApi
import repository.RepositoryManager
import app.util3.RxHelpers
import attendance.contract.AttendanceGroupListContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupListBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@ActivityScope
class AttendanceGroupManagerModel @Inject constructor(mRepositoryManager: RepositoryManager, val hrApi : HrApi) : BaseModel(mRepositoryManager), AttendanceGroupListContract.AttendanceGroupListModel{

    /**
     * Here the page number comes before limit. The result also passes through rxObjectsHelper
     * after rxDataHelper, and the error handler comes last so it covers failures from both
     * transformers.
     */
    override fun getAttendanceGroupList(p : Int,limit : Int,order_by  : String?,name : String?,attendanceType : Int?): Observable<PageResp<List<AttendanceGroupListBean>>> {
        return hrApi.getAttendanceGroupList(p,limit,order_by,name,attendanceType)
            .compose(RxHelpers.rxDataHelper()).compose(RxHelpers.rxObjectsHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }


}
