/*
 * Fetches schedule overview data from the HR API in two shapes: a paged month view (landscape)
 * keyed by year and month, and a list for one date (portrait). Each request goes through
 * rxDataHelper and then onErrorResumeNext with rxErrorHelper. The model keeps no state between
 * calls.
 */
package com.dravivex.ehr.module.hr.mvp.model.schedule

import api.HrApi
import app.util3.RxHelpers.rxDataHelper
import app.util3.RxHelpers.rxErrorHelper
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean
import repository.RepositoryManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.hr.schedule.ScheduleOverviewContract

/**
 * Description:排班-明细
 */
@ActivityScope
class ScheduleOverviewModel @Inject constructor(
        repositoryManager: RepositoryManager, private val hrApi: HrApi) : BaseModel(repositoryManager), ScheduleOverviewContract.ScheduleOverviewModel {

    /**
     * Arguments are forwarded in the API's order, with p before attendanceType and emp_name and
     * limit last. A null attendanceType or emp_name is passed through unchanged.
     */
    override fun getScheduleOverviewLandscape(year: String, month: String, p: Int,attendanceType:Int?,emp_name:String?, limit: Int): Observable<PageResp<ScheduleOverviewLandscapeBean>> {
        return hrApi.getScheduleOverviewLandscape(year, month, p,attendanceType,emp_name, limit)
                .compose(rxDataHelper())
                .onErrorResumeNext(rxErrorHelper())
    }

    override fun getScheduleOverviewPortrait(date: String): Observable<List<ScheduleOverviewPortraitBean>> {
        return hrApi.getScheduleOverviewPortrait(date)
                .compose(rxDataHelper())
                .onErrorResumeNext(rxErrorHelper())
    }
}
