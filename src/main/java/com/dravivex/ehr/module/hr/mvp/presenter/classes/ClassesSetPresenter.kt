/*
 * Activity-scoped presenter for the lite class detail view with one job: it loads a class's detail
 * by id from the model, applies the shared scheduler transformer, binds through ehrAutoDispose and
 * delivers the result through ObtainDetailObserver.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import androidx.lifecycle.LifecycleOwner
import app.classes.contract.ClassesDetailLiteContract.ClassesDetailLiteModel
import app.classes.contract.ClassesDetailLiteContract.ClassesDetailLitePresenter
import app.classes.contract.ClassesDetailLiteContract.ClassesDetailLiteView
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class ClassesSetPresenter @Inject constructor(
        view: ClassesDetailLiteView?, model: ClassesDetailLiteModel
) : BasePresenter<ClassesDetailLiteView, ClassesDetailLiteModel>(view, model),
        ClassesDetailLitePresenter {
    override fun obtainClassesDetail(id: String) {
        // This is skipped while mView is null, and the view must implement LifecycleOwner or the
        // cast throws.
        mView?.run {
            mModel.obtainClassesDetail(id).compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(mView as LifecycleOwner)
                    .subscribe(ObtainDetailObserver(this))
        }
    }
}
