/*
 * Delivers company info to the login view through getCompanyInfoSuccess, showing loading on
 * subscribe and hiding it on completion or error.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.http.exception.ApiException

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import account.AccountLoginContract.AccountLoginView

class CompanyInfoObserver(private val view: AccountLoginView) : Observer<CompanyInfo> {
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    /**
     * Loading stays visible here and is hidden only when onComplete or onError follows.
     */
    override fun onNext(t: CompanyInfo) {
        view.getCompanyInfoSuccess(t)
    }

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
