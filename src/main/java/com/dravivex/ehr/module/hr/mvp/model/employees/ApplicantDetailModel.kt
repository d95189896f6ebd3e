/*
 * Serves the applicant detail screen. It loads one applicant through HrApi and sends an audit
 * decision for that applicant. The audit call returns the API response unchanged. The detail call
 * passes through the RxHelpers data and error transformers.
 */
package com.dravivex.ehr.module.hr.mvp.model.employees

import api.HrApi
import app.applicant.ApplicantDetailContract
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ApplicantDetailBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

@ActivityScope
class ApplicantDetailModel @Inject constructor(iRepositoryManager: RepositoryManager, val hrApi: HrApi) :
        BaseModel(iRepositoryManager), ApplicantDetailContract.ApplicantDetailModel {
    /**
     * Sends the request body straight to HrApi with no RxHelpers chain, so callers get the
     * BaseResp wrapper and any error unchanged.
     */
    override fun auditApplicant(id: String, type: Int): Observable<BaseResp<Any>> =
            LinkedHashMap<String, Any>().let {
                // The API takes a list of ids, so the single id is wrapped, for example "7"
                // becomes ["7"].
                it["ids"] = arrayListOf(id)
                it["c_type"] = type
                hrApi.auditApplicant(it)
            }


    /**
     * The error fallback follows rxDataHelper, so it also covers failures raised there.
     */
    override fun getApplicantDetail(id: String): Observable<ApplicantDetailBean> =
            hrApi.getApplicantDetail(id).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())
}
