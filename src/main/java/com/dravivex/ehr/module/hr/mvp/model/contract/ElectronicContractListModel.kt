/*
 * Fragment-scoped model that pages through electronic contracts. Both calls pass the page number
 * p, the page size limit and an optional contract name to HrApi, then compose rxDataHelper and
 * fall back to rxErrorHelper on error.
 */
package com.dravivex.ehr.module.hr.mvp.model.contract

import api.HrApi
import app.util3.RxHelpers
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import com.eltafen.common.architecture.di.scope.FragmentScope
import com.eltafen.common.mvp.BaseModel
import contract.ElectronicContractListContract
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

/**
 * 电子签约列表：全部合同、签约记录（1我发起的 2待我确认的）
 */
@FragmentScope
class ElectronicContractListModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi) :
    BaseModel(repositoryManager), ElectronicContractListContract.ElectronicContractListModel2 {

    /**
     * recordType picks which sign records are listed. A null contractName is passed on as it is.
     */
    override fun getElectronicSignRecordContractList(
        recordType: Int, p: Int, limit: Int, contractName: String?
    ): Observable<PageResp<List<ContractInfo>>> =
        hrApi.getElectronicSignRecordContractList(recordType, p, limit, contractName)
            .compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())

    /**
     * Same chain as the record list, but with no record type. Neither call here composes
     * rxSchedulerHelper, unlike the detail model, so threading is left to the subscriber.
     */
    override fun getElectronicContractAll(p: Int, limit: Int, contractName: String?): Observable<PageResp<List<ContractInfo>>> =
        hrApi.getElectronicContractAll(p, limit, contractName)
            .compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())
}
