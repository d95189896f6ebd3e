/*
 * Checks a WeChat login result. A failed check or a missing token throws code 96 and stores
 * nothing. A token without a company number is stored and then code 48 is thrown. Otherwise the
 * token is stored and the chain continues.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import android.text.TextUtils

import com.dravivex.common.sdk.core.GlobalConfiguration
import com.dravivex.common.sdk.http.exception.NetApiException
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CheckWechatLoginBean

import io.reactivex.rxjava3.functions.Consumer

import storage.KeyValueStore

object WechatTokenConsumer : Consumer<CheckWechatLoginBean> {
    override fun accept(t: CheckWechatLoginBean) {
        if (!t.isCheck || t.token == null)
            throw NetApiException(
                96,
                GlobalConfiguration.mAppContext.getString(R.string.pub_no_bind_phone)
            )

        // Reached only when t.token is non-null, because the check above throws otherwise.
        if (TextUtils.isEmpty(t.token.companyNo)) {
            KeyValueStore.encode("access_token", t.token.accesstoken)
            throw NetApiException(
                48,
                GlobalConfiguration.mAppContext.getString(R.string.pub_no_join_company)
            )

        } else {
            KeyValueStore.encode("access_token", t.token.accesstoken)
        }
    }
}
