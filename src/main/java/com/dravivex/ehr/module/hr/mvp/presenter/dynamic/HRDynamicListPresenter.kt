/*
 * Connects the HR dynamic list view to its model. getHrHistory fetches a page, regroups it through
 * HistoryItemMapper, switches threads through RxHelpers and hands the result to a HistoryObserver
 * bound to the view's lifecycle. Both methods do nothing while no view is attached.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.dynamic

import androidx.lifecycle.LifecycleOwner
import dynamic.HRDynamicListContract
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class HRDynamicListPresenter @Inject constructor(rootView: HRDynamicListContract.HRDynamicListView?, model: HRDynamicListContract.Model) :
    BasePresenter<HRDynamicListContract.HRDynamicListView, HRDynamicListContract.Model>(rootView, model), HRDynamicListContract.Presenter {
    override fun getHrHistory(depId: String, p: Int) {
        // The view is cast to LifecycleOwner for auto-disposal, so a view that is not one fails
        // with ClassCastException.
        mView?.let {baseView->
            mModel.getHrHistory(depId,p)
                .flatMap(HistoryItemMapper)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(baseView as LifecycleOwner).subscribe(HistoryObserver(baseView,this,depId,p))
        }

    }

    override fun getOldHrHistory(depId: String) {
        mView?.let {
            mModel.getOldHrHistory(depId).flatMap(DateGroupMapper)
        }
    }




}
