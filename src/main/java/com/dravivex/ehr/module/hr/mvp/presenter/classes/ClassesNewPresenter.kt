/*
 * Activity-scoped presenter for the class detail screen. Each of its four methods sends one
 * ClassesDetailBean or id to the matching model call, applies RxHelpers.rxSchedulerHelper, passes
 * the view to ehrAutoDispose and subscribes an observer that reports back to that view.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import androidx.lifecycle.LifecycleOwner
import app.classes.contract.ClassesDetailContract.ClassesDetailModel
import app.classes.contract.ClassesDetailContract.ClassesDetailPresenter
import app.classes.contract.ClassesDetailContract.ClassesDetailView
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import javax.inject.Inject

@ActivityScope
class ClassesNewPresenter @Inject constructor(
    view: ClassesDetailView?, model: ClassesDetailModel
) : BasePresenter<ClassesDetailView, ClassesDetailModel>(view, model), ClassesDetailPresenter {

    override fun actionClassInfo(detailBean: ClassesDetailBean) {
        // Nothing runs while mView is null. Inside run, this is the non-null view and becomes the
        // observer's target. mView is cast to LifecycleOwner, so a view that doesn't implement it
        // throws ClassCastException here.
        mView?.run {
            mModel.actionClassesInfo(detailBean).compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(mView as LifecycleOwner)
                .subscribe(ActionClassInfoObserver(this))
        }
    }

    override fun deleteClassesInfo(detailBean: ClassesDetailBean) {
        mView?.run {
            mModel.deleteClassesInfo(detailBean).compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(mView as LifecycleOwner)
                .subscribe(DeleteClassesObserver(this))
        }
    }

    /**
     * Unlike the other three calls, this one yields a ClassesDetailBean, which
     * ObtainClassesDetailObserver passes to displayDetailInfo instead of onSuccess.
     */
    override fun obtainClassesDetail(id: String) {
        mView?.run {
            mModel.obtainClassesDetail(id).compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(mView as LifecycleOwner)
                .subscribe(ObtainClassesDetailObserver(this))
        }
    }

    override fun updateClassesInfo(detailBean: ClassesDetailBean) {
        mView?.run {
            mModel.updateClassesInfo(detailBean).compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(mView as LifecycleOwner)
                .subscribe(UpdateClassesObserver(this))
        }
    }
}
