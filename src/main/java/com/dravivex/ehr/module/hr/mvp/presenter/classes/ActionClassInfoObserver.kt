/*
 * Reports an action request to a ClassesDetailView: loading shows on subscribe and hides on
 * completion or error, each emitted item calls onSuccess, and errors become a message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import app.classes.contract.ClassesDetailContract.ClassesDetailView
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ActionClassInfoObserver(private val view: ClassesDetailView) : Observer<Any> {
    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // An ApiException shows its displayMessage; any other error shows its message plus an
        // empty string, so a null message appears as the text null.
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else
            view.showMessage(e.message + "")
    }

    override fun onNext(t: Any) {
        view.onSuccess()
    }

}
