/*
 * Runs the requests behind the account screens by calling the model's Rx observables and
 * subscribing one observer to each request. Every method that issues a request does nothing when
 * mView is null. Otherwise it casts the view to LifecycleOwner for ehrAutoDispose. loginUser,
 * registerUser and checkWechatLogin share one chain: a consumer checks the first response on the
 * main thread and may throw, then work moves to io for the privacy-policy update and the company
 * lookup. sendVerificationCode chooses between sending an SMS code and fetching an image code.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import stat.BaiduStatHelper

import account.AccountLoginContract.AccountLoginModel
import account.AccountLoginContract.AccountLoginPresenter
import account.AccountLoginContract.AccountLoginView

import app.util3.RxHelpers
import app.util3.ehrAutoDispose

import mpublic.login.di.CaptchaFlagMapper

/**
 * Describe: 登录注册p层
 */
@ActivityScope
class LoginAndRegisterPresenter @Inject constructor(view: AccountLoginView?, model: AccountLoginModel) :
    BasePresenter<AccountLoginView?, AccountLoginModel>(view, model), AccountLoginPresenter {

    override fun checkVerificationCode(mobile: String, scene: String, verifyCode: String) {
        // The cast throws ClassCastException if the view does not also implement LifecycleOwner;
        // each request method below follows this pattern.
        mView?.let {
            mModel.checkVerificationCode(mobile, scene, verifyCode)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(CheckVerificationCodeObserver(it))
        }
    }

    override fun checkWechatLogin(code: String) {
        mView?.let {
            // WechatTokenConsumer either stores the token or throws. A throw skips both flatMaps,
            // so updatePrivacyPolicyStatus and getCompanyInfo run only when the check passed, a
            // token came back and that token has a company number.
            mModel.checkWechatLogin(code)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(WechatTokenConsumer).observeOn(
                    Schedulers.io()
                ).flatMap { mModel.updatePrivacyPolicyStatus() }
                .flatMap { mModel.getCompanyInfo() }
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(WechatLoginObserver(it, this, code))
        }
    }

    override fun getCompanyInfo() {
        mView?.let {
            mModel.getCompanyInfo()
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(CompanyInfoObserver(it))
        }
    }

    /**
     * SendVerificationCodeObserver also calls this after a send fails with code 1059003, so the
     * view gets a fresh image code.
     */
    override fun getImageCode() {
        mView?.let {
            mModel.getImageCode()
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(ImageCodeObserver(it))
        }
    }

    override fun isPhoneRegistered(mobile: String) {
        mView?.let {
            mModel.isPhoneRegistered(mobile)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(PhoneRegisteredObserver(it))
        }
    }

    override fun loginUser(mobile: String, password: String?, verifycode: String?, wechatCode: String?) {
        mView?.let {
            // LoginUserConsumer runs on the main thread because it may call view.loginSuccess.
            // When it throws for an empty company number or an inactive account, both flatMaps are
            // skipped and the error passes through rxErrorHelper to LoginUserObserver.
            mModel.loginUser(mobile, password, verifycode, wechatCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(LoginUserConsumer(it))
                .observeOn(Schedulers.io())
                .flatMap { mModel.updatePrivacyPolicyStatus() }
                .flatMap {
                    // The privacy-policy result is ignored; only this company info is emitted to
                    // the observer.
                    mModel.getCompanyInfo()
                }
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(LoginUserObserver(it))
        }
    }

    override fun registerUser(mobile: String, verifyCode: String, wechatCode: String?) {
        mView?.let {
            // Builds the same chain as loginUser, but RegisterUserConsumer does the check, using
            // the identical company-number and activation rule.
            mModel.registerUser(mobile, verifyCode, wechatCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RegisterUserConsumer(it))
                .observeOn(Schedulers.io())
                .flatMap { mModel.updatePrivacyPolicyStatus() }
                .flatMap {
                    mModel.getCompanyInfo()
                }
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(RegisterUserObserver(it))
        }
    }

    override fun resetPassword(verifiedToken: String, newPassword: String, newPasswordRepeated: String) {
        mView?.let {
            mModel.resetPassword(verifiedToken, newPassword, newPasswordRepeated)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(ResetPasswordObserver(it))
        }
    }

    override fun sendVerificationCode(
        checkCaptcha: Boolean,//是否校验图形验证码
        needImageCode: Boolean,//是否需要图形验证码
        mobile: String,
        scene: String,
        captchaFlag: Boolean?,
        captchaToken: String?,
        imageCode: String?
    ) {
        // The parenthesised if-expression picks one observable. Both branches have to emit
        // VerificationCodeBean because the same SendVerificationCodeObserver receives whichever
        // one runs.
        mView?.let {
            (if (checkCaptcha) {
                // With checkCaptcha, the server is asked first. If bean.isIs_captcha is false, the
                // SMS code is sent at once; otherwise an image code is fetched and mapped by
                // CaptchaFlagMapper.INSTANCE.
                mModel.checkIsGraphicValidcode().flatMap { bean ->
                    if (!bean.isIs_captcha) {
                        mModel.sendVerificationCode(mobile, scene, captchaFlag, captchaToken, imageCode)
                    } else {
                        mModel.getImageCode().map(CaptchaFlagMapper.INSTANCE)
                    }
                }
            } else {
                // TextUtils.isEmpty is also true for null. So needImageCode=true with imageCode
                // null or "" fetches an image code that ImageCodeCaptchaMapper flags
                // isIs_captcha=true, while imageCode "ab12" or needImageCode=false sends the SMS
                // code.
                if (needImageCode && TextUtils.isEmpty(imageCode))
                    mModel.getImageCode().map(ImageCodeCaptchaMapper)
                else mModel.sendVerificationCode(mobile, scene, captchaFlag, captchaToken, imageCode)
            })
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(
                    SendVerificationCodeObserver(
                        it,
                        this,
                        checkCaptcha,
                        mobile,
                        scene,
                        captchaFlag,
                        captchaToken,
                        imageCode,
                        needImageCode
                    )
                )
        }
    }

    override fun setBaiduTrackFlag(context: Context, hasUserProtocol: Boolean) {
        // Does not touch mView. It passes the consent flag to BaiduStatHelper, then logs the test
        // device id under the BaiduMobStat tag.
        BaiduStatHelper.setAuthorizedState(context, hasUserProtocol)
        Log.d(
            "BaiduMobStat", " : " + BaiduStatHelper.getTestDeviceId(context)
        )
    }
}
