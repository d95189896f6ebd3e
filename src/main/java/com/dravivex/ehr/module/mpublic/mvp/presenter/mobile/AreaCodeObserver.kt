/*
 * Passes the result of the area-code list request to the selection view. Each emitted list goes to
 * the view's completion callback, and any error becomes a failure message. Subscription and
 * completion are ignored.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.mobile

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeMultipleBean
import contract.SelectCountryCodeContract.SelectCountryCodeView
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class AreaCodeObserver(private val view: SelectCountryCodeView) : Observer<List<SelectCountryCodeMultipleBean>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: List<SelectCountryCodeMultipleBean>) {
        view.getAreaCodeListComplete(t)
    }

    override fun onError(e: Throwable) {
        if (e is ApiException) {
            view.getAreaCodeListFail(e.displayMessage)
        } else {
            // Concatenation turns a null message into the text "null" instead of passing null.
            view.getAreaCodeListFail(e.message + "")
        }
    }

    override fun onComplete() {
    }
}
