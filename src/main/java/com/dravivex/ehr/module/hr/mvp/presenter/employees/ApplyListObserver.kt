/*
 * Reports a page of join applications to the view, or the failed page number with a message. It
 * makes no loading calls and does nothing on subscribe or completion.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.employees

import app.applicant.JoinCompanyApplyContract
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.JoinCompanyApplyBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

internal class ApplyListObserver(private val view:JoinCompanyApplyContract.JoinCompanyApplyView,
                                 private val presenter: JoinCompanyApplyListPresenter,
                                 private val startType: Int, private val page: Int, private val limit:Int):
    Observer<PageResp<List<JoinCompanyApplyBean>>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        // ApiException supplies its display message. Any other error uses its message, which
        // becomes the text "null" when absent.
        val msg = if (e is ApiException) e.displayMessage else e.message.toString()
        view.getApplyListFail(page,msg)
    }

    override fun onNext(t: PageResp<List<JoinCompanyApplyBean>>) {
        view.getApplyListSuccess(t)
    }

    override fun onComplete() {
    }
}
