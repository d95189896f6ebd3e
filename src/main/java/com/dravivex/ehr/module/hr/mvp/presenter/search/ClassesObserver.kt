/*
 * Shows a loader on subscribe, passes each page of shift classes to the search view, and hides the
 * loader on completion or error. On error it also shows the API's display message, or the raw
 * exception message for any other error.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.search

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import search.SearchContract

class ClassesObserver(val view: SearchContract.ClassesSearchView) : Observer<PageResp<MutableList<ClassesBean>>> {

    override fun onError(e: Throwable) {
        view.hideLoading()
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            view.showMessage(e.message + "")
        }
    }

    override fun onComplete() {
        view.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: PageResp<MutableList<ClassesBean>>) {
        view.displayClasses(t)
    }
}
