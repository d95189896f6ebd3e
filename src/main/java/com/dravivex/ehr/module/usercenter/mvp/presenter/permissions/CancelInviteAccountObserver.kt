/*
 * Gives the same view feedback as the again-invite observer, but for cancellation: loading shows
 * on subscribe, and each response fires the cancel-success callback.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AdminAccountUnderwayMvp

class CancelInviteAccountObserver(private val view: AdminAccountUnderwayMvp.InvitationView) :
    Observer<BaseResp<Any>> {

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // Rx delivers only one of onError or onComplete, so hideLoading runs once per request on
        // whichever path ends it.
        view.showMessage(if (e is ApiException) e.displayMessage else "${e.message}")
    }

    override fun onNext(t: BaseResp<Any>) {
        view.cancelInviteAccountSuccess()
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
