/*
 * Observer for the plain detail load: it shows loading on subscribe and hides it on completion or
 * error. It shows an API error's display message, or the exception message otherwise, and passes
 * the bean to the view through the single-argument callback.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.employees

import app.applicant.ApplicantDetailContract
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ApplicantDetailBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

internal class ApplicantDetailQuietObserver(private val view: ApplicantDetailContract.ApplicantDetailView):Observer<ApplicantDetailBean> {
    override fun onComplete() {
        view.hideLoading()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        if (e is ApiException){
            view.showMessage(e.displayMessage)
        } else {
            view.showMessage(e.message.toString())
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: ApplicantDetailBean) {
        view.getApplicantDetailSuccess(t)
    }

}
