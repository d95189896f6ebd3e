/*
 * Reports the push-enabled check to the settings view. Loading is shown on subscription and hidden
 * on completion or error. The received status is handed to the view, and errors become a message
 * that uses the API's display text when one is available.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.setting

import com.dravivex.common.sdk.entity.PushCheckOpenBean
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.account.PushLogoutContract.PushLogoutView

/**
 * 是否开起了消息推送
 */
class OpenCheckObserver(private val mRootView: PushLogoutView) : Observer<PushCheckOpenBean> {

    override fun onSubscribe(d: Disposable) {
        mRootView.showLoading()
    }

    override fun onNext(openBean: PushCheckOpenBean) {
        // When SettingPresenter also closed push, this still receives the check result from before
        // that close.
        mRootView.miPushCheckOpenSuccess(openBean)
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
