/*
 * Delivers the refreshed list after a group change through the same view callbacks as the initial
 * load. Loading shows on subscribe and hides on completion or error.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AccountPermissionsContract.AccountPermissionsView

internal class TreeStatusObserver(private val view : AccountPermissionsView):Observer<List<MultiItemEntity>> {
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: List<MultiItemEntity>) {
        view.getPermissionTreeAndGroupSuccess(t)
    }

    /**
     * Errors are reported like TreeLoadObserver: ApiException gives displayMessage, and other
     * errors give message + "", which reads "null" when the message is missing.
     */
    override fun onError(e: Throwable) {
        view.hideLoading()
        if (e is ApiException) {
            view.getPermissionTreeAndGroupFail(e.displayMessage)
        } else {
            view.getPermissionTreeAndGroupFail(e.message + "")
        }
    }

    override fun onComplete() {
        view.hideLoading()
    }

}
