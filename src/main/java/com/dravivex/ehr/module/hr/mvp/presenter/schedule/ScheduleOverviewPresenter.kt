/*
 * Builds the Rx pipelines that load the schedule overview from the model, in two forms: landscape,
 * which is paged and filtered by attendance type and employee name, and portrait, which is per
 * date. It wraps each pipeline with RxCache under a key built from the request parameters and
 * subscribes the matching observer on the main thread. Subscriptions are tied to the view's
 * lifecycle. When no view is attached, each request returns without doing anything, and a null
 * observable from the model means nothing is subscribed.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.schedule

import com.zchu.rxcache.RxCache
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean
import com.zchu.rxcache.data.CacheResult
import com.zchu.rxcache.strategy.CacheStrategy
import com.zchu.rxcache.strategy.IObservableStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.hr.schedule.ScheduleOverviewContract

@ActivityScope
class ScheduleOverviewPresenter @Inject constructor(view: ScheduleOverviewContract.ScheduleOverviewView?, model: ScheduleOverviewContract.ScheduleOverviewModel) :
    BasePresenter<ScheduleOverviewContract.ScheduleOverviewView?, ScheduleOverviewContract.ScheduleOverviewModel>(view, model),
    ScheduleOverviewContract.ScheduleOverviewPresenter {

    override fun getScheduleOverviewLandscape(
        year: String,
        month: String,
        p: Int,
        attendanceType: Int?,
        emp_name: String?
    ) {
        val view = mView ?: return
        // Defaults to no caching, so pages after the first and all name searches go only to the
        // network.
        var strateType: IObservableStrategy = CacheStrategy.none()
        val fetch: Observable<CacheResult<PageResp<ScheduleOverviewLandscapeBean>>>?
        val cacheKey = "scheduleOverviewLand-year:$year-month:$month-Type:$attendanceType"
        // 第一页缓存优先
        if (p == 1 && TextUtils.isEmpty(emp_name)) {
            // Cache-and-remote can emit twice: first the stored page, then the fresh page, which
            // also replaces the stored entry.
            strateType = CacheStrategy.cacheAndRemote()
        }
        val observable: Observable<PageResp<ScheduleOverviewLandscapeBean>>? = mModel.getScheduleOverviewLandscape(year,month,p,attendanceType,emp_name)
        // The cache transform is applied last, so the value it stores and replays is the output of
        // the two helpers before it.
        fetch = observable?.compose(RxHelpers.rxObjectsHelper<ScheduleOverviewLandscapeBean>())
            ?.compose(RxHelpers.rxSchedulerHelper<PageResp<ScheduleOverviewLandscapeBean>>())
            ?.compose(RxCache.getDefault().transformObservable(cacheKey, ScheduleOverviewLandscapeTypeToken().getType(), strateType))
        // The cast throws ClassCastException if the view is not a LifecycleOwner; auto-dispose
        // ends the subscription with that lifecycle.
        fetch?.observeOn(AndroidSchedulers.mainThread())?.ehrAutoDispose(view as LifecycleOwner)
            ?.subscribe(ScheduleOverviewLandscapeObserver(view,this,year,month,p,attendanceType,emp_name))
    }

    override fun getScheduleOverviewPortrait(date: String, showLoading: Boolean) {
        val view = mView ?: return
        // Portrait data always uses cache-and-remote, with one entry per date string.
        var strateType: IObservableStrategy = CacheStrategy.cacheAndRemote()
        val fetch: Observable<CacheResult<List<ScheduleOverviewPortraitBean>>>?
        val cacheKey = "scheduleOverviewPortrait-date$date"
        val observable: Observable<List<ScheduleOverviewPortraitBean>>? = mModel.getScheduleOverviewPortrait(date)
        fetch = observable?.compose(RxHelpers.rxSchedulerHelper<List<ScheduleOverviewPortraitBean>>())
            ?.compose(RxCache.getDefault().transformObservable(cacheKey, ScheduleOverviewPortraitTypeToken().getType(), strateType))
        fetch?.observeOn(AndroidSchedulers.mainThread())?.ehrAutoDispose(view as LifecycleOwner)
            ?.subscribe(ScheduleOverviewPortraitObserver(view,this,date,showLoading))
    }
}
