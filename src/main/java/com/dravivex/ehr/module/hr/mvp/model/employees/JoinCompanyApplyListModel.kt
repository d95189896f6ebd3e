/*
 * Loads the paged list of join-company applications for its screen by passing the status, page,
 * limit and order filters straight to HrApi. The result runs through the RxHelpers data
 * transformer, then the error fallback.
 */
package com.dravivex.ehr.module.hr.mvp.model.employees

import api.HrApi
import app.applicant.JoinCompanyApplyContract
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.JoinCompanyApplyBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

@ActivityScope
class JoinCompanyApplyListModel @Inject constructor(iRepositoryManager: RepositoryManager, val hrApi: HrApi) :
        BaseModel(iRepositoryManager), JoinCompanyApplyContract.JoinCompanyApplyModel {

    /**
     * The arguments go through unchanged, so checking page numbers and the orderBy format is left
     * to the caller and the API.
     */
    override fun getApplyList(status: String, p: Int, limit: Int, orderBy: String): Observable<PageResp<List<JoinCompanyApplyBean>>> =
            hrApi.getApplyList(status, p, limit, orderBy).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

}
