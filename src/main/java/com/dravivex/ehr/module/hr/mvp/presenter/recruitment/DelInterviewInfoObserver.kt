/*
 * Reports the result of a delete-interview request to the view. Loading is shown on subscription
 * and cleared by whichever terminal event arrives, onComplete or onError. The emitted response is
 * ignored; only its arrival signals success.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.recruitment

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import interview.InterviewInfoContract

/**
 * Describe: 删除面试信息 observer
 */
class DelInterviewInfoObserver(val view: InterviewInfoContract.InterviewInfoView) : Observer<BaseResp<Any>> {

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onComplete() {
        view.hideLoading()
    }

    override fun onNext(t: BaseResp<Any>) {
        view.delInterviewInfoSuccess()
    }

    override fun onError(e: Throwable) {
        // Loading is hidden before the message is shown because onComplete will not follow an
        // error.
        view.hideLoading()
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            // A null message arrives as the text "null".
            view.showMessage(e.message + "")
        }
    }
}
