/*
 * Presenter for the classes screen. It runs one of three model queries: a keyword match, a page
 * chosen by a filter map, or a page chosen by count, length and order. Each query is sent through
 * the RxHelpers schedulers, bound to the view's lifecycle and given its own observer. When the
 * lifecycle stops, the view is told to stop loading.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.classes.contract.ClassesContract
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import javax.inject.Inject

@ActivityScope
class ClassesManagerPresenter @Inject constructor(
    rootView: ClassesContract.ClassesView?,
    model: ClassesContract.ClassesModel
) :
    BasePresenter<ClassesContract.ClassesView, ClassesContract.ClassesModel>(
        rootView, model
    ),
    ClassesContract.ClassesPresenter {

    /**
     * 查询搜索
     * @param list String
     */
    override fun getClassesMatching(list: String) {
        // Matches go to ClassesMatchingObserver, which reports them through displayClassesMatching
        // rather than displayClasses.
        mView?.let { view ->
            mModel.getClassesMatching(list).compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(mView as LifecycleOwner).subscribe(ClassesMatchingObserver(view))
        }
    }


    /**
     * Before the view sees them, returned beans whose id equals an id in list are marked isCheck;
     * with list ids 3 and 7, only returned beans 3 and 7 are checked.
     */
    override fun obtainClasses(hashMap: HashMap<String, Any>, list: List<ClassesBean>) {
        mView?.let { view ->
            mModel.obtainClasses(hashMap).map { resp ->
                resp.objects?.forEach { bean ->
                    for (selected in list) {
                        // equals compares the ids by value, and break stops the scan of list at
                        // the first match.
                        if (bean.id.equals(selected.id)) {
                            Log.d("dev", "short: ${bean.short_name}")
                            bean.isCheck = true
                            break
                        }
                    }
                }
                // The same response is passed on with its beans changed in place; a null objects
                // list passes through untouched.
                return@map resp
            }.compose(RxHelpers.rxSchedulerHelper()).ehrAutoDispose(mView as LifecycleOwner)
                .subscribe(ClassesPageObserver(view))
        }
    }

    /**
     *  全部班次
     * @param pageCount Int
     * @param pageLength Int
     * @param orderBy String
     */
    override fun obtainClasses(pageCount: Int, pageLength: Int, orderBy: String) {
        // The page goes through ClassesListObserver, which calls displayClasses, the same callback
        // ClassesPageObserver uses.
        mView?.let { view ->
            mModel.obtainClasses(pageCount, pageLength, orderBy).compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(mView as LifecycleOwner).subscribe(ClassesListObserver(view))
        }
    }

    /**
     * Called on the ON_STOP event of a lifecycle this presenter observes; with no view it does
     * nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mView?.stopLoading()
    }

}
