/*
 * Fetches the user's permission list on a background job, stores it as JSON under
 * "account_authority", and tells listeners through the bus. Callers start it through enqueueWork,
 * which queues an Intent that reaches onHandleWork. The request there goes through retry,
 * data-unwrapping and error-mapping helpers, and falls back to the cached JSON on failure. The
 * result is then handled on the main thread. The same key is read as the fallback source and as
 * the baseline for detecting a change, so the stored value always reflects the last list
 * delivered.
 */
package com.dravivex.common.sdk.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.JobIntentService
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.common.sdk.http.exception.CodeException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import app.util2.Logger
import storage.KeyValueStore
import component.AppComponentHolder
import bus.BusManager
import app.util3.JsonUtils
import app.util3.RxHelpers.rxDataHelper
import app.util3.RxHelpers.rxErrorHelper
import app.util3.RxHelpers.rxRetryWhen
import java.util.ArrayList

/**
 * 拉取权限数据的JobIntentService
 */
class AccountAuthorityService : JobIntentService() {
    /**
     * The Disposable returned by subscribe is dropped, which is why the CheckResult lint is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    override fun onHandleWork(intent: Intent) {
        val baseSdkApi = AppComponentHolder.obtainAppComponentFromContext(this)
                .repositoryManager()
                .obtainRetrofitService(BaseSdkApi::class.java)
        // Retries twice, two seconds apart, before falling back to the cached permissions; the
        // listed codes fail at once without a retry.
        baseSdkApi.userPermission
                .retryWhen(rxRetryWhen(2, 2000, CodeException.CODE_401_NO_PERMISSION, CodeException.CODE_403_NO_PERMISSION))
                .compose(rxDataHelper())
                .onErrorResumeNext(rxErrorHelper())
                .onErrorReturn {
                    // 请求失败时回退到本地缓存的权限数据
                    val accountsJson = KeyValueStore.decodeString("account_authority")
                    // With no cache the fallback is an empty list, which the subscriber serializes
                    // to "[]"; the old value was empty, so a change event is still posted.
                    if (TextUtils.isEmpty(accountsJson)) ArrayList<AccountAuthorityEntity>()
                    else JsonUtils.parseArray2(accountsJson, Array<AccountAuthorityEntity>::class.java)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: List<AccountAuthorityEntity> ->
                    Logger.i("AccountAuthorityService当前线程：")
                    // Read before the encode below, because the comparison needs the previous
                    // value and would otherwise always match.
                    val oldString = KeyValueStore.decodeString("account_authority")
                    // When the list came from the cache fallback, re-serializing it usually
                    // reproduces the stored string, so no change event follows.
                    val newPermission = AppComponentHolder.obtainAppComponentFromContext(this)
                            .gson().toJson(t)
                    KeyValueStore.encode("account_authority", newPermission)
                    // REFRESH_PERMISSION_CHANGE is posted only when the stored permission JSON is
                    // new or differs from the previous value, so listeners refresh just on real
                    // changes.
                    if (TextUtils.isEmpty(oldString) || oldString != newPermission) {
                        BusManager.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_PERMISSION_CHANGE))
                    }
                    // CHANGE_COMPANY_INIT_PERMISSION_OK is posted on both success and error, so
                    // waiters are always released.
                    BusManager.getInstance().post(RefreshEvent(RefreshEvent.CHANGE_COMPANY_INIT_PERMISSION_OK))
                }, Consumer {
                    // Reached when the chain still ends in error, for example when the fallback
                    // lambda itself throws.
                    BusManager.getInstance().post(RefreshEvent(RefreshEvent.CHANGE_COMPANY_INIT_PERMISSION_OK))
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i("AccountAuthorityService销毁了")
    }

    companion object {
        /**
         * All work for this class is queued under this ID; the other services in this package use
         * 4 and 16.
         */
        const val JOB_ID = 1
        const val UPDATE_UI_ACTION = "NeedUpdateUi"
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, AccountAuthorityService::class.java, JOB_ID, work)
        }
    }
}
