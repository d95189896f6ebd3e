/*
 * Receives one page of the landscape schedule overview and passes every emission to the view; with
 * the cache-and-remote strategy onNext can run twice, first with the cached copy and then with the
 * network copy. Failures go to the view along with the requested page number. Loading indicators
 * are not touched here, since onSubscribe and onComplete are empty.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.schedule

import android.text.TextUtils
import com.zchu.rxcache.data.CacheResult
import com.zchu.rxcache.data.ResultFrom
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.Logger
import app.hr.schedule.ScheduleOverviewContract

class ScheduleOverviewLandscapeObserver(val view: ScheduleOverviewContract.ScheduleOverviewView, val presenter: ScheduleOverviewPresenter,
                                        val year: String, val month: String, val page: Int, val attendanceType: Int?,
                                        val empName: String?) : Observer<CacheResult<PageResp<ScheduleOverviewLandscapeBean>>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        if (e is ApiException) {
            view.getScheduleOverviewLandscapeFail(page, e.getDisplayMessage())
        } else {
            // Non-API errors use the raw exception message; concatenating with an empty string
            // turns a null message into the text "null" instead of passing null.
            view.getScheduleOverviewLandscapeFail(page, e.message + "")
        }
    }

    override fun onComplete() {
    }

    override fun onNext(t: CacheResult<PageResp<ScheduleOverviewLandscapeBean>>) {
        Logger.i("来自：" + if (ResultFrom.ifFromCache(t.from)) "缓存" else "网络")
        // The flag is true only when an employee name was given: an empName of null or "" gives
        // false. This tells the view whether the data is a name search or the full list.
        view.getScheduleOverviewLandscapeSuccess(!TextUtils.isEmpty(empName), t.data)
    }

}
