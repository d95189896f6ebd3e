/*
 * Loads pages of attendance groups for a list screen and for a search mode, fetching 20 per page
 * from the model. Each result passes through RxCache before it reaches the view. Only the first
 * non-search page uses a caching strategy, while other pages and all searches pass through with
 * CacheStrategy.none. Results and failures both go to the view together with issearch and page,
 * and no loading indicator is shown.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import attendance.contract.AttendanceGroupListContract
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.data.CacheResult
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.zchu.rxcache.data.ResultFrom
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupListBean
import com.zchu.rxcache.strategy.CacheStrategy
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.Logger
import javax.inject.Inject

/**
 *考勤组管理-列表
 *
 */
@ActivityScope
class AttendanceGroupManagerPresenter @Inject constructor(rootView: AttendanceGroupListContract.AttendanceGroupListView?, model: AttendanceGroupListContract.AttendanceGroupListModel) :
        BasePresenter<AttendanceGroupListContract.AttendanceGroupListView, AttendanceGroupListContract.AttendanceGroupListModel>(rootView, model), AttendanceGroupListContract.AttendanceGroupListPresenter {
    override fun getAttendanceGroupList(page: Int, orderBy: String?, keyword: String?, type: Int?, issearch: Boolean) {
        mView?.run {
            // A search with a null or empty keyword fails at once without sending any request, and
            // getAttendanceGroupListFail receives no message in this case.
            if (issearch && TextUtils.isEmpty(keyword)) {
                getAttendanceGroupListFail(issearch, page)
                return
            }
            mModel.getAttendanceGroupList(page, 20, orderBy, keyword, type)
                    //首页非搜索时先从缓存里拿,再查网络
                    .flatMap {
                        // The key holds only type and orderBy, so type 2 with orderBy "name" gives
                        // "attenGroup-Type:2-orderBy:name", and null values appear as "null". Page
                        // and keyword are left out because only page 1 without a search is cached.
                        val cacheKey = "attenGroup-Type:$type-orderBy:$orderBy"
                        val cacheStrategy = if (page == 1 && !issearch) {
                            CacheStrategy.cacheAndRemote()
                        } else {
                            CacheStrategy.none()
                        }
                        // Wraps the page already fetched in a new stream so the RxCache
                        // transformer, typed by the TypeToken for a PageResp of a list, can apply
                        // the chosen strategy and emit CacheResult values.
                        Observable.just(it)
                                .compose(RxCache.getDefault()
                                        .transformObservable<PageResp<List<AttendanceGroupListBean>>>(
                                                cacheKey,
                                                object : TypeToken<PageResp<List<AttendanceGroupListBean>>>() {}.type,
                                                cacheStrategy
                                        ))
                    }
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(this as LifecycleOwner)
                    .subscribe(object : Observer<CacheResult<PageResp<List<AttendanceGroupListBean>>>> {
                        override fun onError(e: Throwable) {
                            if (e is ApiException) {
                                getAttendanceGroupListFail(issearch, page, e.displayMessage)
                            } else {
                                getAttendanceGroupListFail(issearch, page, e.message + "")
                            }

                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: CacheResult<PageResp<List<AttendanceGroupListBean>>>) {
                            // Logs whether the value came from the cache or the network. The view
                            // receives only t.data, so it cannot tell the two apart.
                            Logger.i("来自：" + if (ResultFrom.ifFromCache(t.from)) "缓存" else "网络")
                            getAttendanceGroupListSuccess(issearch, t.data)
                        }

                        override fun onComplete() {
                        }
                    })

        }
    }
}
