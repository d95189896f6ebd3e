/*
 * Handles the detail fetch for the lite view in the same way as ObtainClassesDetailObserver.
 * Loading shows on subscribe and hides on completion or error, and each bean goes to
 * displayDetailInfo.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import app.classes.contract.ClassesDetailLiteContract.ClassesDetailLiteView
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ObtainDetailObserver(private val view: ClassesDetailLiteView) : Observer<ClassesDetailBean> {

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
