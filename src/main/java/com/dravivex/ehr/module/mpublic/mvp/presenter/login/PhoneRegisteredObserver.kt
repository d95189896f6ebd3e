/*
 * Reports whether a mobile number already has an account by passing only the bean's isMobileExists
 * flag to view.isRegistered. Loading is shown on subscribe and hidden on completion or error.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CheckPhoneRegisterBean

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import account.AccountLoginContract.AccountLoginView

class PhoneRegisteredObserver(private val view: AccountLoginView) : Observer<CheckPhoneRegisterBean> {
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: CheckPhoneRegisterBean) {
        view.isRegistered(t.isMobileExists)
    }

    /**
     * ApiException errors show displayMessage; others show message.toString(), which gives "null"
     * for a throwable with no message.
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
