/*
 * Shows one employee's monthly schedule on the view. Loading is shown on subscription and hidden
 * by onComplete or onError. The emitted bean is passed straight to the view, and a failure becomes
 * a message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.schedule

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.EmployeeScheduleBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.hr.schedule.ScheduleContract

/**
 * Describe: 获取员工月排班 observer
 */
class GetEmployeeScheduleObserver(val view: ScheduleContract.ScheduleView) : Observer<EmployeeScheduleBean> {
    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: EmployeeScheduleBean) {
        view.getEmployeeScheduleToMonthSuccess(t)
    }

    override fun onError(e: Throwable) {
        // Loading must be cleared here because onComplete does not run after an error.
        view.hideLoading()
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            // A null message becomes the text "null".
            view.showMessage(e.message + "")
        }
    }
}
