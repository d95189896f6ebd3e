/*
 * Controls the loading indicator and delivers portrait schedule data for one date to the view.
 * onNext may run twice, once with cached data and once with network data, and both calls carry the
 * same date. An error only hides the loader and shows no message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.schedule

import com.zchu.rxcache.data.CacheResult
import com.zchu.rxcache.data.ResultFrom
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.Logger
import app.hr.schedule.ScheduleOverviewContract

class ScheduleOverviewPortraitObserver(val view: ScheduleOverviewContract.ScheduleOverviewView, val presenter: ScheduleOverviewPresenter,
                                       val date: String, val showLoading: Boolean) : Observer<CacheResult<List<ScheduleOverviewPortraitBean>>> {
    override fun onSubscribe(d: Disposable) {
        // Show and hide both check the same flag, so a request without the loader neither shows
        // nor hides it.
        if (showLoading) {
            view.showLoading()
        }
    }

    override fun onError(e: Throwable) {
        if (showLoading) {
            view.hideLoading()
        }
    }

    override fun onComplete() {
        if (showLoading) {
            view.hideLoading()
        }
    }

    override fun onNext(t: CacheResult<List<ScheduleOverviewPortraitBean>>) {
        Logger.i("来自：" + if (ResultFrom.ifFromCache(t.from)) "缓存" else "网络")
        view.getScheduleOverviewPortraitSuccess(date,t.data)
    }
}
