/*
 * Drives the phone verification-code screen for SMS login or registration, the WeChat login or
 * registration flow, and password reset, with the mode taken from the launching intent. The phone
 * number and area code come from the cache store and are joined into one mobile string, with the
 * area code dropped when it is "+86". That string goes to the presenter along with the typed code,
 * and the presenter's callbacks on this view then update the screen or move on. A send can come
 * back asking for an image captcha; the screen then reveals the captcha field and stores its hash
 * key, and both are fed into the next request. A successful send starts a 60-second countdown that
 * keeps the resend control disabled and also gates the voice-code link.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.eltafen.common.architecture.integration.AppManager
import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.edit.EhrInputView
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.entity.LoginBean
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean
import com.dravivex.ehr.module.mpublic.mvp.presenter.login.LoginAndRegisterPresenter

import com.jakewharton.rxbinding4.widget.textChanges

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

import storage.KeyValueStore

import toast.ToastUtils

import app.di.AppComponent
import app.util3.AppUtils
import app.util3.DepManageManager
import app.util3.PermissionChecker
import app.util3.ValidatorUtils
import account.AccountLoginContract
import push.PushUtil
import app.di.component.ComponentFactory
import app.helper.ImageLoader2

/**
 * Implements the account login view so the injected presenter can report send, captcha, login and
 * verification results back to this screen.
 */
class LoginSmsActivity : BaseEhrMvpActivity<LoginAndRegisterPresenter>(), AccountLoginContract.AccountLoginView {

    /**
     * Mode of the screen: 1 for SMS login or registration, 2 for the WeChat flow, 3 for password
     * reset, as the titles and page names below show; a missing extra means 1.
     */
    private val startType by lazy { intent.getIntExtra("startType", 1) }
    /**
     * When true the number is treated as registered: sends use type "login" and the next step
     * calls loginUser. When false they use "register" and call registerUser.
     */
    private val isRegister by lazy { intent.getBooleanExtra("is_register", false) }
    /**
     * Only used in mode 2; empty when the extra is absent.
     */
    private val wechatCode by lazy { intent.getStringExtra("wechatCode") ?: "" }

    /**
     * Read once on first use; the submit and send paths re-read the phone number from the store
     * instead of using the lazy value.
     */
    private val areaCode by lazy { KeyValueStore.CacheStore.decodeString("login_phone_areacode") }
    private val phone by lazy { KeyValueStore.CacheStore.decodeString("login_phone") }

    /**
     * Kept so onDestroy can stop the running countdown; each new countdown replaces it.
     */
    private var smsDisposable: Disposable? = null
    private var pendingFlag = false

    /**
     * Passed to the presenter on each send. It is set from the last response's captcha flag and
     * cleared when that response already delivered a captcha to solve.
     */
    private var nextNeedImageCode = false
    /**
     * True until the first successful send response; passed to the presenter with every request.
     */
    private var firstRequest = true
    /**
     * Hash key of the last loaded captcha image, sent with the typed answer so the two can be
     * matched; empty until a captcha arrives.
     */
    private var graphicsHashKey = ""

    companion object {
        /**
         * Opens the screen in mode 1 or the given mode. run returns the Intent from the last
         * putExtra, which is what startActivity receives.
         */
        fun start(context: Context, isRegister: Boolean, startType: Int = 1) = context.startActivity(Intent(context, LoginSmsActivity::class.java).run {
            putExtra("startType", startType)
            putExtra("is_register", isRegister)
        })

        /**
         * WeChat variant: always mode 2, and it carries the code that loginUser or registerUser
         * later receives.
         */
        fun start(context: Context, isRegister: Boolean, wechatCode: String) = context.startActivity(Intent(context, LoginSmsActivity::class.java).run {
            putExtra("startType", 2)
            putExtra("wechatCode", wechatCode)
            putExtra("is_register", isRegister)
        })
    }

