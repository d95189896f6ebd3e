/*
 * Lets a user either log in with a password for a phone number already cached by an earlier step,
 * or, when started with startType 3, set a new password after verification. initView reads the
 * intent extras, updateModeViews switches texts and visible fields for the mode, and bindListeners
 * wires a live enable rule for the submit button plus the click handlers that validate input and
 * call the presenter. The presenter reports back through the AccountLoginView callbacks: login
 * results store session data and go on to the main screen, while a successful reset logs out and
 * flips this same screen back into login mode. goLoginInput decides whether leaving the screen
 * reopens the phone-input screen.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.login

import account.AccountLoginContract
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.di.AppComponent
import com.alibaba.android.arouter.launcher.ARouter
import bus.BusManager
import com.eltafen.common.architecture.integration.AppManager
import com.eltafen.ehrcommon.view.edit.EhrInputView
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.entity.LoginBean
import com.dravivex.common.sdk.event.LogOutEvent
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean
import com.dravivex.ehr.module.mpublic.mvp.presenter.login.LoginAndRegisterPresenter
import app.di.component.ComponentFactory
import autodispose2.AutoDispose
import com.jakewharton.rxbinding4.widget.textChanges
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import push.PushUtil
import storage.KeyValueStore
import toast.ToastUtils
import app.util3.AppUtils
import app.util3.DepManageManager
import app.util3.PermissionChecker
import app.util3.ValidatorUtils

/**
 * 带输入密码页面
 */
class LoginPasswordActivity : BaseEhrMvpActivity<LoginAndRegisterPresenter>(), AccountLoginContract.AccountLoginView {

    override fun isRegistered(isRegistered: Boolean) {
        super.isRegistered(isRegistered)
    }

    /**
     * Builds the CompanyInfo from only the login response's name and company number, then starts
     * permission, department and push setup; it neither navigates nor finishes, which happens in
     * getCompanyInfoSuccess.
     */
    override fun loginSuccess(loginBean: LoginBean) {
        var company = CompanyInfo()
        company.fullname = loginBean.name
        company.companyNo = loginBean.company_no
        AppUtils.loginSuccess(loginBean, company)
        PermissionChecker.getInstance().getAccountPermission()
        DepManageManager.getInstance().initDepManage()
        PushUtil.login()
    }

    override fun getCompanyInfoSuccess(companyInfo: CompanyInfo) {
        // Reads the token from the cache under "access_token" rather than from a LoginBean, so
        // that key must already be stored when company info arrives.
        AppUtils.loginSuccess(KeyValueStore.CacheStore.decodeString("access_token"), companyInfo)
        ARouter.getInstance().build("/old/public/MainActivity").navigation()
        AppManager.getAppManager().killAll("com.dravivex.ehr.ui.MainActivity")
        finish()
    }

    override fun sendVerificationCodeSuccess(verificationCodeBean: VerificationCodeBean) {
        super.sendVerificationCodeSuccess(verificationCodeBean)
    }

    override fun sendVerificationCodeFail() {
        super.sendVerificationCodeFail()
    }

    override fun getImageCodeSuccess(verificationCodeBean: VerificationCodeBean) {
        super.getImageCodeSuccess(verificationCodeBean)
    }

    /**
     * 刷新图片验证码
     */
    override fun reloadImageCode() {
        super.reloadImageCode()
    }

    /**
     * 校验 code 返回结果
     */
    override fun checkVerificationCodeSuccess(verificationCodeBean: VerificationCodeBean) {
        super.checkVerificationCodeSuccess(verificationCodeBean)
    }

    override fun wechatNoBindPhone(wecahtCode: String) {
        super.wechatNoBindPhone(wecahtCode)
    }

    /**
     * An invalid SMS code just closes this screen, returning to whatever activity is below it.
     */
    override fun smsCodeInvalidation() {
        finish()
    }

    override fun goRegisterCompleteSetting() {
        PerfectInformationActivity.start(this)
    }

    /**
     * 返回时是否回到输入手机号页面
     */
    @JvmField
    var goLoginInput = false


    @JvmField
    var loginPending = false

    /**
     * Both values are read from the cache once, on first use, so later writes to those keys are
     * not seen by this instance.
     */
    private val areaCode: String by lazy {
        KeyValueStore.CacheStore.decodeString("login_phone_areacode")
    }

    private val phone: String by lazy {
        KeyValueStore.CacheStore.decodeString("login_phone")
    }

