/*
 * Sends the again-invite or cancel-invite request for an account code to the model. Each request
 * goes through the shared scheduler helper and lifecycle-bound disposal. A dedicated observer then
 * drives the view's loading indicator, messages and success callbacks.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import contract.AdminAccountUnderwayMvp
import javax.inject.Inject

@ActivityScope
class AdminAccountUnderwayPresenter @Inject constructor(view: AdminAccountUnderwayMvp.InvitationView?, model: AdminAccountUnderwayMvp.InvitationModel) :
    BasePresenter<AdminAccountUnderwayMvp.InvitationView, AdminAccountUnderwayMvp.InvitationModel>(view, model),
    AdminAccountUnderwayMvp.InvitationContract {
    override fun againInviteAccount(code: String) {
        // Nothing is requested when no view is attached. An attached view must also be a
        // LifecycleOwner, or the cast throws ClassCastException.
        mView?.let { view ->

            mModel.againInviteAccount(code)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(view as LifecycleOwner)
                .subscribe(AgainInviteAccountObserver(view))
        }
    }

    override fun cancelInviteAccount(code: String) {
        mView?.let { view ->

            mModel.cancelInviteAccount(code)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(view as LifecycleOwner)
                .subscribe(CancelInviteAccountObserver(view))
        }
    }
}
