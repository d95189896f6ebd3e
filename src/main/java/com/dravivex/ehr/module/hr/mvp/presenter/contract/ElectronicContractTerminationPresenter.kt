/*
 * Runs the two revoke requests and the refuse request through the same pipeline as
 * ElectronicContractSignedPresenter and reuses its ResultObserver for loading, server messages and
 * errors. Each public method picks the model call and the view callback to run on success. Both
 * revoke variants end in electronicContractRevokeSuccess, so the view cannot tell them apart,
 * while refuse has its own callback. revokeReason is passed on unchanged, and the shown model
 * leaves a null reason out of the request.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.contract

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.dravivex.common.sdk.http.BaseResp
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import contract.ElectronicContractRevokeContract.ElectronicContractRevokeModel
import contract.ElectronicContractRevokeContract.ElectronicContractRevokePresenter
import contract.ElectronicContractRevokeContract.ElectronicContractRevokeView
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * 电子合同撤销（含法大大合同）与拒签
 */
@ActivityScope
class ElectronicContractTerminationPresenter @Inject constructor(view: ElectronicContractRevokeView?, model: ElectronicContractRevokeModel) :
    BasePresenter<ElectronicContractRevokeView, ElectronicContractRevokeModel>(view, model), ElectronicContractRevokePresenter {

    override fun electronicContractRevoke(contractId: String, revokeReason: String?) {
        send(mModel.electronicContractRevoke(contractId, revokeReason)) { it.electronicContractRevokeSuccess() }
    }

    override fun electronicFaContractRevoke(contractId: String, revokeReason: String?) {
        send(mModel.electronicFaContractRevoke(contractId, revokeReason)) { it.electronicContractRevokeSuccess() }
    }

    override fun electronicContractRefuse(contractId: String, revokeReason: String?) {
        send(mModel.electronicContractRefuse(contractId, revokeReason)) { it.electronicContractRefuseSuccess() }
    }

    /**
     * Follows the same order as the sign presenter's send: error mapping, then schedulers, then
     * lifecycle binding, then subscription. The view must be a LifecycleOwner for the cast to
     * hold.
     */
    private fun send(request: Observable<BaseResp<Any>>, success: (ElectronicContractRevokeView) -> Unit) {
        // Nothing is sent once the view is detached.
        val view = mView ?: return
        request.onErrorResumeNext(RxHelpers.rxErrorHelper())
            .compose(RxHelpers.rxSchedulerHelper())
            .ehrAutoDispose(view as LifecycleOwner)
            .subscribe(ElectronicContractSignedPresenter.ResultObserver(view, success))
    }
}
