/*
 * Activity-scoped model for signing an electronic contract with an SMS code. Each call builds a
 * small form map for HrApi and returns the BaseResp as it is, with no RxHelpers applied, so
 * callers read its status and handle errors themselves.
 */
package com.dravivex.ehr.module.hr.mvp.model.contract

import api.HrApi
import com.dravivex.common.sdk.http.BaseResp
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import contract.ElectronicContractSignContract
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

/**
 * 电子合同签署：发送短信验证码，凭验证码确认签署
 */
@ActivityScope
class ElectronicContractSignedModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi) :
    BaseModel(repositoryManager), ElectronicContractSignContract.ElectronicContractSignModel {

    /**
     * Only contract_id is sent. The code the user then receives is what the confirm call takes as
     * msgCode.
     */
    override fun getElectronicContractMsgCode(contractId: String): Observable<BaseResp<Any>> =
        hrApi.getElectronicContractMsgCode(mutableMapOf("contract_id" to contractId))

    override fun electronicContractConfirmSigned(contractId: String, msgCode: String): Observable<BaseResp<Any>> =
        hrApi.electronicContractConfirmSigned(mutableMapOf("contract_id" to contractId, "msg_code" to msgCode))
}