    /**
     * Injects the presenter and other dependencies; every presenter call below relies on this
     * having run.
     */
    override fun setupActivityComponent(component: AppComponent) {
        ComponentFactory
            .builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    override fun layout(): Any = R.layout.pub_activity_login_sms

    override fun initView(savedInstanceState: Bundle?) {
        setupVoiceCodeText()
        bindListeners()
    }

    /**
     * Sets up the voice-code link, the subtitle holding the phone number, and the titles and
     * button text for each mode.
     */
    private fun setupVoiceCodeText() {
        val text = getString(R.string.pub_voice_code_hint)
        // Both spans cover the text from the first occurrence of the voice-code word to the end of
        // the hint, so only that tail is coloured and tappable.
        val builder = SpannableString(text)
        // 显示颜色
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c0BB27A)), text.indexOf(getString(R.string.pub_voice_code)), text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 点击事件
        builder.setSpan(object : ClickableSpan() {
            // An enabled SMS button means no countdown is running, so the voice request goes out.
            // Otherwise the seconds left, stored in the tag, are shown; for example, tag 42 gives
            // a toast built with 42. Before any countdown the tag is null and nothing is shown.
            override fun onClick(widget: View) {
                if (findViewById<EhrInputView>(R.id.pubEivSmsCode).rightTextView.isEnabled) {
                    sendCode(true)
                } else {
                    val count = findViewById<TextView>(R.id.pubTvVoiceCode).tag
                    if (count is Number) {
                        ToastUtils.show(getString(R.string.pub_enabled_get_sms_hint, count))
                    }
                }
            }

            // Keeps the colour from the ForegroundColorSpan but removes the default link
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, text.indexOf(getString(R.string.pub_voice_code)), text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent highlight
        // hides the press background.
        findViewById<TextView>(R.id.pubTvVoiceCode).highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        findViewById<TextView>(R.id.pubTvVoiceCode).movementMethod = LinkMovementMethod.getInstance()

        findViewById<TextView>(R.id.pubTvVoiceCode).text = builder
        // For example, area code "+852" with phone "12345678" shows "+852 12345678", while "+86"
        // shows only the bare number.
        findViewById<TextView>(R.id.pubTvTopSubtitle).text = getString(R.string.pub_login_register_subtitle, "${if ("+86" == areaCode) "" else "$areaCode "}$phone")

        findViewById<Button>(R.id.pubBtnNext).setText(R.string.pub_next_step)
        findViewById<TextView>(R.id.pubTvPasswordLogin).visibility = View.GONE
        // The password-login link appears only in mode 1 for a registered number; in mode 2 a
        // registered number relabels the next button as WeChat binding.
        if (startType == 1) {
            if (isRegister) {
                findViewById<TextView>(R.id.pubTvTopTitle).setText(R.string.pub_sms_code_login)
                findViewById<TextView>(R.id.pubTvPasswordLogin).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.pubTvTopTitle).setText(R.string.pub_input_sms_code)
            }
        } else if (startType == 2) {
            findViewById<TextView>(R.id.pubTvTopTitle).setText(if (isRegister) R.string.pub_input_sms_code_hint else R.string.pub_first_register)
            if (isRegister) {
                findViewById<Button>(R.id.pubBtnNext).setText(R.string.pub_binding_wechat)
            }
        } else if (startType == 3) {
            findViewById<TextView>(R.id.pubTvTopTitle).setText(R.string.pub_reset_password)
        }
    }

