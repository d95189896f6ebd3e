/*
 * Drives the view for a disable, enable or remove request: loading shows on subscribe and hides on
 * completion or error, and errors are shown as a message.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AdminAccountSettingContract.AdminAccountSettingView

internal class OperationAdminObserver constructor(
    private val mView: AdminAccountSettingView,
    private val presenter: AdminAccountSettingPresenter, private val type: Int, private val id: String
) : Observer<BaseResp<Any>> {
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

    override fun onNext(baseResp: BaseResp<Any>) {
        // Passes back the operation code given to the presenter, so the view can tell which action
        // succeeded, for example 3 for removal.
        mView.operationAdminSuccess(type)
    }
}
