/*
 * Reports the result of an update-interview request to the view. Loading is shown on subscription
 * and hidden on completion or error. Success calls the view's update callback, and failures become
 * a message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.recruitment

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import interview.InterviewInfoContract

/**
 * Describe: 更新面试信息 observer
 */
class UpdateInterviewInfoObserver(val view: InterviewInfoContract.InterviewInfoView) : Observer<BaseResp<Any>> {

    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onComplete() {
        view.hideLoading()
    }

    override fun onNext(t: BaseResp<Any>) {
        view.updateInterviewInfoSuccess()
    }

    override fun onError(e: Throwable) {
        // Hidden here too, since an errored stream skips onComplete.
        view.hideLoading()
        if (e is ApiException) {
            view.showMessage(e.displayMessage)
        } else {
            // A null message becomes the text "null".
            view.showMessage(e.message + "")
        }
    }
}
