/*
 * Lets the user change their password. The three password fields drive whether the submit button
 * is enabled, and a tap on submit runs a fixed chain of checks before calling the presenter.
 * combineLatest passes the latest text of all three fields to PasswordMatchValidator, and its
 * Boolean result enables or disables pubBtnSubmit; AutoDispose ties this subscription to the
 * activity's lifecycle. The presenter reports back through changePasswordSuccess, which logs out,
 * posts a LogOutEvent and opens LoginPasswordActivity.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.eltafen.common.architecture.integration.AppManager
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.event.LogOutEvent
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.presenter.login.ChangePasswordPresenter

import app.di.AppComponent
import account.ChangePasswordContract
import app.di.component.ComponentFactory
import bus.BusManager
import app.util3.AppUtils
import app.util3.ValidatorUtils

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3

import kotlinx.android.synthetic.main.pub_activity_change_password.*

import toast.ToastUtils

@Route(path = "/public/ChangePasswordActivity")
class ChangePasswordActivity : BaseEhrMvpActivity<ChangePasswordPresenter>(), ChangePasswordContract.ChangePasswordView {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }

    override fun getTitleId(): Int {
        return R.id.pubTitle
    }

    override fun initView(savedInstanceState: Bundle?) {
        // combineLatest emits only after every field has emitted once; textChanges emits the
        // current text on subscribe, so the button state is set at once from the initial field
        // contents.
        Observable.combineLatest(
            pubIpvOldPassword.edittext.textChanges().observeOn(AndroidSchedulers.mainThread()).map {
                // Converting to String gives the validator a snapshot rather than the EditText's
                // live CharSequence.
                it.toString()
            },

            pubIpvNewPassword.edittext.textChanges().observeOn(AndroidSchedulers.mainThread()).map {
                it.toString()
            },

            pubIpvAgainNewPassword.edittext.textChanges().observeOn(AndroidSchedulers.mainThread()).map {
                it.toString()
            },

            PasswordMatchValidator.VALIDATOR
        )
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { pubBtnSubmit.isEnabled = it }

        pubTvResetPassword.setOnClickListener {
            LoginSmsActivity.start(this, true, 3)
        }

        pubBtnSubmit.setOnClickListener {
            submitPasswordChange()
        }
    }

    /**
     * Checks run in the order old, new, confirmation; each failing branch shows a toast and
     * returns, so only the first problem is reported per tap.
     */
    private fun submitPasswordChange() {
        val oldPwd = pubIpvOldPassword.text
        // 验证旧密码
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.show(R.string.pub_old_password_empty)
            return
        }
        val newPwd = pubIpvNewPassword.text
        // 验证新密码是否为空
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(R.string.pub_new_password_empty)
            return
        }
        // 验证密码长度
        if (!ValidatorUtils.checkPasswordLength2(newPwd)) {
            ToastUtils.show(R.string.pub_check_password_length_short_hint)
            return
        }

        // Two separate length checks produce different toasts, and both must pass.
        if (!ValidatorUtils.checkPasswordLength(newPwd)) {
            ToastUtils.show(R.string.pub_check_password_length_long_hint)
            return
        }

        // 密码不能存在tab键
        if (!ValidatorUtils.checkPasswordNoTab(newPwd)) {
            ToastUtils.show(R.string.pub_check_password_tab_hint)
            return
        }

        if (!ValidatorUtils.checkPasswordLetterNum(newPwd)) {
            ToastUtils.show(R.string.pub_check_password_rules_hint)
            return
        }
        val againPwd = pubIpvAgainNewPassword.text
        // 验证再次输入密码是否为空
        if (TextUtils.isEmpty(againPwd)) {
            ToastUtils.show(R.string.pub_again_new_password_empty)
            return
        }
        // Unlike the live validator, which compares only lengths, this compares the actual text:
        // "abc1" and "abd1" enable the button but fail here.
        if (newPwd != againPwd) {
            ToastUtils.show(R.string.pub_local_check_password_failure)
            return
        }
        // The confirmation is sent as well, though it equals newPwd at this point.
        presenter.changePassword(oldPwd, newPwd, againPwd)
    }

    /**
     * Runs after the presenter reports success; the local session is cleared and LogOutEvent
     * posted before the login screen opens.
     */
    override fun changePasswordSuccess() {
        ToastUtils.show(R.string.pub_change_password_success)
        AppUtils.logout()
        BusManager.getInstance().post(LogOutEvent(true))
        val intent = Intent(context, LoginPasswordActivity::class.java)
        intent.putExtra("startType", 1)
        intent.putExtra("go_login_input", true)
        // The field is read after the presenter call, so it still holds the submitted new
        // password, which is passed on as an extra.
        intent.putExtra("password", pubIpvNewPassword.text)
        startActivity(intent)
        AppManager.getAppManager().killAll(LoginPasswordActivity::class.java)
    }

    override fun layout(): Any {
        return R.layout.pub_activity_change_password
    }

    override fun setupActivityComponent(component: AppComponent) {
        // Builds the component with this activity as the view and injects this activity's
        // dependencies.
        ComponentFactory.builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    /**
     * Only controls whether the submit button is enabled; passing it does not mean
     * submitPasswordChange will accept the input.
     */
    class PasswordMatchValidator : Function3<String, String, String, Boolean> {

        companion object {
            /**
             * The validator keeps no state, so one shared instance is reused.
             */
            val VALIDATOR = PasswordMatchValidator()
        }

        /**
         * @return 是否合法
         */
        override fun apply(oldPwd: String, newPwd: String, confirmPwd: String): Boolean {
            // Every check runs even after one fails, and the result is true only if all pass; e.g.
            // a new password of 8 characters with a 7-character confirmation gives false.
            var validate = true
            if (!ValidatorUtils.checkPasswordLength2(oldPwd)) {
                validate = false
            }

            if (!ValidatorUtils.checkPasswordLength2(newPwd)) {
                validate = false
            }
            // 两次密码输入长度一致
            if (newPwd.length != confirmPwd.length) {
                validate = false
            }
            return validate
        }
    }

}
