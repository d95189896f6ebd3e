/*
 * Checks a registration response with the same rule as LoginUserConsumer. An empty company_no or
 * an account that is not activated stores the access token and throws code 48, which ends the
 * chain; otherwise view.loginSuccess is called.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import android.text.TextUtils

import com.dravivex.common.sdk.core.GlobalConfiguration
import com.dravivex.common.sdk.entity.LoginBean
import com.dravivex.common.sdk.http.exception.NetApiException
import com.dravivex.ehr.module.mpublic.R

import io.reactivex.rxjava3.functions.Consumer

import storage.KeyValueStore

import account.AccountLoginContract.AccountLoginView

class RegisterUserConsumer(private val view: AccountLoginView) : Consumer<LoginBean> {
    override fun accept(t: LoginBean) {
        if (TextUtils.isEmpty(t.company_no) || !t.isIs_activated) {
            KeyValueStore.encode("access_token", t.accesstoken)
            throw NetApiException(
                48,
                GlobalConfiguration.mAppContext.getString(R.string.pub_no_join_company)
            )
        }else{
            view.loginSuccess(t)
        }
    }
}
