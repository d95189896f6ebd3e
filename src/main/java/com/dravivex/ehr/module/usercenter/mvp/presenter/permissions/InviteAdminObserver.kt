/*
 * Drives the view for an invite request: loading shows on subscribe and hides on completion or
 * error. Each emitted item calls inviteAdminAccountSuccess whatever its content. Errors show an
 * ApiException's display message, or the raw message for any other error.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AdminAccountSettingContract.AdminAccountSettingView

internal class InviteAdminObserver constructor(private val mView: AdminAccountSettingView) :
    Observer<Any> {
    override fun onComplete() {
        mView.hideLoading()
    }

    override fun onError(e: Throwable) {
        mView.hideLoading()
        mView.showMessage(if (e is ApiException) e.displayMessage else "${e.message}")
    }

    override fun onSubscribe(d: Disposable) {
        mView.showLoading()
    }

    override fun onNext(t: Any) {
        mView.inviteAdminAccountSuccess()
    }
}
