/*
 * Gives the attendance schedule screen a month overview, per-group statistics, group employee
 * statistics and schedule period settings, each fetched from HrApi as an RxJava Observable. All
 * four calls use the same pipeline: rxDataHelper on the response, then rxErrorHelper for any
 * failure.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import api.HrApi
import repository.RepositoryManager
import app.util3.RxHelpers
import app.hr.schedule.AttendanceScheduleContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupStatisticsBean
import com.dravivex.ehr.module.hr.mvp.model.entity.MonthOverviewBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SchedulePeriodsConfigBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@ActivityScope
class AttendanceScheduleModel @Inject constructor(repositoryManager : RepositoryManager, val hrApi : HrApi): BaseModel(repositoryManager),AttendanceScheduleContract.AttendanceModel{
    /**
     * year and month are nullable and go to HrApi unchanged; this method does no date checks.
     */
    override fun getMonthOverview(
        year: String?,
        month: String?
    ): Observable<MonthOverviewBean> =
        hrApi.getMonthOverview(year,month).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    /**
     * Both statistics calls declare a MutableList of the same bean type, so callers may change the
     * list they receive.
     */
    override fun getAttendanceGroupStatistics(): Observable<MutableList<AttendanceGroupStatisticsBean>> =  hrApi.getAttendanceGroupStatistics().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())


    override fun  getGroupEmpStatistics():Observable<MutableList<AttendanceGroupStatisticsBean>> = hrApi.getGroupEmpStatistics().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    override fun  getSchedulePeriodsConfig():Observable<SchedulePeriodsConfigBean> = hrApi.getSchedulePeriodsConfig().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

}