    private val verifiedToken: String by lazy {
        // Falls back to an empty string when the extra is missing, and resetPassword receives it
        // as is.
        intent.getStringExtra("verified_token") ?: ""
    }

    /**
     * Any value other than 3 is handled as login mode by every branch here.
     */
    private var startType = 1 // 1-登录 3-忘记密码

    val unCheckImg: Drawable?
        get() {
            // A fresh drawable is loaded on each access and given bounds equal to its minimum
            // size, which compound drawables set with setCompoundDrawables need in order to show.
            val checkImg = ContextCompat.getDrawable(this, R.drawable.icon_check_false)
            checkImg?.setBounds(0, 0, checkImg.minimumWidth, checkImg.minimumHeight)
            return checkImg
        }

    val checkImg: Drawable?
        get() {
            val checkImg = ContextCompat.getDrawable(this, R.drawable.icon_check_true)
            checkImg?.setBounds(0, 0, checkImg.minimumWidth, checkImg.minimumHeight)
            return checkImg
        }

    override fun layout(): Any {
        return R.layout.pub_activity_login_password
    }

    override fun getPageName(): String {
        return if (startType == 3) "忘记密码-重置新密码页面" else "密码登录页面"
    }
    override fun getTitleId(): Int {
        return R.id.pubTitle
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Extras are read before updateModeViews because it branches on startType; start() puts
        // neither "go_login_input" nor "password", so both keep their defaults unless another
        // caller adds them.
        goLoginInput = intent.getBooleanExtra("go_login_input", false)
        startType = intent.getIntExtra("startType", 1)
        val password = intent.getStringExtra("password")
        updateModeViews()
        bindListeners()
        if (!TextUtils.isEmpty(password)) {
            findViewById<EhrInputView>(R.id.pubEivPassword).setContentText(password)
        }
    }

