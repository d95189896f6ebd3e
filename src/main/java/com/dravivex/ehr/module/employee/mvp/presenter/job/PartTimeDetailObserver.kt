/*
 * Shows loading when the detail request is subscribed, sends the loaded PartTimeDetailBean to
 * getPartTimeDetailSuccess, and hides loading on completion or error.
 */
package com.dravivex.ehr.module.employee.mvp.presenter.job

import com.dravivex.common.sdk.entity.PartTimeDetailBean
import com.dravivex.common.sdk.http.exception.ApiException
import employ.mvp.PartTimeJobContract
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class PartTimeDetailObserver(private val view: PartTimeJobContract.PartTimeJobViewContract) : Observer<PartTimeDetailBean> {
    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()

    }

    override fun onNext(t: PartTimeDetailBean) {
        view.getPartTimeDetailSuccess(t)
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // An ApiException shows its display message, and any other throwable shows its own
        // message, which reads "null" when absent.
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            view.showMessage(e.message + "")
        }
    }
}
