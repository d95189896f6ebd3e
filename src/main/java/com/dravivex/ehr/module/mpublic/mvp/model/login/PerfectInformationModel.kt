/*
 * Backs the step that completes company details. It checks a company name, loads enterprise config
 * options by type, fetches invites for a mobile number and submits the filled-in
 * PerfectInformationReqBean. All calls except config info go to the injected AccountApi; config
 * info uses BaseSdkApi from the repository manager that BaseModel holds. checkCompanyName and
 * getInviteList return the BaseResp envelope, while the other two unwrap data through
 * rxDataHelper.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.login

import account.CompanyPerfectContract
import account.api.AccountApi
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CompleteInviteBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.PerfectInformationReqBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.RegisterSetCompanyInfo
import io.reactivex.rxjava3.core.Observable
import repository.RepositoryManager
import javax.inject.Inject

@ActivityScope
class PerfectInformationModel @Inject constructor(iRepositoryManager: RepositoryManager, private val publicApi: AccountApi) :
        BaseModel(iRepositoryManager), CompanyPerfectContract.CompanyPerfectModel {

    override fun checkCompanyName(companyName: String): Observable<BaseResp<Any>> {
        return publicApi.checkCompanyName(companyName)
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun getConfigInfo(type: String): Observable<List<EnterpriseConfigInfoBean.InfoBean>> {
        // When the inherited mRepositoryManager is null, no request is made and one empty list is
        // emitted instead, so subscribers still get a single onNext rather than an error.
        return if (mRepositoryManager != null) {
            mRepositoryManager!!.obtainRetrofitService(BaseSdkApi::class.java).getConfigInfo(type)
                    .compose(RxHelpers.rxDataHelper())
                    .onErrorResumeNext(RxHelpers.rxErrorHelper())
        } else {
            Observable.just(mutableListOf())
        }
    }

    override fun getInviteList(mobile: String): Observable<BaseResp<List<CompleteInviteBean>>> {
        return publicApi.getInviteList(mobile)
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun perfectInformation(reqBean: PerfectInformationReqBean): Observable<RegisterSetCompanyInfo> {
        return publicApi.perfectInformation(reqBean)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
