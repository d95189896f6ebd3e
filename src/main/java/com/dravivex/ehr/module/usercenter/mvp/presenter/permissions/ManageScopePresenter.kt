/*
 * Loads the management group list and a single group's scope for the scope screen. The list call
 * first marks the selected group. Both calls then share the scheduler helper, lifecycle-bound
 * disposal and a per-request observer that reports to the view.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import contract.ManageScopeMvp
import javax.inject.Inject

@ActivityScope
class ManageScopePresenter @Inject constructor(view: ManageScopeMvp.ManageScopeView?, model: ManageScopeMvp.ManageScopeModel) :
    BasePresenter<ManageScopeMvp.ManageScopeView, ManageScopeMvp.ManageScopeModel>(view, model),
    ManageScopeMvp.ManageScopeContract {
    override fun getManagementGroupList(groupID: Int?) {
        mView?.let { view ->

            // mark the group matching groupID as selected
            mModel.getManagementGroupList().map {
                // Every item is reset, so no stale selection survives. With groupID 3 and ids 1,
                // 3, 5, only id 3 ends up selected; a null groupID leaves none selected.
                for (i in it) {
                    i.isSelect = groupID != null && i.id == groupID
                }
                // The same list instance, changed in place, is emitted downstream.
                it
            }
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(view as LifecycleOwner)
                .subscribe(ManagementGroupListObserver(view))
        }
    }

    override fun getManagementScopeById(mgmt_group_id: String) {
        mView?.let { view ->

            mModel.getManagementScopeById(mgmt_group_id)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(view as LifecycleOwner)
                .subscribe(ManageScopeInfoObserver(view))
        }
    }
}
