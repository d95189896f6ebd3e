/*
 * Drives the view's state through one logout request. A logout-specific loading indicator is shown
 * on subscription, and loading is hidden on completion or on error. Errors are shown as a message,
 * preferring the API's display text.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.setting

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.account.PushLogoutContract.PushLogoutView

/**
 * 退出
 */
class LogoutObserver(private val mRootView: PushLogoutView) : Observer<BaseResp<Any>> {

    override fun onSubscribe(d: Disposable) {
        mRootView.showLogoutLoading()
    }

    override fun onNext(t: BaseResp<Any>) {
        // The response body is not inspected; any emission counts as success.
        mRootView.userLogoutSuccess()
    }

    override fun onError(e: Throwable) {
        mRootView.hideLoading()
        if (e is ApiException) {
            mRootView.showMessage(e.displayMessage)
        } else {
            mRootView.showMessage(e.message + "")
        }
    }

    override fun onComplete() {
        mRootView.hideLoading()
    }

}
