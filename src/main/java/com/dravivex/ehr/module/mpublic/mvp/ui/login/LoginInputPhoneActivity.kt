/*
 * Implements a phone-number entry screen that starts either a normal login or, with start type 2,
 * the step that binds a phone number after a WeChat login. The screen loads the country code,
 * country name and last phone number from KeyValueStore, then shows a consent line whose spans
 * open the agreement pages or toggle the privacy checkbox. The Next button validates the number
 * and asks the presenter whether it is registered, and the isRegistered callback then chooses the
 * SMS or password screen. WeChat login results come in through EventBus, are checked by the
 * presenter, and end in getCompanyInfoSuccess or in wechatNoBindPhone, which reopens this screen
 * in binding mode.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.login

import android.app.Activity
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
import androidx.core.content.ContextCompat
import account.AccountLoginContract
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.eltafen.common.architecture.integration.AppManager
import com.eltafen.ehrcommon.view.dialog.PrivacyPolicyDialog
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.event.WechatEvent
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.presenter.login.LoginAndRegisterPresenter
import com.jakewharton.rxbinding4.widget.textChanges
import app.di.component.ComponentFactory
import app.di.AppComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.pub_activity_login_input_phone.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import storage.KeyValueStore
import toast.ToastUtils
import app.util3.AppUtils
import app.util3.ValidatorUtils

@Route(path = "/public/LoginInputPhoneActivity")
class LoginInputPhoneActivity : BaseEhrMvpActivity<LoginAndRegisterPresenter>(),
    AccountLoginContract.AccountLoginView {

    /**
     * Start type 1 is plain phone login and 2 is the WeChat-binding flow; updateLoginMode and
     * isRegistered branch on it.
     */
    private var startType = 1
    /**
     * Stays null unless an intent carries the extra, and onNewIntent keeps the old value when a
     * new intent lacks it.
     */
    private var wechatCode: String? = null
    private var areaCode = "+86"
    private var areaName = ""
    /**
     * This is not persisted, so each new instance starts unchecked; both the Next button and
     * WeChat login are blocked until it is true.
     */
    private var privacyAgreed = false
    /**
     * Each access loads a fresh drawable and sets its bounds to its minimum size, so it can be
     * used directly as an image or compound drawable.
     */
    val checkImg: Drawable? get() = ContextCompat.getDrawable(this, R.drawable.icon_check_true)?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight)
    }
    val unCheckImg: Drawable? get() = ContextCompat.getDrawable(this, R.drawable.icon_check_false)?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight)
    }

    companion object {
        /**
         * An empty wechatCode adds no extra at all, so the receiving instance's hasExtra check
         * leaves wechatCode null.
         */
        fun start(context: Context, startType: Int = 1, wechatCode: String = "") {
            val intent = Intent(context, LoginInputPhoneActivity::class.java).apply {
                putExtra("startType", startType)
                if (!TextUtils.isEmpty(wechatCode)) {
                    putExtra("wechatCode", wechatCode)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun layout(): Any {
        return R.layout.pub_activity_login_input_phone
    }

    override fun setupActivityComponent(component: AppComponent) {
        ComponentFactory.builder()
            .appComponent(component)
            .view(this)
            .build().inject(this)
    }

    override fun getTitleId(): Int {
        return R.id.pubTitle
    }

    override fun initView(savedInstanceState: Bundle?) {
        startType = intent.getIntExtra("startType", 1)
        if (intent.hasExtra("wechatCode")) {
            wechatCode = intent.getStringExtra("wechatCode")
        }
        // Listeners are attached before the stored phone is set below, so the text-change
        // subscription also sees that value and enables Next when a number was saved.
        initListener()
        areaCode = KeyValueStore.decodeString("login_phone_areacode")
        areaName = KeyValueStore.decodeString("login_phone_areaname")
        // On a first run both keys are empty, so the defaults are written back, for example "+86"
        // with the localized China name, and later launches read them from the store.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86"
            KeyValueStore.encode("login_phone_areacode", areaCode)
        }
        if (TextUtils.isEmpty(areaName)) {
            areaName = getString(R.string.pub_china)
            KeyValueStore.encode("login_phone_areaname", areaName)
        }
        pubTvAreaCode.text = areaCode
        pubTvCountriesContent.text = areaName
        pubEditPhone.setText(KeyValueStore.decodeString("login_phone"))
        // Puts the caret at the end of the trimmed text; the trimmed length is never longer than
        // the text, so the index stays in range.
        pubEditPhone.setSelection(pubEditPhone.text.toString().trim().length)
        updateLoginMode()
        initAgreementText()
        // 首次打开时显示隐私协议
        if (!KeyValueStore.decodeBoolean("application_first_open")) {
            showPrivacyDialog()
        }
    }

    /**
     * The back key and the title's left button both open the guide screen and then close this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ARouter.getInstance().build("/old/public/UpdateGuideActivity").navigation()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the country picker launched with request code 4376 is handled; the chosen code and
        // name are saved as well as shown, so the next launch starts with them.
        if (requestCode == 4376 && resultCode == Activity.RESULT_OK && null != data) {
            val countryName = data.getStringExtra("country_item_name")
            val countryCode = data.getStringExtra("country_item_code")
            KeyValueStore.encode("login_phone_areacode", countryCode)
            areaCode = countryCode
            KeyValueStore.encode("login_phone_areaname", countryName)
            areaName = countryName
            pubTvAreaCode.text = areaCode
            pubTvCountriesContent.text = areaName
        }
    }

    override fun onLeftClick(v: View?) {
        ARouter.getInstance().build("/old/public/UpdateGuideActivity").navigation()
        finish()
    }

    /**
     * The presenter calls this after isPhoneRegistered; saving the trimmed number lets initView
     * prefill it later. In binding mode the SMS screen always gets the WeChat code, and otherwise
     * the password screen opens only for a registered number whose stored login_way is "password".
     */
    override fun isRegistered(isRegistered: Boolean) {
        KeyValueStore.encode("login_phone", pubEditPhone.text?.toString()?.trim() ?: "")
        if (startType == 2) {
            LoginSmsActivity.start(this, isRegistered, wechatCode ?: "")
        } else {
            val loginWay = KeyValueStore.decodeString("login_way")
            if (isRegistered && "password" == loginWay) {
                LoginPasswordActivity.start(this, 1)
            } else {
                LoginSmsActivity.start(this, isRegistered)
            }
        }
    }

    override fun getCompanyInfoSuccess(companyInfo: CompanyInfo) {
        // Reads the access token from the store rather than taking it as a parameter, so it must
        // already be stored before the presenter reports company info.
        AppUtils.loginSuccess(KeyValueStore.decodeString("access_token"), companyInfo)
        ARouter.getInstance().build("/old/public/MainActivity").navigation()
        AppManager.getAppManager().killAll("com.dravivex.ehr.ui.MainActivity")
        finish()
    }

    override fun goRegisterCompleteSetting() {
        ToastUtils.show(R.string.pub_no_join_company_hint)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatEvent(wechatEvent: WechatEvent) {
        // Only events with code 76 and non-empty data reach the presenter; all other WeChat events
        // are ignored.
        if (wechatEvent.code == 76) {
            if (!TextUtils.isEmpty(wechatEvent.data)) {
                presenter.checkWechatLogin(wechatEvent.data)
            }
        }
    }

    /**
     * Restarts this screen in binding mode with the code; the new extras are read in onNewIntent
     * or initView, depending on which of them the launch reaches.
     */
    override fun wechatNoBindPhone(wecahtCode: String) {
        start(this, 2, wecahtCode)
    }

    /**
     * 下一步 判断输入的手机号码是否是已经注册的
     */
    private fun initListener() {
        pubTvCountriesContent.setOnClickListener {
            ARouter.getInstance().build("/public/SelectCountryCodeActivity")
                .withInt("select", 1)
                .navigation(this, 4376)
        }

        // The phone value is trimmed before it is checked, so spaces typed around the number do
        // not affect validation.
        pubBtnNext.setOnClickListener {
            val phone = pubEditPhone.text?.toString()?.trim()
            if (null == phone) {
                ToastUtils.show(R.string.pub_input_phone_error_hint)
                return@setOnClickListener
            }
            // Numbers for "+86" must pass the China phone check, while every other area code only
            // gets a length check; consent is checked later, in checkPhoneRegistered.
            if ("+86" == areaCode && !ValidatorUtils.checkChinaPhone(phone)) {
                ToastUtils.show(R.string.pub_input_phone_error_hint)
                return@setOnClickListener
            }
            if ("+86" != areaCode && !ValidatorUtils.checkPhoneMaxLength(phone)) {
                ToastUtils.show(R.string.pub_input_phone_error_hint)
                return@setOnClickListener
            }
            checkPhoneRegistered(phone)
        }
        pubIvWeChat.setOnClickListener {
            loginWithWechat()
        }

        // Next is enabled only while the field is non-empty; AutoDispose ends the subscription at
        // the lifecycle event that matches the one it was made in.
        pubEditPhone.textChanges().observeOn(AndroidSchedulers.mainThread())
            .map { new -> new.toString() }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { t -> pubBtnNext.isEnabled = !TextUtils.isEmpty(t) }
    }

    /**
     * 显示隐私协议内容
     */
    private fun initAgreementText() {
        // All span positions come from indexOf on the agreement names inside the hint string, so
        // the localized hint must contain both names exactly.
        val stringHint = getString(R.string.pub_ehr_use_agreement_hint)
        val ssb = SpannableString(stringHint)
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.c0BB27A)),
            stringHint.indexOf(getString(R.string.pub_ehr_use_agreement)),
            stringHint.indexOf(getString(R.string.pub_ehr_use_agreement)) + getString(R.string.pub_ehr_use_agreement).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The policy colour runs from the start of the second name to the end of the hint, so any
        // text after that name is coloured too.
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.c0BB27A)),
            stringHint.indexOf(getString(R.string.pub_ehr_msg_agreement)),
            stringHint.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(
            UserAgreementSpan(),
            stringHint.indexOf(getString(R.string.pub_ehr_use_agreement)),
            stringHint.indexOf(getString(R.string.pub_ehr_use_agreement)) + getString(R.string.pub_ehr_use_agreement).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The help link starts one character after the second name's index and runs to the end of
        // the hint.
        ssb.setSpan(
            HelpSpan(),
            stringHint.indexOf(getString(R.string.pub_ehr_msg_agreement)) + 1,
            stringHint.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The lead-in text before the first agreement name acts as a tap target for the consent
        // checkbox.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                togglePrivacyCheck()
            }

            override fun updateDrawState(ds: TextPaint) {
                // 取消显示下划线
                ds.isUnderlineText = false
            }
        }, 0, stringHint.indexOf(getString(R.string.pub_ehr_use_agreement)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only the single character just before the second agreement name is covered here, so
        // tapping the joiner between the two links toggles consent instead of opening a page.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                togglePrivacyCheck()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        },stringHint.indexOf(getString(R.string.pub_ehr_msg_agreement)) - 1,
            stringHint.indexOf(getString(R.string.pub_ehr_msg_agreement)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight stops a coloured flash on tap, and LinkMovementMethod is what
        // lets ClickableSpans in a TextView receive clicks.
        pubTvPrivacyInputPhone.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        pubTvPrivacyInputPhone.movementMethod = LinkMovementMethod.getInstance()
        pubTvPrivacyInputPhone.text = ssb
        pub_iv_privacy_input_phone.setOnClickListener { togglePrivacyCheck() }
    }

    private fun togglePrivacyCheck() {
        privacyAgreed = !privacyAgreed
        pub_iv_privacy_input_phone.setImageDrawable(if (privacyAgreed) checkImg else unCheckImg)
    }

    private fun checkPhoneRegistered(phone: String) {
        if (privacyAgreed) {
            // For "+86" the bare number is sent; any other code is prefixed with a space, so
            // "+852" and "91234567" become "+852 91234567".
            presenter.isPhoneRegistered((if ("+86" == areaCode) "" else "$areaCode ") + phone)
        } else {
            ToastUtils.show("请先阅读并同意《用户服务协议》和《个人信息保护政策》")
        }
    }

    class UserAgreementSpan : ClickableSpan() {
        /**
         * Opens the in-app browser on the agreement page URL that AppUtils supplies.
         */
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/old/browser/OLDBrowserActivity")
                .withString("url", AppUtils.getUserAgreementPage())
                .navigation()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false // 取消显示下划线
        }
    }

    class HelpSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/old/browser/OLDBrowserActivity")
                .withString(
                    "url",
                    "https://h5.company.example/browser/static-new-wifi-help.html?code=A0000N"
                )
                .navigation()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false // 取消显示下划线
        }
    }

    private fun loginWithWechat() {
        if (privacyAgreed) {
            // Looks for the package named "com.tencent.mm", ignoring case, in the
            // installed-packages list and starts the WeChat login only when it is found.
            val packageManager = context.packageManager
            val packageInfoList = packageManager.getInstalledPackages(0)
            var isInstall = false
            if (packageInfoList != null) {
                for (i in packageInfoList.indices) {
                    val packageInfo = packageInfoList[i]
                    if (packageInfo.packageName.equals("com.tencent.mm", true)) {
                        isInstall = true
                        break
                    }
                }

                if (isInstall) {
                    AppUtils.startWxLogin(context)
                } else {
                    ToastUtils.show(R.string.pub_no_install_wechat)
                }
            }
        } else {
            ToastUtils.show("请先阅读并同意《用户服务协议》和《个人信息保护政策》")
        }
    }

    /**
     * 更改登录界面的UI
     */
    private fun updateLoginMode() {
        // Binding mode hides both WeChat controls, so the user cannot start another WeChat login
        // from inside that flow.
        if (startType == 2) {
            pubTvTopTitle.setText(R.string.pub_wechat_login)
            pubTvTopSubtitle.setText(R.string.pub_wechat_login_subtitle)
            pubIvWeChat.visibility = View.GONE
            pubTvWeChat.visibility = View.GONE
        } else {
            pubTvTopTitle.setText(R.string.pub_phone_login)
            pubTvTopSubtitle.setText(R.string.pub_phone_login_subtitle)
            pubIvWeChat.visibility = View.VISIBLE
            pubTvWeChat.visibility = View.VISIBLE
        }
    }

    /**
     * Refreshes the mode and code for an instance that is reused; the area and phone fields keep
     * their current values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null != intent) {
            startType = intent.getIntExtra("startType", 1)
            if (intent.hasExtra("wechatCode")) {
                wechatCode = intent.getStringExtra("wechatCode")
            }
            updateLoginMode()
        }
    }

    private fun showPrivacyDialog() {
        // 显示自定义dialog
        val privacyPolicyDialog =
            PrivacyPolicyDialog.Builder(this, 0).apply {
                // Accepting stores the consent flags that the first-open check reads, then turns
                // on tracking through the presenter.
                onCompleteClickListener = {
                    dismiss()
                    KeyValueStore.encode("is_permission_android_id", true)
                    KeyValueStore.encode("application_first_open", true)
                    //百度统计初始化
                    presenter.setBaiduTrackFlag(this@LoginInputPhoneActivity.context, true)
                }
                //处理查看帮助点击
                onItemClickListener = {
                    ARouter.getInstance().build("/old/browser/OLDBrowserActivity")
                        .withString("url", "https://h5.company.example/browser/static-new-wifi-help.html?code=A0000N")
                        .navigation()
                    Unit
                }
                // Rejecting the policy exits the whole app rather than only closing the dialog.
                onRejectClickListener = {
                    AppManager.getAppManager().appExit()
                }
            }
        privacyPolicyDialog.show()
    }

}
