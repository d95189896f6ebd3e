/*
 * Delivers one page of interview records to the view, or reports the page number that failed
 * together with a message. Unlike the add, delete and update observers, it never shows or hides
 * the loading indicator.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.recruitment

import com.dravivex.common.sdk.entity.InterviewInfoBean
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import interview.InterviewInfoContract

/**
 * Describe: 获取面试信息 observer
 */
class GetInterviewInfoObserver(val view: InterviewInfoContract.InterviewInfoView, val presenter : InterviewInfoPresenter, val page: Int) :
    Observer<PageResp<List<InterviewInfoBean>>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    override fun onNext(t: PageResp<List<InterviewInfoBean>>) {
        // The whole page response is handed over, not just the list inside it.
        view.getInterviewInfoSuccess(t)
    }

    override fun onError(e: Throwable) {
        if (e is ApiException) {
            // The page number given at construction is passed back so that the view knows which
            // request failed.
            view.getInterviewInfoFail(page, e.displayMessage)
        } else {
            // If the message is null, the text "null" is sent.
            view.getInterviewInfoFail(page, e.message + "")
        }
    }
}
