/*
 * Mirrors the other part-time observers for editing: loading is shown on subscribe and hidden on
 * completion or error, and the updated PartTimeDetailBean is passed to the view's updatePartTime.
 */
package com.dravivex.ehr.module.employee.mvp.presenter.job

import com.dravivex.common.sdk.entity.PartTimeDetailBean
import com.dravivex.common.sdk.http.exception.ApiException
import employ.mvp.PartTimeJobContract
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class UpdatePartTimeObserver(private val view: PartTimeJobContract.PartTimeJobViewContract) : Observer<PartTimeDetailBean> {
    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: PartTimeDetailBean) {
        view.updatePartTime(t)
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // The error text comes from ApiException.displayMessage, or else from the throwable's
        // message, with a null message shown as "null".
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            view.showMessage(e.message + "")
        }
    }
}
