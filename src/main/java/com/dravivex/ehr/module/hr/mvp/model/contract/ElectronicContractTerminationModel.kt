/*
 * Builds the request bodies for three contract actions (an ordinary revoke, a revoke through
 * electronicFaContractRevoke, and a refusal to sign) and hands each to the matching HrApi call.
 * The Observable comes back unsubscribed. All three actions share body, so they send the same
 * keys.
 */
package com.dravivex.ehr.module.hr.mvp.model.contract

import api.HrApi
import com.dravivex.common.sdk.http.BaseResp
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import contract.ElectronicContractRevokeContract
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

/**
 * 电子合同撤销、拒签；原因可为空，为空时不发送
 */
@ActivityScope
class ElectronicContractTerminationModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi) :
    BaseModel(repositoryManager), ElectronicContractRevokeContract.ElectronicContractRevokeModel {

    override fun electronicContractRevoke(contractId: String, revokeReason: String?): Observable<BaseResp<Any>> =
        hrApi.electronicContractRevoke(body(contractId, revokeReason))

    override fun electronicFaContractRevoke(contractId: String, revokeReason: String?): Observable<BaseResp<Any>> =
        hrApi.electronicFaContractRevoke(body(contractId, revokeReason))

    override fun electronicContractRefuse(contractId: String, revokeReason: String?): Observable<BaseResp<Any>> =
        hrApi.electronicContractRefuse(body(contractId, revokeReason))

    /**
     * Example: body("c1", null) gives {contract_id=c1}, and body("c1", "late") also adds
     * reason=late. Only a null reason is left out, so a blank string is still sent. Each call
     * makes a new mutable map.
     */
    private fun body(contractId: String, reason: String?): MutableMap<String, Any> =
        mutableMapOf<String, Any>("contract_id" to contractId).also { map -> reason?.let { map["reason"] = it } }
}
