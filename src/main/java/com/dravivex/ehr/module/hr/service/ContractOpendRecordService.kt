/*
 * Fetches the electronic contract opened record in the background through HrApi and caches it in
 * KeyValueStore. Work can be enqueued through the companion helper or through the IHrRouteService
 * override, which delegates to that helper, so both paths use the same job id. onHandleWork builds
 * the request chain with retry and error handling, then hands the record to RecordSaveConsumer and
 * any error to ErrorIgnoringConsumer.
 */
package com.dravivex.ehr.module.hr.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import api.HrApi
import app.util3.RxHelpers
import storage.KeyValueStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltafen.ehrcommon.service.hr.IHrRouteService
import com.dravivex.common.sdk.entity.ContractOpenedRecordBean
import component.AppComponentHolder
import io.reactivex.rxjava3.functions.Consumer
import app.util2.Logger

@Route(path = "/hr/ContractOpendRecordService")
class ContractOpendRecordService : JobIntentService(),IHrRouteService {

    companion object {
        /**
         * JobIntentService expects one job id for all work enqueued to the same service class, so
         * every enqueue goes through this constant.
         */
        const val jobId = 8
        fun enqueueWork(context: Context, work: Intent){
            JobIntentService.enqueueWork(context, ContractOpendRecordService::class.java, jobId, work)
        }
    }

    override fun enqueueWork(context: Context, work: Intent) {
        Companion.enqueueWork(context,work)
    }

    override fun init(context: Context?) {
        super.init(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i("ContractOpendRecordService销毁了")
    }

    override fun onHandleWork(intent: Intent) {
        AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(HrApi::class.java).getElectronicContractOpenedRecord()
            .compose(RxHelpers.rxDataHelper())
            .retryWhen(RxHelpers.rxRetryWhen(2, 2000))
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
            .subscribe(RecordSaveConsumer, ErrorIgnoringConsumer)
    }

    object RecordSaveConsumer: Consumer<ContractOpenedRecordBean> {
        /**
         * Removes the is_opened flag first, then stores the fresh record under
         * contract_open_record.
         */
        override fun accept(t: ContractOpenedRecordBean) {
            KeyValueStore.removeKey("is_opened")
            KeyValueStore.encode("contract_open_record", t)
        }
    }

    object ErrorIgnoringConsumer: Consumer<Throwable> {
        /**
         * Supplying an error consumer keeps an error that still reaches subscribe from being
         * reported by RxJava as unhandled.
         */
        override fun accept(t: Throwable) {
            // 出错时不做处理
        }
    }


}