    private fun updateModeViews() {
        if (startType == 3) {
            findViewById<TextView>(R.id.pubTvTopTitle).setText(R.string.pub_set_password)
            findViewById<TextView>(R.id.pubTvTopSubtitle).setText(R.string.pub_set_password_subtitle)
            findViewById<EhrInputView>(R.id.pubEivPassword).setHint(getString(R.string.pub_new_password_hint))
            findViewById<Button>(R.id.pubBtnSubmit).setText(R.string.sdk_complete)
            findViewById<TextView>(R.id.pubTvSmsLogin).visibility = View.GONE
            findViewById<TextView>(R.id.pubTvResetPassword).visibility = View.GONE
            findViewById<EhrInputView>(R.id.pubEivRepeatedPassword).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.pubTvTopTitle).setText(R.string.pub_password_login)
            // With areaCode "+86" only the number is shown; with "+852" and "12345678" the
            // subtitle gets "+852 12345678".
            findViewById<TextView>(R.id.pubTvTopSubtitle).text = getString(R.string.pub_login_register_subtitle, if (areaCode == "+86") phone else "$areaCode $phone")
            findViewById<Button>(R.id.pubBtnSubmit).setText(R.string.pub_login)
            findViewById<EhrInputView>(R.id.pubEivPassword).setHint(getString(R.string.pub_input_password_hint))
            findViewById<TextView>(R.id.pubTvSmsLogin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pubTvResetPassword).visibility = View.VISIBLE
            // The repeated field is cleared as well as hidden, so a value typed in reset mode does
            // not linger after switching back to login.
            findViewById<EhrInputView>(R.id.pubEivRepeatedPassword).setContentText("")
            findViewById<EhrInputView>(R.id.pubEivRepeatedPassword).visibility = View.GONE
        }
    }

    private fun bindListeners() {
        val eivPassword = findViewById<EhrInputView>(R.id.pubEivPassword)
        // textChanges emits the current text on subscribe, so combineLatest yields a first value
        // and sets the button state before anything is typed.
        val mPasswordObservable = eivPassword.edittext.textChanges().observeOn(AndroidSchedulers.mainThread()).map { "$it" }
        val eivRepeatedPassword = findViewById<EhrInputView>(R.id.pubEivRepeatedPassword)
        val mRepeatedPasswordObservable = eivRepeatedPassword.edittext.textChanges().observeOn(AndroidSchedulers.mainThread()).map { "$it" }
        // In reset mode only the lengths of the two fields are compared here, so "abc123" and
        // "abd123" enable the button, and the real equality check happens on click; startType is
        // read on each emission, so a mode change takes effect on the next text change;
        // AutoDispose ends the subscription with the activity lifecycle.
        Observable.combineLatest(mPasswordObservable, mRepeatedPasswordObservable, BiFunction<String, String, Boolean> {
            password, repeatedPassword ->
            if (startType == 3) ValidatorUtils.checkPasswordLength2(password) && (password.length == repeatedPassword.length)
            else ValidatorUtils.checkPasswordLength2(password)
        }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe { res ->
            findViewById<Button>(R.id.pubBtnSubmit).isEnabled = res
        }
        findViewById<Button>(R.id.pubBtnSubmit).setOnClickListener {
            val password = findViewById<EhrInputView>(R.id.pubEivPassword).getText()
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(R.string.pub_input_password_hint)
                return@setOnClickListener
            }
            // Reset rules run in a fixed order (too short, too long, tab, letter and number, then
            // match), and only the first failing rule shows its toast.
            if (startType == 3) {
                if (!ValidatorUtils.checkPasswordLength2(password)) {
                    ToastUtils.show(R.string.pub_check_password_length_short_hint)
                    return@setOnClickListener
                }
                if (!ValidatorUtils.checkPasswordLength(password)) {
                    ToastUtils.show(R.string.pub_check_password_length_long_hint)
                    return@setOnClickListener
                }
                if (!ValidatorUtils.checkPasswordNoTab(password)) {
                    ToastUtils.show(R.string.pub_check_password_tab_hint)
                    return@setOnClickListener
                }
                if (!ValidatorUtils.checkPasswordLetterNum(password)) {
                    ToastUtils.show(R.string.pub_check_password_rules_hint)
                    return@setOnClickListener
                }
                val repeatPwd = findViewById<EhrInputView>(R.id.pubEivRepeatedPassword).getText()
                if (password != repeatPwd) {
                    ToastUtils.show(R.string.pub_local_check_password_failure)
                    return@setOnClickListener
                }
                presenter.resetPassword(verifiedToken, password, repeatPwd)
            } else {
                // The login method is stored before the request is sent, whatever its outcome.
                KeyValueStore.CacheStore.encode("login_way", "password")
                // The account string uses the same area-code format as the subtitle.
                presenter.loginUser(if (areaCode == "+86") phone else "$areaCode $phone", password, null)
            }
        }
        // SMS login replaces this screen, while the reset link below leaves it on the back stack
        // so the user can return.
        findViewById<TextView>(R.id.pubTvSmsLogin).setOnClickListener {
            LoginSmsActivity.start(this, true, 1)
            finish()
        }
        findViewById<TextView>(R.id.pubTvResetPassword).setOnClickListener {
            LoginSmsActivity.start(this, false, 3)
        }
    }

    /**
     * After a reset, the session is cleared and a LogOutEvent is posted, then this screen switches
     * to login mode in place instead of closing. If the phone-input screen is no longer alive,
     * goLoginInput is set so that leaving reopens it, and other password screens are killed
     * through AppManager.
     */
    override fun resetPasswordSuccess() {
        AppUtils.logout()
        BusManager.getInstance().post(LogOutEvent(true))
        ToastUtils.show(R.string.pub_set_password_success)
        startType = 1
        updateModeViews()
        AppManager.getAppManager().killActivity(LoginSmsActivity::class.java)
        if (!AppManager.getAppManager().activityClassIsLive(LoginInputPhoneActivity::class.java)) {
            goLoginInput = true
            AppManager.getAppManager().killAll(LoginPasswordActivity::class.java)
        } else {
            goLoginInput = false
        }
    }

    override fun onBackPressed() {
        // The same exit rule as onLeftClick, so system back and the title's left button behave
        // alike.
        if (goLoginInput) {
            LoginInputPhoneActivity.start(this)
        }
        finish()
    }

    override fun onLeftClick(v: View?) {
        if (goLoginInput) {
            LoginInputPhoneActivity.start(this)
        }
        finish()
    }

    override fun setupActivityComponent(component: AppComponent) {
        ComponentFactory.builder().view(this).appComponent(component).build().inject(this)
    }
    companion object Launcher {
        /**
         * Defaults give plain login mode with an empty token; reset mode needs startType 3 and the
         * token from verification.
         */
        fun start(context: Context, startType: Int = 1, verifiedToken: String = "") {
            val intent = Intent(context, LoginPasswordActivity::class.java)
            intent.putExtra("verified_token", verifiedToken)
            intent.putExtra("startType", startType)
            context.startActivity(intent)
        }
    }
}
