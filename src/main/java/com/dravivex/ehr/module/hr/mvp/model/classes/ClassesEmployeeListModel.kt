/*
 * Fetches one page of ScheduleClassesEmployeeBean for ScheduleClassesContract. It passes date,
 * shiftId, page p, emp_name, attendance_type and order_by to HrApi unchanged, and each of these
 * except p may be null. Unlike the other models here, it adds RxHelpers.rxObjectsHelper after
 * rxDataHelper, and only then handles errors through rxErrorHelper.
 */
package com.dravivex.ehr.module.hr.mvp.model.classes

import api.HrApi
import app.classes.contract.ScheduleClassesContract
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleClassesEmployeeBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

@ActivityScope
class ClassesEmployeeListModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi)
    : BaseModel(repositoryManager), ScheduleClassesContract.ScheduleClassesEmployeeModel {

    override fun getScheduleClassesEmployee(date: String?, shiftId: String?, p: Int, emp_name: String?, attendance_type: Int?, order_by: String?): Observable<PageResp<MutableList<ScheduleClassesEmployeeBean>>> {
        return hrApi.getScheduleClassesEmployee(date, shiftId, p, emp_name, attendance_type, order_by).compose(RxHelpers.rxDataHelper())
                .compose(RxHelpers.rxObjectsHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
