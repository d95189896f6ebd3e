/*
 * Delivers a grouped history page to the view, or reports a failure for the requested page with a
 * readable message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.dynamic

import dynamic.HRDynamicListContract
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicListMultipleItem
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

internal class HistoryObserver(private val view:HRDynamicListContract.HRDynamicListView, private val presenter: HRDynamicListPresenter,
                                    private val depid:String,private val page:Int):Observer<PageResp<List<HRDynamicListMultipleItem>>>{
    override fun onError(e: Throwable) {
        // The failure is reported with the page number before the message is shown. A non-API
        // exception with no message shows the text "null", since toString is called on a nullable
        // value.
        view.getHrHistoryFail(page)
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else{
            view.showMessage(e.message.toString())
        }
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: PageResp<List<HRDynamicListMultipleItem>>) {
        view.getHrHistorySuccess(t)
    }

    override fun onComplete() {
    }
}
