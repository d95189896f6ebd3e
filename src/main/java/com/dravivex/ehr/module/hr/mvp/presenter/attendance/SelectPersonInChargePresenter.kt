/*
 * Loads the company's users, keeps only active ones, marks those already present among the given
 * managers as selected, and hands the view a single list. The model's list is flattened by
 * FlattenPersonList, filtered by ActiveUserFilter and mapped per user. toList then gathers the
 * users again, so PersonInChargeObserver gets one emission. Scheduling comes from RxHelpers, and
 * the subscription is bound to the view's lifecycle.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import androidx.lifecycle.LifecycleOwner
import attendance.contract.PersonInChargeContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.ehr.module.hr.mvp.model.entity.ManagersBean
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import javax.inject.Inject

@ActivityScope
class SelectPersonInChargePresenter @Inject constructor(
    view: PersonInChargeContract.PersonInChargeView?,
    model: PersonInChargeContract.PersonInChargeModel
) : BasePresenter<PersonInChargeContract.PersonInChargeView, PersonInChargeContract.PersonInChargeModel>(view, model),
    PersonInChargeContract.PersonInChargePresenter {

    override fun getPersonInCharges(managers: List<ManagersBean>?) {
        // Nothing is requested when there is no view, and the view must also be a LifecycleOwner
        // for the cast below.
        mView?.let { view ->
            mModel.getPersonInCharges().flatMap(FlattenPersonList).filter(ActiveUserFilter)
                .map { bean ->
                    // mark users that are already chosen as person in charge
                    managers?.filter { manager -> manager.user_id == bean.id }?.map {
                        // A user is flagged when any manager's user_id equals its id, for example
                        // the manager with user_id 5 marks the user with id 5; a null managers
                        // list flags no one.
                        bean.isSelect = true
                    }
                    return@map bean
                }.toList().toObservable().compose(RxHelpers.rxSchedulerHelper()).ehrAutoDispose(mView as LifecycleOwner)
                .subscribe(PersonInChargeObserver(view))
        }
    }
}
