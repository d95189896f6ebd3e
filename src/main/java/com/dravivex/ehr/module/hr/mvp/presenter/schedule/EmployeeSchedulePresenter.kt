/*
 * Fetches or saves one employee's schedule for a given year and month. Each result is routed to a
 * dedicated observer that drives the schedule view. Both chains apply the shared scheduler
 * transform and lifecycle-bound disposal but no error-resume step, so the observers' onError
 * receives errors as the chain emits them.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.schedule

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.ehr.module.hr.mvp.model.entity.Schedule
import javax.inject.Inject
import app.hr.schedule.ScheduleContract

/**
 * Describe: 员工排班 presenter
 */
@ActivityScope
class EmployeeSchedulePresenter @Inject constructor(view: ScheduleContract.ScheduleView?, model: ScheduleContract.ScheduleModel) :
    BasePresenter<ScheduleContract.ScheduleView, ScheduleContract.ScheduleModel>(view, model), ScheduleContract.SchedulePresenterContract {

    /**
     * Nothing is requested while the view is null, and the view must be a LifecycleOwner or the
     * cast throws.
     */
    override fun getEmployeeScheduleToMonth(year: Int, month: Int, empId: String) {
        mView?.let {
            mModel.getEmployeeScheduleToMonth(year, month, empId)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(it as LifecycleOwner)
                    .subscribe(GetEmployeeScheduleObserver(it))
        }
    }

    /**
     * The schedules list is passed to the model as given, together with the same year, month and
     * empId key used for fetching.
     */
    override fun updateEmployeeScheduleToMonth(year: Int, month: Int, empId: String, schedules: MutableList<Schedule>) {
        mView?.let {
            mModel.updateEmployeeScheduleToMonth(year, month, empId, schedules).compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(it as LifecycleOwner)
                    .subscribe(UpdateEmployeeScheduleObserver(it))
        }
    }
}
