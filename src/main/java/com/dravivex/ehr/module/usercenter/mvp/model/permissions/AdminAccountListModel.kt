/*
 * Requests one page of company admin accounts. p and limit pass straight through to the data
 * source, and the page wrapper comes back through rxDataHelper, with rxErrorHelper as the error
 * fallback.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.permissions

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.usercenter.mvp.model.entity.AdministratorAccountBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import contract.AdminAccountListContract
import account.api2.AdminAccountDataSource
import repository.RepositoryManager
import app.util3.RxHelpers
@ActivityScope
class AdminAccountListModel @Inject constructor(iRepositoryManager: RepositoryManager, private val userCenterApi: AdminAccountDataSource) :
    BaseModel(iRepositoryManager), AdminAccountListContract.AdminAccountListModel {
    /**
     * company_user_type may be null and is forwarded unchanged, and no default is filled in here.
     */
    override fun getCompanyAccountList(company_user_type: Int?, p: Int, limit: Int): Observable<PageResp<MutableList<AdministratorAccountBean>>> {
        return userCenterApi.getCompanyAccountList(company_user_type, p, limit)
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
