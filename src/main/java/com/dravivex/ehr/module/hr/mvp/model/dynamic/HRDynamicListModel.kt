/*
 * Gives the personnel-change list screen its data by sending each request to HrApi and running the
 * result through the RxHelpers transformers. It keeps no state of its own.
 */
package com.dravivex.ehr.module.hr.mvp.model.dynamic

import api.HrApi
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager
import dynamic.HRDynamicListContract

/**
 * Is built by injection in activity scope, with the repository manager passed to BaseModel.
 */
@ActivityScope
class HRDynamicListModel @Inject constructor(iRepositoryManager: RepositoryManager, val hrApi: HrApi) :
        BaseModel(iRepositoryManager), HRDynamicListContract.Model {
    //人员异动
    override fun getHrHistory(depId: String, p: Int, limit: Int): Observable<PageResp<List<HRDynamicBean>>> =
            hrApi.getHrHistory(depId, p, limit).compose(RxHelpers.rxDataHelper()).compose(RxHelpers.rxObjectsHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    /**
     * Unlike getHrHistory, this takes no page or limit and skips rxObjectsHelper. The error
     * fallback still comes last, so it also handles failures raised inside rxDataHelper.
     */
    override fun getOldHrHistory(depId: String): Observable<List<HRDynamicBean>> = hrApi.getOldHrHistory(depId).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

}
