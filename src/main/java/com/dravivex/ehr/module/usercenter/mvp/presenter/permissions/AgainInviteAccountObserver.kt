/*
 * Turns the again-invite response stream into view feedback: loading shows on subscribe and hides
 * on the terminal event, errors appear as a message, and each response reports success.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AdminAccountUnderwayMvp

class AgainInviteAccountObserver(private val view: AdminAccountUnderwayMvp.InvitationView) :
    Observer<BaseResp<Any>> {

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // Errors that are not ApiException show their raw message, which prints as "null" when
        // absent.
        view.showMessage(if (e is ApiException) e.displayMessage else "${e.message}")
    }

    override fun onNext(t: BaseResp<Any>) {
        view.againInviteAccountSuccess()
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
