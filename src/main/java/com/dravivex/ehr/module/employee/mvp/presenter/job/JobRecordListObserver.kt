/*
 * Forwards the job record list to the view's success callback and turns any error into a message
 * for getJobRecordListFail. Unlike the part-time observers, it never shows or hides loading.
 */
package com.dravivex.ehr.module.employee.mvp.presenter.job

import com.dravivex.common.sdk.entity.AppMultiDataBean
import com.dravivex.common.sdk.http.exception.ApiException
import employ.mvp.JobRecordContract
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class JobRecordListObserver(private val view: JobRecordContract.JobRecordViewContract) : Observer<AppMultiDataBean> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: AppMultiDataBean) {
        view.getJobRecordListSuccess(t)
    }

    override fun onError(e: Throwable) {
        // For example, a plain throwable with no message yields the string "null".
        val showMessage = if (e is ApiException) e.displayMessage else e.message + ""
        view.getJobRecordListFail(showMessage)
    }

}
