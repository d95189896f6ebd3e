/*
 * Drives the view for the keyword-match class search. It shows loading on subscription, passes the
 * page response to displayClassesMatching, and hides loading on completion or error. An error is
 * shown as a message: displayMessage for an ApiException, otherwise the exception's message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import app.classes.contract.ClassesContract
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ClassesMatchingObserver(
    private val view: ClassesContract.ClassesView
) : Observer<PageResp<MutableList<ClassesBean>>> {

    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: PageResp<MutableList<ClassesBean>>) {
        view.displayClassesMatching(t)
    }

    override fun onError(e: Throwable) {
        // Loading is hidden before the message because onComplete never follows an error.
        view.hideLoading()
        when (e) {
            is ApiException -> {
                view.showMessage(e.displayMessage)
            }
            else -> {
                view.showMessage(e.message + "")
            }
        }
    }
}
