/*
 * Reports the result of an add-interview request to the view. The loading indicator is shown on
 * subscription and hidden on completion or on error. A successful response triggers the view's add
 * callback, and a failure becomes a message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.recruitment

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import interview.InterviewInfoContract

/**
 * Describe: 添加面试信息 observer
 */
class AddInterviewInfoObserver(val view: InterviewInfoContract.InterviewInfoView) : Observer<BaseResp<Any>> {

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onComplete() {
        view.hideLoading()
    }

    override fun onNext(t: BaseResp<Any>) {
        view.addInterviewInfoSuccess()
    }

    override fun onError(e: Throwable) {
        // A failed stream never reaches onComplete, so the loading indicator must be hidden here
        // as well.
        view.hideLoading()
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            // A null message concatenates to the text "null", so the view still receives a string.
            view.showMessage(e.message + "")
        }
    }
}