    private fun bindListeners() {

        // Tapping the captcha field's right side asks for a fresh image, which comes back through
        // getImageCodeSuccess.
        findViewById<EhrInputView>(R.id.pubEivGraphicsCode).setOnClickListener(object : EhrInputView.RightOnClickListener {
            override fun onClick(view: View) {
                presenter.getImageCode()
            }
        })

        // The button is disabled before sending so repeated taps cannot fire duplicate requests;
        // the send callbacks or the end of the countdown turn it back on.
        findViewById<EhrInputView>(R.id.pubEivSmsCode).setOnClickListener(object : EhrInputView.RightOnClickListener {
            override fun onClick(view: View) {
                findViewById<EhrInputView>(R.id.pubEivSmsCode).rightTextView.isEnabled = false
                sendCode(false)

            }
        })

        // Switches to password login in mode 1 and closes this screen.
        findViewById<TextView>(R.id.pubTvPasswordLogin).setOnClickListener {
            LoginPasswordActivity.start(this, 1)
            finish()
        }

        //监听短信验证码、图形验证码输入框，控制下一步按钮是否可点击
        Observable.combineLatest(
            findViewById<EhrInputView>(R.id.pubEivSmsCode).edittext.textChanges().observeOn(AndroidSchedulers.mainThread()).map { it.toString() },
            findViewById<EhrInputView>(R.id.pubEivGraphicsCode).edittext.textChanges().observeOn(AndroidSchedulers.mainThread()).map { it.toString() },
            BiFunction<String, String, Boolean>
            { t1: String, t2: String ->
                if (findViewById<EhrInputView>(R.id.pubEivGraphicsCode).visibility == View.VISIBLE) {
                    // The captcha field's visibility is read each time either text changes, so the
                    // captcha answer is required only while that field is shown.
                    !TextUtils.isEmpty(t1) && ValidatorUtils.checkPasswordLength2(t1) && !TextUtils.isEmpty(t2)
                } else {
                    !TextUtils.isEmpty(t1) && ValidatorUtils.checkPasswordLength2(t1)
                }
            })
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                // textChanges starts with the current text, so the button state is set as soon as
                // this binds, and AutoDispose ends the subscription with the lifecycle.
                findViewById<Button>(R.id.pubBtnNext).isEnabled = it
            })

        // Builds the mobile string the same way as sendCode and routes the code by mode. Modes 1
        // and 2 go to loginUser or registerUser, with mode 2 adding the WeChat code; mode 3 goes
        // to checkVerificationCode with the "reset_password" purpose.
        findViewById<Button>(R.id.pubBtnNext).setOnClickListener {
            val smsCode = findViewById<EhrInputView>(R.id.pubEivSmsCode).getText()

            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show(R.string.pub_input_sms_code_hint)
                return@setOnClickListener
            }

            // Read fresh from the store rather than from the lazy phone value.
            val loginPhone = KeyValueStore.CacheStore.decodeString("login_phone")

            if (startType == 1) {
                // Records SMS as the login method, only in mode 1.
                KeyValueStore.CacheStore.encode("login_way", "sms")
                if (isRegister) {
                    presenter.loginUser(
                        "${if ("+86" != areaCode) "$areaCode " else ""}$loginPhone",
                        null, smsCode
                    )
                } else {
                    presenter.registerUser(
                        "${if ("+86" != areaCode) "$areaCode " else ""}$loginPhone",
                        smsCode
                    )
                }
            } else if (startType == 2) {

                if (isRegister) {
                    //登录
                    presenter.loginUser(
                        "${if ("+86" != areaCode) "$areaCode " else ""}$loginPhone",
                        null, smsCode, wechatCode
                    )
                } else {
                    //注册
                    presenter.registerUser(
                        "${if ("+86" != areaCode) "$areaCode " else ""}$loginPhone",
                        smsCode, wechatCode)
                }
            } else if (startType == 3) {
                // 校验提交
                presenter.checkVerificationCode(
                    "${if ("+86" != areaCode) "$areaCode " else ""}$loginPhone",
                    "reset_password", smsCode
                )
            }
        }

    }

    /**
     * Bounds are set to the drawable's minimum size, which setCompoundDrawables needs in order to
     * draw it; the result is nullable, and setBounds is skipped when it is null.
     */
    fun getCheckImg(): Drawable? {
        var drawable = ContextCompat.getDrawable(this, R.drawable.icon_check_true)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    fun getUnCheckImg(): Drawable? {
        var drawable = ContextCompat.getDrawable(this, R.drawable.icon_check_false)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    override fun getTitleId(): Int {
        return R.id.pubTitle
    }

    /**
     * Name reported for the current mode. In mode 1 a false isRegister maps to the registration
     * page name and a true one to the code-login page name.
     */
    override fun getPageName(): String {
        return if (startType == 1) {
            if (!isRegister) "注册-输入验证码页面" else "验证码登录页面"
        } else if (startType == 2) {
            if (isRegister) "微信登录-输入验证码绑定微信页面" else "微信登录-请先注册账号页面"
        } else if (startType == 3) {
            "忘记密码页面"
        } else {
            "验证码登录页面"
        }
    }

    /**
     * Saves the session with company info built from the login response, then loads permissions,
     * departments and push registration. In this file the screen is left from
     * getCompanyInfoSuccess, goRegisterCompleteSetting or checkVerificationCodeSuccess, not here.
     */
    override fun loginSuccess(loginBean: LoginBean) {
        val companyInfo = CompanyInfo()
        companyInfo.fullname = loginBean.name
        companyInfo.companyNo = loginBean.company_no
        AppUtils.loginSuccess(loginBean, companyInfo)
        PermissionChecker.getInstance().getAccountPermission()
        DepManageManager.getInstance().initDepManage()
        PushUtil.login()
    }

    /**
     * Saves the session again with the cached access token and the final company info, and opens
     * the main screen by its route. It then asks AppManager to close activities by the main
     * activity class name and closes this one.
     */
    override fun getCompanyInfoSuccess(companyInfo: CompanyInfo) {
        AppUtils.loginSuccess(KeyValueStore.CacheStore.decodeString("access_token"), companyInfo)
        ARouter.getInstance().build("/old/public/MainActivity").navigation()
        AppManager.getAppManager().killAll("com.dravivex.ehr.ui.MainActivity")
        finish()
    }

    /**
     * Any open password screen is closed before a new one opens in mode 3 with the verified token;
     * the code field is cleared, so coming back here needs a new code.
     */
    override fun checkVerificationCodeSuccess(verificationCodeBean: VerificationCodeBean) {
        AppManager.getAppManager().killActivity(LoginPasswordActivity::class.java)
        LoginPasswordActivity.start(this, 3, verificationCodeBean.verifiedToken)
        findViewById<EhrInputView>(R.id.pubEivSmsCode).setContentText("")
    }

    override fun goRegisterCompleteSetting() {
        PerfectInformationActivity.start(this, wechatCode)
    }

    /**
     * Either the server asks for a captcha first, or the code was sent and the countdown begins.
     */
    override fun sendVerificationCodeSuccess(verificationCodeBean: VerificationCodeBean) {
        firstRequest = false
        // The captcha case re-enables the button, shows the captcha field and loads the returned
        // image; no countdown starts and the SMS field keeps its text.
        if (verificationCodeBean.isIs_captcha && !TextUtils.isEmpty(verificationCodeBean.hashKey)) {
            findViewById<EhrInputView>(R.id.pubEivSmsCode).rightTextView.isEnabled = true
            nextNeedImageCode = false
            findViewById<EhrInputView>(R.id.pubEivGraphicsCode).visibility = View.VISIBLE
            ToastUtils.show(R.string.pub_input_graphics_code_hint)
            getImageCodeSuccess(verificationCodeBean)
            return
        }
        // Remembers whether the server flagged a captcha for the next send.
        nextNeedImageCode = verificationCodeBean.isIs_captcha
        findViewById<EhrInputView>(R.id.pubEivSmsCode).setContentText("")
        //获取短信验证码成功
        ToastUtils.show(R.string.pub_send_sms_code_success)

        //倒计时60s
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map(CountdownMapper(60L))
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : Observer<Long> {
                // interval starts at 0, and take(61) yields elapsed values 0 through 60.
                // CountdownMapper(60) turns these into 60 down to 0 before onComplete restores the
                // label. onSubscribe runs before the first tick, disabling the button and keeping
                // the disposable.
                override fun onSubscribe(d: Disposable) {
                    smsDisposable = d
                    findViewById<EhrInputView>(R.id.pubEivSmsCode).rightTextView.isEnabled = false
                }

                override fun onError(e: Throwable) {
                    findViewById<EhrInputView>(R.id.pubEivSmsCode).rightTextView.isEnabled = true
                    findViewById<EhrInputView>(R.id.pubEivSmsCode).setRightText(getString(R.string.pub_get_sms_code))
                }

                override fun onComplete() {
                    findViewById<EhrInputView>(R.id.pubEivSmsCode).rightTextView.isEnabled = true
                    findViewById<EhrInputView>(R.id.pubEivSmsCode).setRightText(getString(R.string.pub_get_sms_code))
                }

                // The tag holds the seconds left, which the voice link's toast reads.
                override fun onNext(t: Long) {
                    findViewById<EhrInputView>(R.id.pubEivSmsCode).setRightText(getString(R.string.pub_send_sms_code_countdown, t))
                    findViewById<TextView>(R.id.pubTvVoiceCode).tag = t
                }

            })
    }

    /**
     * Blocks a send while a visible captcha field is empty. The purpose is "reset_password" in
     * mode 3, otherwise "login" for a registered number and "register" for a new one.
     */
    private fun sendCode(isVoice: Boolean) {
        if (findViewById<EhrInputView>(R.id.pubEivGraphicsCode).getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(findViewById<EhrInputView>(R.id.pubEivGraphicsCode).getText())) {
                ToastUtils.show(R.string.pub_input_graphics_code_hint)
                return
            }
        }
        val loginPhone = KeyValueStore.CacheStore.decodeString("login_phone")
        val mobile = "${if ("+86" == areaCode) "" else "$areaCode "}$loginPhone"
        val codeType = if (startType == 3) "reset_password" else if (isRegister) "login" else "register"
        requestSms(mobile, codeType, isVoice, findViewById<EhrInputView>(R.id.pubEivGraphicsCode).getText(), graphicsHashKey)
    }

    /**
     * Re-enables the SMS button so the user can retry.
     */
    override fun sendVerificationCodeFail() {
        findViewById<EhrInputView>(R.id.pubEivSmsCode).rightTextView.isEnabled = true
    }

    /**
     * Voice requests need confirmation in a dialog that back presses and outside taps cannot
     * dismiss; SMS requests go straight out with a null voice flag.
     */
    private fun requestSms(phone: String, type: String, isVoice: Boolean, graphicsCode: String, hashKey: String) {
        if (isVoice) {
            MessageDialog.Builder(this)
                .setTitle(R.string.pub_listen_voice_code)
                .setMessage(R.string.pub_listen_voice_code_message)
                // 取消、确定按钮文本
                .setCancel(R.string.view_cancel)
                .setConfirm(R.string.pub_confirm_listen)

                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                // 设置监听
                .setListener(object : MessageDialog.OnListener {
                    // The button is disabled only after confirmation, so cancelling leaves it
                    // usable.
                    override fun onConfirm(dialog: BaseDialog) {
                        findViewById<EhrInputView>(R.id.pubEivSmsCode).rightTextView.isEnabled = false
                        presenter.sendVerificationCode(
                            firstRequest,
                            nextNeedImageCode,
                            phone,
                            type,
                            true,
                            graphicsCode, hashKey
                        )
                    }
                })
                .show()
        } else {
            presenter.sendVerificationCode(firstRequest, nextNeedImageCode, phone, type, null, graphicsCode, hashKey)
        }
    }

    /**
     * Stores the hash key for the next send and clears the previous answer.
     */
    override fun getImageCodeSuccess(verificationCodeBean: VerificationCodeBean) {

        val hashKey = verificationCodeBean.hashKey
        graphicsHashKey = hashKey

        findViewById<EhrInputView>(R.id.pubEivGraphicsCode).setContentText("")
        if (!TextUtils.isEmpty(verificationCodeBean.captcha)) {
            // The first character of the captcha path is dropped before it is appended to the base
            // URL; for example, "/a.png" becomes "a.png".
            var strUrl = AppUtils.getBaseUrl() + verificationCodeBean.captcha.substring(1)
            ImageLoader2.loadImage(this, strUrl, findViewById<EhrInputView>(R.id.pubEivGraphicsCode).getRightImageView())
        }
    }

    /**
     * Clears the captcha answer and asks for it again; this does not fetch a new image.
     */
    override fun reloadImageCode() {
        findViewById<EhrInputView>(R.id.pubEivGraphicsCode).setContentText("")
        ToastUtils.show(R.string.pub_enter_again_image_code)
    }

    /**
     * Stops the countdown before teardown; AutoDispose also ends it with the lifecycle.
     */
    override fun onDestroy() {
        smsDisposable?.dispose()
        super.onDestroy()
    }

    // 将已过秒数换算为剩余秒数
    private class CountdownMapper(private val count: Long) :
        Function<Long, Long> {
        /**
         * With count 60, elapsed 15 gives 45 and elapsed 60 gives 0.
         */
        override fun apply(elapsed: Long): Long {
            return count - elapsed
        }
    }
}
