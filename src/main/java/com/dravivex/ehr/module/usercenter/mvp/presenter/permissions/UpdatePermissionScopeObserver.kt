/*
 * Drives the view for a permission scope update: loading shows on subscribe and hides on
 * completion or error, and errors are shown as a message. A successful response triggers a reload
 * of the saved scope. The constructor holds every value sent in the update, with smartUserId
 * identifying the user.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AdminAccountSettingContract.AdminAccountSettingView

internal class UpdatePermissionScopeObserver constructor(
    private val mView: AdminAccountSettingView, private val presenter: AdminAccountSettingPresenter,
    private val smartUserId: String,
    private val userType: Int?,
    private val managerGroupIds: List<Int>?,
    private val departmentIds: List<String>?,
    private val contractCompanyIds: List<String>?,
    private val workAreaIds: List<String>?,
    private val permissionGroupIds: List<Int>?,
    private val permissionIds: List<Int>?
) : Observer<BaseResp<Any>> {
    override fun onComplete() {
        mView.hideLoading()
    }

    override fun onError(e: Throwable) {
        mView.hideLoading()
        mView.showMessage(if (e is ApiException) e.displayMessage else "${e.message}")
    }

    override fun onSubscribe(d: Disposable) {
        mView.showLoading()
    }

    override fun onNext(baseResp: BaseResp<Any>) {
        mView.updateAccountPermissionScopeSuccess()
        // Starts a new scope read for the same user, which runs its own loading cycle and delivers
        // the refreshed bean through AccountPermissionScopeObserver.
        presenter.getAccountPermissionScope(smartUserId)
    }
}
