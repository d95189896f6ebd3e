/*
 * Supplies the HR agenda screens with employee lists and employee detail records as RxJava
 * Observables, one instance per fragment scope. Most methods forward their arguments to HrApi
 * unchanged, then pass the result through rxDataHelper and onErrorResumeNext with rxErrorHelper.
 * The two detail lookups work differently: they obtain BaseSdkApi from the repository manager on
 * each call and skip rxDataHelper, so callers receive the whole BaseResp. No state is kept between
 * calls.
 */
package com.dravivex.ehr.module.hr.mvp.model.agenda

import api.HrApi
import app.employee.EmployeeContract
import repository.RepositoryManager
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.FragmentScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.PageResp
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@FragmentScope
class HRAgendaModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi) : BaseModel(repositoryManager), EmployeeContract.EmployeeModel {
    /**
     * The error handler is attached after compose, so errors from the request and errors raised
     * inside rxDataHelper both reach rxErrorHelper. Each list method in this class passes limit
     * before the page number.
     */
    override fun getContractNotSignedEmployeeList(limit: Int, p: Int, keyword: String?) = hrApi.getContractNotSignedEmployeeList(limit, p, keyword).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    override fun getAnniversaryEmployeeList(limit: Int, p: Int, month: String?,keyword :String?) = hrApi.getAnniversaryEmployeeList(limit, p, month,keyword).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    override fun getWillEnterEmployeeList(limit: Int, p: Int, hire_date: String, keyword: String?): Observable<PageResp<List<EmployeeDetail>>> {
        return hrApi.getWillEnterEmployeeList(limit, p, hire_date, keyword)

                .compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun getDelayEventList(limit: Int, p: Int, keyword: String?) = hrApi.getDelayEventList(limit, p, keyword).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())


    /**
     * Uses BaseSdkApi from the repository manager instead of hrApi and leaves out rxDataHelper, so
     * subscribers get the BaseResp envelope itself. The property is copied to a local first, so
     * the null check and the call use the same reference.
     */
    override fun getEntryDetail(id: String): Observable<BaseResp<EmployeeDetail>> {
        val repositoryManager = mRepositoryManager
        if (repositoryManager != null) {
            return repositoryManager.obtainRetrofitService(BaseSdkApi::class.java).getEntryDetail(id)
                    .onErrorResumeNext(RxHelpers.rxErrorHelper())
        } else return Observable.just(BaseResp()) // no repository manager: emit an empty response
    }

    override fun getStaffAnnexRenewEmployeeList(limit: Int, p: Int, status: Int, dep_ids: String?, keyword: String?) = hrApi.getStaffAnnexRenewEmployeeList(limit, p, status, dep_ids, keyword).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())


    override fun getWorkNotifyConfig() = hrApi.getWorkNotifyConfig().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    /**
     * type and the nullable date, month and keyword filters go to HrApi unchanged, nulls included;
     * nothing here checks which filters fit which type.
     */
    override fun getHRAgendaEmployeeList(limit: Int, p: Int, type: Int, formal_dt: String?, leaveDate: String?, month: String?, keyword: String?) = hrApi.getHRAgendaEmployeeList(limit, p, type, formal_dt, leaveDate, month, keyword).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    override fun getRetiringSoonList(limit: Int, p: Int, keyword: String?) = hrApi.getRetiringSoonList(limit, p, keyword).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    /**
     * Same route as getEntryDetail, written with let and elvis; a null mRepositoryManager yields
     * an empty BaseResp and no request is made.
     */
    override fun getEmployeeInfo(id: String, type: String?): Observable<BaseResp<EmployeeDetail>> = mRepositoryManager?.let { it.obtainRetrofitService(BaseSdkApi::class.java).getEmployeeInfo(id, type).onErrorResumeNext(RxHelpers.rxErrorHelper()) }
            ?: Observable.just(BaseResp())

    override fun getInternEmployeeList(limit: Int, p: Int, keyword: String?, isExpring: Int) = hrApi.getInternEmployeeList(limit, p, keyword, isExpring).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    override fun getContractExpireEmployeeList(limit: Int, p: Int, keyword: String?) = hrApi.getContractExpireEmployeeList(limit, p, keyword).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())
}
