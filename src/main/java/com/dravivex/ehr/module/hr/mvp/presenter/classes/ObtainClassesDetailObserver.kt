/*
 * Feeds a fetched ClassesDetailBean to a ClassesDetailView: loading shows on subscribe and hides
 * on completion or error, each emitted bean goes to displayDetailInfo, and errors become a
 * message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import app.classes.contract.ClassesDetailContract.ClassesDetailView
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ObtainClassesDetailObserver(private val view: ClassesDetailView) : Observer<ClassesDetailBean> {

    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // An ApiException shows its displayMessage; otherwise the raw message is shown, where a
        // null message becomes the text null.
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else
            view.showMessage(e.message + "")
    }

    override fun onNext(t: ClassesDetailBean) {
        view.displayDetailInfo(t)
    }

}
