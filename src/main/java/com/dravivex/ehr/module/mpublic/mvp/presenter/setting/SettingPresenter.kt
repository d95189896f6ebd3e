/*
 * Runs the settings screen's push and logout requests against the model. Each request runs only
 * while a view is attached and is bound to that view's lifecycle for auto-disposal. The push check
 * first asks the server whether push is on; if it is but system notifications are off, it also
 * closes push before reporting. Results go to OpenCheckObserver, PushCloseObserver or
 * LogoutObserver.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.setting

import androidx.lifecycle.LifecycleOwner
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.entity.PushCheckOpenBean
import io.reactivex.rxjava3.core.Observable
import app.account.PushLogoutContract.PushLogoutModel
import app.account.PushLogoutContract.PushLogoutPresenter
import app.account.PushLogoutContract.PushLogoutView
import app.util3.AppUtils
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import javax.inject.Inject

/**
 * Description: 设置的
 */
@ActivityScope
class SettingPresenter @Inject
constructor(rootView: PushLogoutView?, model: PushLogoutModel) : BasePresenter<PushLogoutView?, PushLogoutModel>(rootView, model),
    PushLogoutPresenter {

    override fun miPushCheckOpen(deviceId: String) {
        // The view doubles as the LifecycleOwner, and a view that is not one fails this cast.
        mView?.let { lifecycleObject ->
            mModel.miPushCheckOpen(deviceId)
                .flatMap { bean: PushCheckOpenBean ->
                    if (bean.isOpen && !AppUtils.systemPushOpen()){//已开启推送 但系统推送关闭了
                        // The close response is discarded and the original bean is re-emitted, so
                        // the view still sees isOpen as true. An empty string is passed as the
                        // type.
                        mModel.miPushClose(deviceId, "").map { bean }
                    }else
                        Observable.just(bean)
                }.compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(lifecycleObject as LifecycleOwner).subscribe(OpenCheckObserver(lifecycleObject))
        }
    }

    override fun miPushClose(deviceId: String, type: String?) {
        mView?.let { lifecycleObject ->
            mModel.miPushClose(deviceId, type)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(lifecycleObject as LifecycleOwner).subscribe(PushCloseObserver())
        }
    }

    override fun userLogout() {
        mView?.let { lifecycleObject ->
            mModel.userLogout()
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(lifecycleObject as LifecycleOwner).subscribe(LogoutObserver(lifecycleObject))
        }
    }
}
