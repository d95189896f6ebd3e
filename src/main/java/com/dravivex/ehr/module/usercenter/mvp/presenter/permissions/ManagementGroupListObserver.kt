/*
 * Passes the management group list result to the view, showing loading on subscribe and hiding it
 * on completion or error; errors go to the list-specific fail callback.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManagementGroupBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.ManageScopeMvp

class ManagementGroupListObserver(private val view: ManageScopeMvp.ManageScopeView) :
    Observer<List<ManagementGroupBean>> {

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // ApiException supplies its display message; any other error passes its raw message, or
        // "null" when none.
        view.getManagementGroupListFail(if (e is ApiException) e.displayMessage else "${e.message}")
    }

    override fun onNext(t: List<ManagementGroupBean>) {
        view.getManagementGroupListSuccess(t)
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
