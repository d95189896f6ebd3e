/*
 * Starts a password change. The presenter asks the model for the request, moves it onto the shared
 * schedulers, ties its disposal to the view's lifecycle and hands the results to
 * ChangePasswordObserver.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import androidx.lifecycle.LifecycleOwner
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import javax.inject.Inject
import account.ChangePasswordContract.ChangePasswordModel2
import account.ChangePasswordContract.ChangePasswordPresenter2
import account.ChangePasswordContract.ChangePasswordView
import app.util3.RxHelpers
import app.util3.ehrAutoDispose

@ActivityScope
class ChangePasswordPresenter @Inject constructor(view: ChangePasswordView?, model: ChangePasswordModel2) :
    BasePresenter<ChangePasswordView, ChangePasswordModel2>(view, model), ChangePasswordPresenter2 {

    override fun changePassword(
        password: String?,
        newPassword: String,
        newPasswordRepeated: String,
    ) {
        // With no view attached, nothing is requested. The view must also be a LifecycleOwner,
        // otherwise the cast throws ClassCastException.
        mView?.let {
            mModel.changePassword(password, newPassword, newPasswordRepeated)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(it as LifecycleOwner)
                .subscribe(ChangePasswordObserver(it))
        }

    }
}
