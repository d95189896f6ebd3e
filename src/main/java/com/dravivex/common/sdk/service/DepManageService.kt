/*
 * Loads department-management data for a level passed in the queued Intent. From that data it
 * keeps only the dept "select all" flag in KeyValueStore. Callers put an int under LEVEL_EXTRA and
 * call enqueueWork. onHandleWork then requests getDepManager with retries, unwraps the data and
 * maps errors, and handles the outcome on the main thread. A completion event goes out on the bus
 * either way.
 */
package com.dravivex.common.sdk.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.DepManagerBean
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.common.sdk.http.exception.CodeException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import app.util2.Logger
import storage.KeyValueStore
import component.AppComponentHolder
import bus.BusManager
import app.util3.RxHelpers.rxDataHelper
import app.util3.RxHelpers.rxErrorHelper
import app.util3.RxHelpers.rxRetryWhen

class DepManageService : JobIntentService() {

    /**
     * Holds the level of the most recent work item; each call to onHandleWork overwrites it.
     */
    var level = 0
    override fun onHandleWork(intent: Intent) {
        // Falls back to 0 when the Intent carries no LEVEL_EXTRA.
        level = intent.getIntExtra(LEVEL_EXTRA, 0)
        Logger.i("DepManageService参数:$level")
        AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager()
            .obtainRetrofitService(BaseSdkApi::class.java)
            .getDepManager(level, null)
            .retryWhen(rxRetryWhen(2, 2000, CodeException.CODE_401_NO_PERMISSION, CodeException.CODE_403_NO_PERMISSION))
            .compose(rxDataHelper())
            .onErrorResumeNext(rxErrorHelper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<DepManagerBean> {
                // Only this flag is kept from the response; the rest of the bean is discarded.
                KeyValueStore.encode("is_dept_select_all", it.dept.isSelect_all)
                // CHANGE_COMPANY_INIT_DEPARTMENT_OK is posted on success and on error alike, so
                // listeners always learn the request finished.
                BusManager.getInstance().post(RefreshEvent(RefreshEvent.CHANGE_COMPANY_INIT_DEPARTMENT_OK))
            }, Consumer {
                BusManager.getInstance().post(RefreshEvent(RefreshEvent.CHANGE_COMPANY_INIT_DEPARTMENT_OK))
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i("DepManageService 销毁了")
    }

    companion object {
        const val JOB_ID = 16
        /**
         * Intent extra key under which callers pass the int level read in onHandleWork.
         */
        const val LEVEL_EXTRA ="level"

        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, DepManageService::class.java, JOB_ID, work)
        }
    }
}
