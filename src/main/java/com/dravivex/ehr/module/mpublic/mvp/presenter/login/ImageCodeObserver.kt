/*
 * Passes a loaded image code to the login view through getImageCodeSuccess, inside the view's
 * loading state. The presenter's getImageCode subscribes it, including the retry started by
 * SendVerificationCodeObserver.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import account.AccountLoginContract.AccountLoginView

class ImageCodeObserver(private val view: AccountLoginView) : Observer<VerificationCodeBean> {
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: VerificationCodeBean) {
        view.getImageCodeSuccess(t)
    }

    /**
     * Loading is hidden before the error is shown: an ApiException uses displayMessage, and
     * anything else uses its message text.
     */
    override fun onError(e: Throwable) {
        view.hideLoading()
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else
            view.showMessage(e.message.toString())
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
