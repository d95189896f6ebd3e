/*
 * Relays the add-part-time result to the view: loading is shown on subscribe, the returned detail
 * goes to addPartTimeSuccess, and loading is hidden on completion or error.
 */
package com.dravivex.ehr.module.employee.mvp.presenter.job

import com.dravivex.common.sdk.entity.PartTimeDetailBean
import com.dravivex.common.sdk.http.exception.ApiException
import employ.mvp.PartTimeJobContract
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class AddPartTimeObserver(private val view: PartTimeJobContract.PartTimeJobViewContract) : Observer<PartTimeDetailBean> {
    override fun onComplete() {
        view.hideLoading()

    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()

    }

    override fun onNext(t: PartTimeDetailBean) {
        view.addPartTimeSuccess(t)
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // An ApiException supplies its display message; any other error shows its own message, and
        // a null message becomes the text "null".
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            view.showMessage(e.message + "")
        }

    }
}
