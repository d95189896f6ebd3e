/*
 * Sends the two signing requests, one asking for a message code and one confirming with that code,
 * and reports each outcome to the view. Both go through send, which routes errors through
 * RxHelpers.rxErrorHelper, applies the shared schedulers, binds to the view's lifecycle and
 * subscribes a ResultObserver. ResultObserver shows loading on subscribe and calls the success
 * callback only when the response's result flag is true; otherwise it shows a message.
 * ElectronicContractTerminationPresenter reuses it. The order of the two calls is left to the
 * caller.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.contract

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import contract.ElectronicContractSignContract.ElectronicContractSignModel
import contract.ElectronicContractSignContract.ElectronicContractSignPresenter
import contract.ElectronicContractSignContract.ElectronicContractSignView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * 电子合同签署：先取短信验证码，再凭验证码确认签署
 */
@ActivityScope
class ElectronicContractSignedPresenter @Inject constructor(view: ElectronicContractSignView?, model: ElectronicContractSignModel) :
    BasePresenter<ElectronicContractSignView, ElectronicContractSignModel>(view, model), ElectronicContractSignPresenter {

    override fun getElectronicContractMsgCode(contractId: String) {
        // Success only tells the view that the code was sent; the response body is not read.
        send(mModel.getElectronicContractMsgCode(contractId)) { it.getElectronicContractMsgCodeSuccess() }
    }

    override fun electronicContractConfirmSigned(contractId: String, msgCode: String) {
        send(mModel.electronicContractConfirmSigned(contractId, msgCode)) { it.electronicContractConfirmSignedSuccess() }
    }

    /**
     * The view is cast to LifecycleOwner for ehrAutoDispose, so it must implement that interface.
     * Error mapping is placed before the scheduler switch, so rxErrorHelper sees an error before
     * the observer does.
     */
    private fun send(request: Observable<BaseResp<Any>>, success: (ElectronicContractSignView) -> Unit) {
        // No request starts once the view is gone.
        val view = mView ?: return
        request.onErrorResumeNext(RxHelpers.rxErrorHelper())
            .compose(RxHelpers.rxSchedulerHelper())
            .ehrAutoDispose(view as LifecycleOwner)
            .subscribe(ResultObserver(view, success))
    }

    /**
     * Shows the server's message when it refuses; otherwise tells the view.
     */
    class ResultObserver<V : app.mvp.base.BaseView>(private val view: V, private val success: (V) -> Unit) : Observer<BaseResp<Any>> {
        override fun onSubscribe(d: Disposable) {
            // Loading is shown before the request runs; onError or onComplete hides it again.
            view.showLoading()
        }

        override fun onNext(t: BaseResp<Any>) {
            // A response can arrive with result false. In that case errorMsg is shown, or msg when
            // errorMsg is empty. Loading is not hidden here; onComplete does that.
            if (t.result) success(view) else view.showMessage(t.errorMsg.ifEmpty { t.msg })
        }

        override fun onError(e: Throwable) {
            // Hides loading first, because under Rx rules onComplete does not follow onError.
            view.hideLoading()
            view.showMessage(if (e is ApiException) e.displayMessage else e.message + "")
        }

        override fun onComplete() {
            view.hideLoading()
        }
    }
}
