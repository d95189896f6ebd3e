/*
 * Drives the view through a delete: loading is shown on subscribe, any emitted BaseResp triggers
 * delPartTimeSuccess without its contents being read, and loading is hidden on completion or
 * error.
 */
package com.dravivex.ehr.module.employee.mvp.presenter.job

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import employ.mvp.PartTimeJobContract
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class DelPartTimeObserver(private val view: PartTimeJobContract.PartTimeJobViewContract) : Observer<BaseResp<Any>> {
    override fun onComplete() {
        view.hideLoading()

    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: BaseResp<Any>) {
        view.delPartTimeSuccess()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // The ApiException display message is used when available, and otherwise the throwable's
        // message, or "null" if it has none.
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            view.showMessage(e.message + "")
        }
    }
}
