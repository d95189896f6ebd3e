/*
 * Activity-scoped model that fetches the contract company list through the injected HrApi. It
 * holds no state of its own.
 */
package com.dravivex.ehr.module.hr.mvp.model.contract

import api.HrApi
import app.util3.RxHelpers
import com.dravivex.common.sdk.entity.ContractCompanyBean
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import contract.ContractCompanyContract
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

/**
 * 合同公司列表
 */
@ActivityScope
class ChooseContractCompanyListModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi) :
    BaseModel(repositoryManager), ContractCompanyContract.ContractCompanyModel {

    /**
     * The raw request is composed with rxDataHelper. Any error, including one raised in that step,
     * is then replaced by the stream from rxErrorHelper. No scheduler helper is applied here.
     */
    override fun getContractCompanyList(): Observable<List<ContractCompanyBean>> =
        hrApi.getContractCompanyList().compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper())
}
