/*
 * Supplies EmployeeSelectContract's data from HrApi: the department tree, a department's direct
 * employees, and an HR employee keyword search. Each request is composed with
 * RxHelpers.rxDataHelper, and on error it switches to the stream from rxErrorHelper. The tree and
 * the employee lists then pass through RxCache with CacheStrategy.cacheAndRemote, so subscribers
 * can get a cached CacheResult followed by the network one. The search result is not cached.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import android.text.TextUtils
import api.HrApi
import app.util3.AppUtils
import app.util3.RxHelpers
import attendance.contract.EmployeeSelectContract
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.data.CacheResult
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.http.PageResp
import com.zchu.rxcache.strategy.CacheStrategy
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

@ActivityScope
class SelectDepAndEmpModel @Inject constructor(mRepositoryManager: RepositoryManager, private val hrApi: HrApi) :
        BaseModel(mRepositoryManager), EmployeeSelectContract.EmployeeSelectModel {

    override fun getDepartmentOrganization(perm_code: String, update: Boolean): Observable<CacheResult<EmployeeDepartment>> {
        val companyInfo = AppUtils.getCompanyInfo()
        // The key joins the company number and the access token, so another company or login reads
        // a separate cached tree.
        val key = companyInfo.companyNo + AppUtils.getAccessToken()
        return hrApi.getDepartmentOrganization(perm_code, true)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxCache.getDefault().transformObservable<EmployeeDepartment>(key, EmployeeDepartmentToken().type, CacheStrategy.cacheAndRemote()))
    }


    override fun getDepartmentDirectEmpList(perm_code: String, update: Boolean, depId: String?,
                                            p: Int, limit: Int): Observable<CacheResult<List<EmployeeDetail>>> {
        // The key is "all" plus the token when depId is null or empty, otherwise depId plus the
        // token. p and limit are not part of it, so every page of one department shares one cache
        // entry.
        val key = if (TextUtils.isEmpty(depId)) "all" + AppUtils.getAccessToken() else depId + AppUtils.getAccessToken()
        return hrApi.getDepartmentDirectEmpList(depId, perm_code, p, limit)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .filter(NonEmptyPageFilter.instance)
                .map(PageListMapper.instance)
                .compose(RxCache.getDefault().transformObservable<List<EmployeeDetail>>(key, EmployeeDetailListToken().type, CacheStrategy.cacheAndRemote()))
    }

    override fun getHRSearchEmployeeList(p: Int, limit: Int, keyword: String?): Observable<PageResp<List<EmployeeDetail>>> {
        // Only limit, p and keyword carry values; the four middle arguments are sent as null.
        return hrApi.getHRAgendaEmployeeList(limit, p, null, null, null,
                null, keyword)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
