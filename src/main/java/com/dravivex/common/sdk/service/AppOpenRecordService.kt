/*
 * Reports an app-open record to the server for the current company and user. enqueueWork queues an
 * Intent, and onHandleWork sends the request. The company number comes from getCompanyInfo and the
 * account from the "user_info" parcelable in KeyValueStore. Both the result and any error are
 * ignored.
 */
package com.dravivex.common.sdk.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.UserInfo
import io.reactivex.rxjava3.functions.Consumer
import app.util2.Logger
import storage.KeyValueStore
import component.AppComponentHolder
import app.util3.getCompanyInfo
import app.util3.rxErrorHelper

class AppOpenRecordService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val companyInfo = getCompanyInfo()
        val userInfo = KeyValueStore.decodeParcelable("user_info", UserInfo::class.java)
        val baseSdkApi = AppComponentHolder.obtainAppComponentFromContext(this)
                .repositoryManager().obtainRetrofitService(BaseSdkApi::class.java)
        // A missing company or user is sent as an empty string rather than skipping the call.
        baseSdkApi.appOpenRecord(companyInfo?.companyNo ?: "", userInfo?.account ?: "")
                .onErrorResumeNext(rxErrorHelper())
                .subscribe(Consumer {
                }, Consumer {
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i("AppOpenRecordService 销毁了")
    }

    companion object {
        /**
         * Fixed ID that every enqueue of this class passes to JobIntentService.
         */
        const val JOB_ID = 4
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, AppOpenRecordService::class.java, JOB_ID, work)
        }
    }
}
