/*
 * Loads a department's employee statistics by running two model requests on the IO scheduler and
 * pairing their results with `Observable.zip` and `StatisticsZipper`. The combined bean reaches
 * `StatisticsObserver` on the Android main thread. The view is passed to `ehrAutoDispose` as a
 * `LifecycleOwner`, so the view must implement `LifecycleOwner`, or the cast throws
 * `ClassCastException`.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.statistic

import androidx.lifecycle.LifecycleOwner

import app.util3.ehrAutoDispose

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import statistic.StatisticsContract

@ActivityScope
class StatisticsListPresenter @Inject constructor(rootView: StatisticsContract.StatisticsView?, model: StatisticsContract.StatisticsModel) : BasePresenter<StatisticsContract.StatisticsView, StatisticsContract.StatisticsModel>(rootView, model), StatisticsContract.StatisticsPresenterContract {
    override fun getEmpStatistics(depId: String?) {
        // With no attached view nothing is requested; inside `apply`, `this` refers to the view.
        mView?.apply {
            // `zip` emits only once both sources have emitted, pairing the nth item of each, and
            // an error from either source goes straight to the observer's `onError`.
            Observable.zip(
                    mModel.getStatisticsEmpInfo(depId).subscribeOn(Schedulers.io()),
                    mModel.getEmpStatistics(depId).subscribeOn(Schedulers.io()),
                    StatisticsZipper
            ).observeOn(AndroidSchedulers.mainThread()).ehrAutoDispose(this as LifecycleOwner).subscribe(StatisticsObserver(this))
        }
    }
}
