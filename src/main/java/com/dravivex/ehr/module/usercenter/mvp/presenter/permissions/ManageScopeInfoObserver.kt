/*
 * Passes a management scope lookup to the view, with showLoading on subscribe and hideLoading on
 * completion or error, and hands each scope bean to the success callback.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManageScopeInfoBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.ManageScopeMvp

class ManageScopeInfoObserver(private val view: ManageScopeMvp.ManageScopeView) :
    Observer<ManageScopeInfoBean> {
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // Failures go to the view's own fail callback instead of a generic message; ApiException
        // supplies its display text.
        view.getManagementScopeByIdFail(if (e is ApiException) e.displayMessage else "${e.message}")
    }

    override fun onNext(t: ManageScopeInfoBean) {
        view.getManagementScopeByIdSuccess(t)
    }

    override fun onComplete() {
        view.hideLoading()
    }

}
