/*
 * Maps the password-change request onto the view: loading is shown on subscribe, success is
 * reported on each response, and loading is hidden on completion or error. Errors show the API's
 * display message when one is available.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import account.ChangePasswordContract.ChangePasswordView

class ChangePasswordObserver(private val view: ChangePasswordView) : Observer<BaseResp<Any>> {

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: BaseResp<Any>) {
        view.changePasswordSuccess()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            // If message is null, appending "" produces the text "null".
            view.showMessage(e.message + "")
        }
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
