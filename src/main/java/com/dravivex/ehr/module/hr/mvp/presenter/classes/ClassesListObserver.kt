/*
 * Drives the view for the request that loads all classes. It shows loading on subscription, passes
 * the page response to displayClasses, and hides loading when the request completes or fails,
 * showing any error as a message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import app.classes.contract.ClassesContract
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ClassesListObserver(
    private val view: ClassesContract.ClassesView
) : Observer<PageResp<MutableList<ClassesBean>>> {

    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: PageResp<MutableList<ClassesBean>>) {
        view.displayClasses(t)
    }

    override fun onError(e: Throwable) {
        // Loading is hidden here too because onComplete is not called after an error.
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
