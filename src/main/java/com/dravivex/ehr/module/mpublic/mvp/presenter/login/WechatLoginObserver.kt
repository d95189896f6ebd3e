/*
 * Ends the WeChat login chain: company info goes to getCompanyInfoSuccess, and errors are routed
 * by ApiException code. Code 96 comes from WechatTokenConsumer when the check fails or no token
 * returns; it passes the original wechatCode to wechatNoBindPhone. Code 48 leads to
 * goRegisterCompleteSetting.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.http.exception.ApiException

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import account.AccountLoginContract.AccountLoginView

class WechatLoginObserver(
    private val view: AccountLoginView,
    private val presenter: LoginAndRegisterPresenter,
    private val wechatCode: String
) : Observer<CompanyInfo> {
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: CompanyInfo) {
        view.getCompanyInfoSuccess(t)
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        if (e is ApiException) {
            // Any other code shows displayMessage, and non-API errors show message.toString().
            when (e.code) {
                // 微信无手机号
                96 -> {
                    view.wechatNoBindPhone(wechatCode)
                }

                // 未加入公司
                48 -> {
                    view.goRegisterCompleteSetting()
                }

                else -> {
                    view.showMessage(e.displayMessage)
                }
            }
        } else
            view.showMessage(e.message.toString())
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
