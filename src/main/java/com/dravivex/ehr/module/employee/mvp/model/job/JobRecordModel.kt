/*
 * Fetches an employee's job records as an Observable by asking the repository's Retrofit service
 * for "emp_career" multi-data, then passing the result through the common RxHelpers data and error
 * transformers.
 */
package com.dravivex.ehr.module.employee.mvp.model.job

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.AppMultiDataBean
import employ.mvp.JobRecordContract
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager
import app.util3.RxHelpers
@ActivityScope
/**获取任职记录*/
class JobRecordModel @Inject constructor(iRepositoryManager: RepositoryManager) : BaseModel(iRepositoryManager), JobRecordContract.JobRecordModelContract {
    override fun getJobRecordList(id: String): Observable<AppMultiDataBean> {
        return if (mRepositoryManager != null) {
            mRepositoryManager!!.obtainRetrofitService(BaseSdkApi::class.java).getAppMultiData(id, "emp_career")
                    .compose(RxHelpers.rxDataHelper())
                    .onErrorResumeNext(RxHelpers.rxErrorHelper())
        } else {
            // Without a repository manager no request is made, and subscribers get one
            // default-constructed AppMultiDataBean followed by completion.
            return Observable.just(AppMultiDataBean())
        }
    }
}
