/*
 * Ends the registration chain started in registerUser. It delivers company info to the view and
 * turns an ApiException with code 48 into goRegisterCompleteSetting rather than a message.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.http.exception.ApiException

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import account.AccountLoginContract.AccountLoginView

class RegisterUserObserver(private val view: AccountLoginView) : Observer<CompanyInfo> {
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: CompanyInfo) {
        view.getCompanyInfoSuccess(t)
    }

    /**
     * Other ApiException codes show displayMessage and non-API errors show their message text;
     * loading is hidden first in every case.
     */
    override fun onError(e: Throwable) {
        view.hideLoading()
        if (e is ApiException) {
            if (e.code == 48){
                view.goRegisterCompleteSetting()
            }else
                view.showMessage(e.displayMessage)
        } else
            view.showMessage(e.message.toString())
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
