/*
 * Reports the loading state and result of the combined permission-scope read to the admin account
 * setting view. Loading shows on subscribe and hides on completion or error. Each emitted scope
 * bean goes to getAccountPermissionScopeSuccess.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.usercenter.mvp.model.entity.UserAccountPermissionScopeBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AdminAccountSettingContract.AdminAccountSettingView

internal class AccountPermissionScopeObserver constructor(private val mView: AdminAccountSettingView) :
    Observer<UserAccountPermissionScopeBean> {
    override fun onComplete() {
        mView.hideLoading()
    }

    override fun onError(e: Throwable) {
        mView.hideLoading()
        // An ApiException supplies its display message; any other error falls back to its raw
        // message text, which becomes "null" when that message is null.
        val msg = if (e is ApiException) e.displayMessage else "${e.message}"
        mView.showMessage(msg)
    }

    override fun onSubscribe(d: Disposable) {
        mView.showLoading()
    }

    override fun onNext(userAccountPermissionScopeBean: UserAccountPermissionScopeBean) {
        mView.getAccountPermissionScopeSuccess(userAccountPermissionScopeBean)
    }
}
