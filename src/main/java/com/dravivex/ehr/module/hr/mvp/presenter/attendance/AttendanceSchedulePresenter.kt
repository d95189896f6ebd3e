/*
 * Loads the attendance schedule screen in two stages: first the schedule period configuration,
 * then three summary sections built from that configuration. The lifecycle create hook shows a
 * loading state and requests the configuration. A successful configuration is saved to the
 * key-value store under "schedule_periods_config" and passed to getAttendanceSchedulePage. That
 * method runs the month overview, schedule overview and attendance group requests together, turns
 * each response into one AttendanceScheduleItem section and hands each section to the view as it
 * arrives. Every RxCache key ends with the company number, so cached data from different companies
 * stays separate.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import com.zchu.rxcache.RxCache
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.util3.AppUtils
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.zchu.rxcache.data.CacheResult
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.zchu.rxcache.data.ResultFrom
import com.dravivex.common.sdk.core.GlobalConfiguration
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceScheduleItem
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceScheduleMultipleItem
import com.dravivex.ehr.module.hr.mvp.model.entity.SchedulePeriodsConfigBean
import com.zchu.rxcache.strategy.CacheStrategy
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Function
import app.util2.Logger
import javax.inject.Inject
import storage.KeyValueStore
import app.hr.schedule.AttendanceScheduleContract

@ActivityScope
class AttendanceSchedulePresenter @Inject constructor(view: AttendanceScheduleContract.AttendanceScheduleView?, model: AttendanceScheduleContract.AttendanceModel) : BasePresenter<AttendanceScheduleContract.AttendanceScheduleView, AttendanceScheduleContract.AttendanceModel>(view, model),
        AttendanceScheduleContract.SchedulePresenter {

    /**
     * Runs when the owning lifecycle reaches ON_CREATE. Loading stays visible until a section
     * arrives or an error callback hides it, because the page is only requested after the
     * configuration succeeds.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        mView?.showLoading()
        getSchedulePeriodsConfig()
    }

    /**
     * 考勤周期配置信息
     */
    override fun getSchedulePeriodsConfig() {
        // A missing company number becomes an empty suffix, so all such cases share one set of
        // cache keys.
        val companyNo = AppUtils.getCompanyInfo().companyNo ?: ""
        // The non-null view is captured here so the callbacks can use it. If the view is already
        // gone, nothing is requested.
        val mView = mView ?: return
        mModel.getSchedulePeriodsConfig()
                .compose(RxHelpers.rxSchedulerHelper())
                //如果服务器获取失败，使用本地缓存的
                .onErrorResumeNext(Function<Throwable, ObservableSource<SchedulePeriodsConfigBean>> {
                    // Codes 1080015 and 1080001 are passed on as errors so onError can report
                    // them. Any other failure falls back to the last configuration saved locally,
                    // or to an empty SchedulePeriodsConfigBean if none was saved, so the page
                    // still loads.
                    if (it is ApiException && (it.code == 1080015 || it.code == 1080001)) {
                        return@Function Observable.error(it)
                    } else {
                        return@Function Observable.just(
                                KeyValueStore.decodeParcelable("schedule_periods_config", SchedulePeriodsConfigBean::class.java) ?: SchedulePeriodsConfigBean())
                    }
                })
                .compose(RxCache.getDefault().transformObservable<SchedulePeriodsConfigBean>("getSchedulePeriodsConfig-$companyNo", object : TypeToken<SchedulePeriodsConfigBean>() {}.type, CacheStrategy.firstRemote()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CacheResult<SchedulePeriodsConfigBean>> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Each result is saved back under the same key, so a later fallback uses the
                    // newest configuration. The fallback value itself is also saved again here.
                    override fun onNext(t: CacheResult<SchedulePeriodsConfigBean>) {
                        Logger.i("获取考勤配置成功：" + t)

                        KeyValueStore.encode("schedule_periods_config", t.data)
                        getAttendanceSchedulePage(t.data)
                    }

                    override fun onComplete() {
                    }

                    // Reached only for errors that the fallback above does not absorb. Code
                    // 1080015 shows a fixed prompt. Other API errors show their displayMessage.
                    // For anything else, a null message shows as the text "null", because of the
                    // string concatenation.
                    override fun onError(error: Throwable) {
                        mView.hideLoading()
                        mView.getSchedulePeriodsConfigFail(error)
                        if (error is ApiException) {
                            if (error.code == 1080015) {
                                mView.showMessage("暂未配置考勤，请管理员前往电脑端设置")
                            } else {
                                mView.showMessage(error.displayMessage)
                            }
                        } else {
                            mView.showMessage(error.message + "")
                        }
                    }
                })
    }

    /**
     * 获取考勤排班里面各种状态的列表数据等
     */
    override fun getAttendanceSchedulePage(
        schedulePeriodsConfig: SchedulePeriodsConfigBean?,
    ) {
        // The company number gives each section its own cache key, as in getSchedulePeriodsConfig.
        val companyNo = AppUtils.getCompanyInfo().companyNo ?: ""
        // If the view is gone, none of the three requests is built.
        val mView = mView ?: return

        // 本月概览
        val observableMonthOverview =
            mModel.getMonthOverview()
                .map { t ->
                    val overviewLists = mutableListOf<AttendanceScheduleMultipleItem>()
                    // The "attend" entry is always first. Example: with leave_record true,
                    // outing_record false and overtime_record true, the list is attend, leave,
                    // overtime, and all three use the same response t. With a null configuration,
                    // only attend is added.
                    overviewLists.add(AttendanceScheduleMultipleItem(AttendanceScheduleMultipleItem.MONTH_OVERVIEW, t).also {
                        it.monthOverviewType = "attend"
                    })
                    // Comparing with true treats a null flag as turned off.
                    schedulePeriodsConfig?.run {
                        //1、请假记录 2、外出办公记录 3、加班记录
                        if (leave_record == true) {
                            overviewLists.add(AttendanceScheduleMultipleItem(AttendanceScheduleMultipleItem.MONTH_OVERVIEW, t).also {
                                it.monthOverviewType = "leave"
                            })
                        }
                        if (outing_record == true) {
                            overviewLists.add(AttendanceScheduleMultipleItem(AttendanceScheduleMultipleItem.MONTH_OVERVIEW, t).also {
                                it.monthOverviewType = "outing_work"
                            })
                        }
                        if (overtime_record == true) {
                            overviewLists.add(AttendanceScheduleMultipleItem(AttendanceScheduleMultipleItem.MONTH_OVERVIEW, t).also {
                                it.monthOverviewType = "overtime"
                            })
                        }
                    }
                    // All entries are wrapped into one section, titled from a string resource. The
                    // section also carries current_period from the response.
                    AttendanceScheduleItem(GlobalConfiguration.mAppContext.getString(R.string.hr_month_overview)).also {
                        it.itemType = AttendanceScheduleItem.MONTH_OVERVIEW
                        it.dataMultipleItems = overviewLists
                        it.current_period = t.current_period
                    }
                }
                .compose(RxHelpers.rxSchedulerHelper())
                .compose(
                    RxCache.getDefault()
                        .transformObservable<AttendanceScheduleItem>(
                            "getMonthOverview-$companyNo",
                            object :
                                TypeToken<AttendanceScheduleItem>() {}.type,
                            CacheStrategy.cacheAndRemote()
                        )
                )
        // 排班概览
        val observableGroupEmp = mModel.getGroupEmpStatistics()
                .map {
                    // One entry is made for each statistics element, with no filtering. An empty
                    // response gives a section with an empty list, which is still delivered.
                    val groupEmpLists = mutableListOf<AttendanceScheduleMultipleItem>()
                    it.forEach { statisticsBean ->
                        groupEmpLists.add(AttendanceScheduleMultipleItem(AttendanceScheduleMultipleItem.SCHEDULE_OVERVIEW, statisticsBean))
                    }
                    // isMore is set on this section and on the attendance group section, but never
                    // on the month overview.
                    AttendanceScheduleItem(GlobalConfiguration.mAppContext.getString(R.string.hr_schedule_overview))
                        .also {
                            it.itemType =
                                AttendanceScheduleItem.SCHEDULE_OVERVIEW
                            it.dataMultipleItems = groupEmpLists
                            it.isMore = true
                        }
                }
                .compose(RxHelpers.rxSchedulerHelper())
                .compose(RxCache.getDefault().transformObservable<AttendanceScheduleItem>("getGroupEmpStatistics-$companyNo", object : TypeToken<AttendanceScheduleItem>() {}.type, CacheStrategy.cacheAndRemote()))
        // 考勤组
        val observableAttendanceGroup = mModel.getAttendanceGroupStatistics()
                .map {
                    val groupLists = mutableListOf<AttendanceScheduleMultipleItem>()
                    // Groups with a count of zero or less are dropped. Example: counts 3, 0 and 5
                    // give two entries.
                    it.forEach { statisticsBean ->
                        if (statisticsBean.cnt > 0) groupLists.add(AttendanceScheduleMultipleItem(AttendanceScheduleMultipleItem.ATTENDANCE_GROUP, statisticsBean))
                    }
                    AttendanceScheduleItem(GlobalConfiguration.mAppContext.getString(R.string.hr_attendance_group)).also {
                        it.itemType =
                            AttendanceScheduleItem.ATTENDANCE_GROUP
                        it.dataMultipleItems = groupLists
                        it.isMore = true
                    }
                }
                .compose(RxHelpers.rxSchedulerHelper())
                .compose(RxCache.getDefault().transformObservable<AttendanceScheduleItem>("getAttendanceGroupStatistics-$companyNo", object : TypeToken<AttendanceScheduleItem>() {}.type, CacheStrategy.cacheAndRemote()))
        // mergeDelayError delivers sections in the order their sources emit, not in declaration
        // order. A failing source does not stop the other two, and its error is held until they
        // finish. With cacheAndRemote, one section can be emitted twice, first from cache and then
        // from the network. Casting the view to LifecycleOwner throws if the view is not one.
        Observable.mergeDelayError(observableMonthOverview, observableGroupEmp, observableAttendanceGroup)
                .observeOn(AndroidSchedulers.mainThread())
                .ehrAutoDispose(mView as LifecycleOwner)
                .subscribe(object :
                    Observer<CacheResult<AttendanceScheduleItem>> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Loading is hidden as soon as the first section arrives. The view gets one
                    // success call per emission, so it must be able to replace a section it
                    // already shows.
                    override fun onNext(t: CacheResult<AttendanceScheduleItem>) {
                        mView.hideLoading()
                        Logger.i("来自：" + if (ResultFrom.ifFromCache(t.from)) "缓存" else "网络")
                        mView.getAttendanceSchedulePageSuccess(t.data as AttendanceScheduleItem)
                    }

                    // Hides loading again in case the sources complete without emitting.
                    override fun onComplete() {
                        mView.hideLoading()
                    }

                    // When more than one source fails, the errors arrive as a CompositeException
                    // and only its first error is shown. A single failure arrives unwrapped and
                    // uses the branches below.
                    override fun onError(e: Throwable) {
                        mView.hideLoading()
                        mView.getAttendanceSchedulePageFail()
                        if (e is CompositeException) {
                            e.exceptions.firstOrNull()?.let {
                                if (it is ApiException) {
                                    mView.showMessage(it.displayMessage)
                                } else {
                                    mView.showMessage("${it.message}")
                                }
                            }
                        } else if (e is ApiException) {
                            mView.showMessage(e.displayMessage)
                        } else {
                            mView.showMessage("${e.message}")
                        }
                    }
                })
    }
}
