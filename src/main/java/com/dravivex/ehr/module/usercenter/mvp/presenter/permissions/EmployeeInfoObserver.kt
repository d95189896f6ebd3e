/*
 * Connects the employee-detail request to the add-admin view. It shows loading on subscribe, hides
 * it when the stream completes or fails, and reports the outcome through the view's callbacks.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AddAdminAccountContract.AddAdminAccountView

class EmployeeInfoObserver(private val view: AddAdminAccountView) : Observer<EmployeeDetail> {
    override fun onComplete() {
        view.hideLoading()
    }

    override fun onError(e: Throwable) {
        // Loading is hidden before the failure is reported. An ApiException gives its display
        // message, and any other error gives its raw message.
        view.hideLoading()
        view.getEmployeeInfoFail(if (e is ApiException) e.getDisplayMessage() else e.message.toString())
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: EmployeeDetail) {
        view.getEmployeeInfoSuccess(t)
    }

}
