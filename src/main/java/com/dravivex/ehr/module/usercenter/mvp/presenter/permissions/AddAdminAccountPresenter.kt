/*
 * Loads one employee's details for the add-admin-account screen. The presenter asks the model for
 * the record, runs it on the schedulers chosen by RxHelpers and ties the subscription to the
 * view's lifecycle. It then hands the results to EmployeeInfoObserver, which drives the loading
 * indicator and the view's success or failure callbacks.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import javax.inject.Inject
import contract.AddAdminAccountContract.AddAdminAccountModel
import contract.AddAdminAccountContract.AddAdminAccountPresenterContract
import contract.AddAdminAccountContract.AddAdminAccountView

/**
 * 添加管理账号
 */
@ActivityScope
class AddAdminAccountPresenter @Inject constructor(
    view: AddAdminAccountView?,
    model: AddAdminAccountModel
) : BasePresenter<AddAdminAccountView, AddAdminAccountModel>(view, model),
    AddAdminAccountPresenterContract {

    override fun getEmployeeInfo(id: String?, type: String?) {
        // Returns silently when no view is attached. Otherwise the view must also be a
        // LifecycleOwner, or the cast below throws at runtime.
        val view = mView ?: return
        mModel.getEmployeeInfo(id, type)
            .compose(RxHelpers.rxSchedulerHelper())
            .ehrAutoDispose(view as LifecycleOwner)
            .subscribe(EmployeeInfoObserver(view))
    }
}
