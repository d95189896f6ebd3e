/*
 * Loads and saves one employee's shift schedule for a given year and month through the HR API.
 * Both calls pass the response through rxDataHelper and then recover errors with rxErrorHelper.
 * The presenter therefore gets the helper-processed payload or whatever the error helper resumes
 * with.
 */
package com.dravivex.ehr.module.hr.mvp.model.schedule

import api.HrApi
import app.util3.RxHelpers.rxDataHelper
import app.util3.RxHelpers.rxErrorHelper
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.ehr.module.hr.mvp.model.entity.EmployeeScheduleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.Schedule
import repository.RepositoryManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.hr.schedule.ScheduleContract

/**
 * Description:个人排班model
 */
@ActivityScope
class EmployeeScheduleModel @Inject constructor(
        repositoryManager: RepositoryManager, private val hrApi: HrApi) : BaseModel(repositoryManager), ScheduleContract.ScheduleModel {

    override fun getEmployeeScheduleToMonth(year: Int, month: Int, empId: String): Observable<EmployeeScheduleBean> {
        return hrApi.getEmployeeScheduleToMonth(year, month, empId)
                .compose(rxDataHelper())
                .onErrorResumeNext(rxErrorHelper())
    }

    override fun updateEmployeeScheduleToMonth(year: Int, month: Int, empId: String, schedules: MutableList<Schedule>): Observable<Any> {
        // The save request is a single EmployeeScheduleBean carrying year, month, employee id and
        // the whole schedule list. The caller's list is assigned by reference, not copied.
        val scheduleBean = EmployeeScheduleBean()
        scheduleBean.year = year
        scheduleBean.month = month
        scheduleBean.emp_id = empId
        scheduleBean.schedules = schedules
        return hrApi.updateEmployeeScheduleToMonth(scheduleBean)
                .compose(rxDataHelper())
                .onErrorResumeNext(rxErrorHelper())
    }
}
