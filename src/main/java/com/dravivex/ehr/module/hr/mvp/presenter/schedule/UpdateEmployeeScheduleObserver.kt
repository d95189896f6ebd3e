/*
 * Reports the outcome of saving an employee's monthly schedule. The loading indicator is managed
 * as in the fetch observer. Any emitted value counts as success.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.schedule

import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.hr.schedule.ScheduleContract

/**
 * Describe: 更新员工月排班 observer
 */
class UpdateEmployeeScheduleObserver(val view: ScheduleContract.ScheduleView) : Observer<Any> {
    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: Any) {
        view.updateEmployeeScheduleToMonthSuccess()
    }

    override fun onError(e: Throwable) {
        // Loading is cleared first because no onComplete follows an error.
        view.hideLoading()
        if (e is ApiException) {
            // Failures go to a dedicated fail callback rather than showMessage; a null message
            // arrives as the text "null".
            view.updateEmployeeScheduleToMonthFail(e.displayMessage)
        } else {
            view.updateEmployeeScheduleToMonthFail(e.message + "")
        }
    }
}
