/*
 * Delivers the zipped statistics to the view, each emitted bean through the success callback and
 * any error as a failure message string.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.statistic

import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.StatisticsListBean

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import statistic.StatisticsContract

class StatisticsObserver(val view: StatisticsContract.StatisticsView) : Observer<StatisticsListBean> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: StatisticsListBean) {
        view.getEmpStatisticsSuccess(t)
    }

    override fun onError(e: Throwable) {
        // An `ApiException` supplies its own display message; for any other throwable, `"" +
        // e.message` yields the text "null" when the message is null.
        if (e is ApiException) {
            view.getEmpStatisticsFail(e.displayMessage)
        } else {
            view.getEmpStatisticsFail("" + e.message)
        }
    }

}
