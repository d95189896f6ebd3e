/*
 * Receives the outcome of sendVerificationCode, either a sent SMS code or an image-code bean, and
 * passes it to sendVerificationCodeSuccess. On failure it calls sendVerificationCodeFail. For
 * ApiException code 1059003 it asks the view to reload and calls presenter.getImageCode, which
 * subscribes ImageCodeObserver.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import account.AccountLoginContract.AccountLoginView

class SendVerificationCodeObserver(
    private val view: AccountLoginView,
    private val presenter: LoginAndRegisterPresenter,
    private val checkCaptcha: Boolean,//是否校验图形验证码
    private val mobile: String,
    private val scene: String,
    private val captchaFlag: Boolean?,
    private val captchaToken: String?,
    private val imageCode: String?,
    private val needImageCode: Boolean//是否需要图形验证码
) : Observer<VerificationCodeBean> {

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: VerificationCodeBean) {
        view.sendVerificationCodeSuccess(t)
    }


    /**
     * sendVerificationCodeFail runs before any branch, so the view always hears of the failure. In
     * the 1059003 case no message is shown.
     */
    override fun onError(e: Throwable) {
        view.hideLoading()
        view.sendVerificationCodeFail()
        if (e is ApiException) {
            if (e.code == 1059003) {
                view.reloadImageCode()
                presenter.getImageCode()
            } else
                view.showMessage(e.displayMessage)
        } else
            view.showMessage(e.message.toString())
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
