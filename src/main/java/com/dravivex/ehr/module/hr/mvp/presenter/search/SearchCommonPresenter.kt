/*
 * Loads the attendance shift list from the model using query parameters supplied by the caller,
 * and sends the result to a ClassesObserver tied to the view's lifecycle; nothing happens when no
 * view is attached.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.search

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import javax.inject.Inject
import search.SearchContract

@ActivityScope
class SearchCommonPresenter @Inject constructor(view: SearchContract.ClassesSearchView?, model: SearchContract.Model) :
    BasePresenter<SearchContract.ClassesSearchView?, SearchContract.Model>(view, model),
    SearchContract.Presenter {

    /**
     * 考勤班次列表
     */
    override fun obtainClasses(hashMap: HashMap<String, Any>) {
        val view = mView ?: return
        // mView is cast here rather than the local view; the cast fails with ClassCastException if
        // the view is not a LifecycleOwner.
        mModel.obtainClasses(hashMap).compose(RxHelpers.rxSchedulerHelper())
            .ehrAutoDispose(mView as LifecycleOwner).subscribe(ClassesObserver(view))
    }
}
