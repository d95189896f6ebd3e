/*
 * Handles the password-reset response. Any successful BaseResp triggers resetPasswordSuccess
 * without its content being read, and errors are reported after loading is hidden.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import account.AccountLoginContract.AccountLoginView

class ResetPasswordObserver(private val view: AccountLoginView) : Observer<BaseResp<Any>> {
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: BaseResp<Any>) {
        view.resetPasswordSuccess()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        if (e is ApiException) {
            // Code 11414 also calls smsCodeInvalidation and then still goes on to showMessage, so
            // the view receives both calls.
            if (e.code == 11414)
                view.smsCodeInvalidation()
            view.showMessage(e.displayMessage)
        } else
            view.showMessage(e.message.toString())
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
