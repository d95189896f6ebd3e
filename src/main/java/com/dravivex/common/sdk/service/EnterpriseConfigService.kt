/*
 * Runs as background job work to load the enterprise configuration list and keep two of its
 * entries in key-value storage. onHandleWork builds the Retrofit request, wraps it in an RxCache
 * transformer under the key "getEnterpriseConfigInfo", and subscribes two private consumers.
 * CacheResultConsumer picks the "company_scale" and "industry" entries and stores them.
 * ErrorConsumer drops any error.
 */
package com.dravivex.common.sdk.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.util3.RxHelpers
import app.util2.Logger
import com.zchu.rxcache.data.ResultFrom
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean
import com.google.gson.reflect.TypeToken
import com.zchu.rxcache.strategy.CacheStrategy
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.data.CacheResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import storage.KeyValueStore
import component.AppComponentHolder

@Deprecated("已过期，目前使用不同type获取相应的值")
class EnterpriseConfigService : JobIntentService() {

    companion object {
        /**
         * Unique job ID for this service.
         */
        const val JOB_ID = 32

        /**
         * Convenience method for enqueuing work in to this service.
         */
        fun enqueueWork(context: Context, work: Intent) {
            // Every enqueued Intent goes to this service under the fixed JOB_ID, so all requests
            // share one job queue.
            enqueueWork(context, EnterpriseConfigService::class.java, JOB_ID, work)
        }

        fun enqueueWork(context: Context) {
            // An empty Intent is enough because onHandleWork never reads its argument.
            enqueueWork(context, Intent())
        }
    }

    override fun onHandleWork(intent: Intent) {
        // The request is only assembled here; nothing runs until loadCache is subscribed below.
        val commonApi = AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager()
            .obtainRetrofitService(BaseSdkApi::class.java)
            .getEnterpriseConfigInfo()
            .compose(RxHelpers.rxDataHelper())
            .compose(RxHelpers.rxSchedulerHelper<List<EnterpriseConfigInfoBean>>())

        // The cache strategy tries the cached copy first, using a timeout of 24 * 60 * 60 * 1000 =
        // 86,400,000 ms (one day). The Gson TypeToken tells the cache which list type to
        // deserialize.
        val loadCache: Observable<CacheResult<List<EnterpriseConfigInfoBean>>> =
            commonApi.compose(
                RxCache.getDefault().transformObservable(
                    "getEnterpriseConfigInfo",
                    EnterpriseConfigListType().type,
                    CacheStrategy.firstCacheTimeout(24 * 60 * 60 * 1000L),
                ),
            )
        // The error helper runs before the subscription, and ErrorConsumer discards any error that
        // still reaches the subscriber, so a failed load writes nothing to storage.
        loadCache
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
            .subscribe(CacheResultConsumer, ErrorConsumer)
    }

    /**
     * This subclass keeps the generic List<EnterpriseConfigInfoBean> type at runtime, so the cache
     * can rebuild the list from stored data.
     */
    private class EnterpriseConfigListType :
        TypeToken<List<EnterpriseConfigInfoBean>>()

    private object CacheResultConsumer : Consumer<CacheResult<List<EnterpriseConfigInfoBean>>> {
        override fun accept(cacheResult: CacheResult<List<EnterpriseConfigInfoBean>>) {
            // The log line reports whether this result came from the cache or from the network.
            Logger.i("来自" + (if (ResultFrom.ifFromCache(cacheResult.from)) "缓存" else "网络"))
            val list = cacheResult.data
            // find returns only the first entry of each type, so later duplicates are ignored.
            val scale: EnterpriseConfigInfoBean? = list.find { it.type == "company_scale" }
            val industry: EnterpriseConfigInfoBean? = list.find { it.type == "industry" }

            // A missing entry leaves whatever was stored earlier. Note that the industry entry is
            // saved under "company_industry", not under its type name.
            if (scale != null) {
                KeyValueStore.encode("company_scale", scale)
            }

            if (industry != null) {
                KeyValueStore.encode("company_industry", industry)
            }
        }
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            // Errors are ignored.
        }
    }

}
