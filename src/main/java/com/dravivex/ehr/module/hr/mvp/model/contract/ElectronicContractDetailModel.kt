/*
 * Activity-scoped model behind the electronic contract detail screen. Each of its five calls
 * passes one id to HrApi and sends the response through the same chain: rxDataHelper, then
 * onErrorResumeNext with rxErrorHelper, then rxSchedulerHelper. It keeps no state between calls,
 * so the screen may issue them in any order or at once.
 */
package com.dravivex.ehr.module.hr.mvp.model.contract

import api.HrApi
import app.util3.RxHelpers
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractCompanySealManager
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractFilesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractStatusBean
import com.dravivex.ehr.module.hr.mvp.model.entity.FaContractSignUrlBean
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import contract.ElectronicContractContract
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

/**
 * 电子合同详情：合同文件、签署状态、签署记录、印章管理员、法大大签署地址
 */
@ActivityScope
class ElectronicContractDetailModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi) :
    BaseModel(repositoryManager), ElectronicContractContract.ElectronicContractModel {

    /**
     * The order of steps matters. Errors raised while rxDataHelper runs still reach rxErrorHelper
     * because it comes after. rxSchedulerHelper is composed last, so it wraps the whole chain,
     * error handling included.
     */
    override fun getElectronicContractStatus(contractId: String): Observable<ElectronicContractStatusBean> =
        hrApi.getElectronicContractStatus(contractId).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper())

    override fun getElectronicContractCompanySealManager(companyId: String): Observable<ElectronicContractCompanySealManager> =
        hrApi.getElectronicContractCompanySealManager(companyId).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper())

    override fun getElectronicContractFiles(contractId: String): Observable<ElectronicContractFilesBean> =
        hrApi.getElectronicContractFiles(contractId).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper())

    /**
     * recordType is nullable and passed on unchanged, so callers may leave it out. The result is a
     * ContractInfo rather than a list.
     */
    override fun getElectronicContractSignRecord(recordId: String, recordType: Int?): Observable<ContractInfo> =
        hrApi.getElectronicContractSignRecord(recordId, recordType).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper())

    /**
     * Same chain as the other calls. The id given is the contract's, as for the status and files
     * requests.
     */
    override fun getFaContractSignUrl(contractId: String): Observable<FaContractSignUrlBean> =
        hrApi.getFaContractSignUrl(contractId).compose(RxHelpers.rxDataHelper()).onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper())
}
