/*
 * Sends the settings screen's push-status, push-close and logout requests. Both push calls put the
 * device id into a request map and obtain PushApi from the repository manager on every call. When
 * there is no manager, they emit a default-constructed response instead. Logout goes through the
 * injected account API.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.setting

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.api.PushApi
import com.dravivex.common.sdk.entity.PushCheckOpenBean
import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager
import app.account.PushLogoutContract
import app.util3.RxHelpers
import account.api.AccountApi

@ActivityScope
class SettingModel @Inject constructor(
    iRepositoryManager: RepositoryManager,
    private val publicApi: AccountApi,
) : BaseModel(iRepositoryManager), PushLogoutContract.PushLogoutModel {

    override fun miPushCheckOpen(deviceId: String): Observable<PushCheckOpenBean> {
        // Without a repository manager, the caller still gets exactly one emission, an empty bean,
        // rather than an error.
        return if (mRepositoryManager != null) {
            val map = mutableMapOf<String, Any>()
            map["deviceId"] = deviceId
            mRepositoryManager!!.obtainRetrofitService(PushApi::class.java)
                .miPushCheckOpen(map)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
        } else {
            Observable.just(PushCheckOpenBean())
        }
    }

    override fun miPushClose(deviceId: String, type: String?): Observable<BaseResp<Any>> {
        return if (mRepositoryManager != null) {
            val map = HashMap<String, Any?>()
            map["deviceId"] = deviceId
            // type may be null, so the map is declared with Any? values and then cast to
            // Map<String, Any>. Any null entry stays in the map.
            map["type"] = type
            // Unlike miPushCheckOpen, there is no rxDataHelper here, so subscribers receive the
            // whole BaseResp wrapper.
            mRepositoryManager!!.obtainRetrofitService(PushApi::class.java)
                .miPushClose(map as Map<String, Any>)
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
        } else {
            Observable.just(BaseResp())
        }
    }

    /**
     * Uses the injected API, so it does not depend on mRepositoryManager.
     */
    override fun userLogout(): Observable<BaseResp<Any>> {
        return publicApi.userLogout().onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
