/*
 * Delivers the person-in-charge result to the view: the whole list goes to the success callback,
 * and any error goes to the failure callback as readable text.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import attendance.contract.PersonInChargeContract
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.CompanysUserBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

 class PersonInChargeObserver(
    private val view: PersonInChargeContract.PersonInChargeView
) : Observer<MutableList<CompanysUserBean>> {
    /**
     * No loading indicator is driven from here, so the completion and subscription callbacks do
     * nothing.
     */
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: MutableList<CompanysUserBean>) {
        view.getPersonInChargesSuccess(t)
    }

    override fun onError(e: Throwable) {
        // An ApiException supplies its own displayMessage; for any other error, appending "" to a
        // null message produces the text "null" rather than passing null on.
        when (e) {
            is ApiException -> {
                view.getPersonInChargesFail(e.displayMessage)
            }
            else -> {
                view.getPersonInChargesFail(e.message + "")
            }
        }
    }

}
