/*
 * Fetches the lists of attendance addresses and Wi-Fi entries for the view, each through the
 * model, RxHelpers.rxSchedulerHelper and ehrAutoDispose bound to the view's lifecycle. Both
 * methods use one observer pattern: show loading on subscribe, hide it on completion or on error,
 * and show an error message on failure. The two requests are independent of each other and can be
 * called in any order.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import attendance.contract.AttendanceLocationContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRelatedBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 *考勤相关信息
 *
 */
@ActivityScope
class AttendanceRelatedPresenter @Inject constructor(rootView: AttendanceLocationContract.AttendanceLocationView?, model: AttendanceLocationContract.AttendanceLocationModel) :
        BasePresenter<AttendanceLocationContract.AttendanceLocationView, AttendanceLocationContract.AttendanceLocationModel>(rootView, model), AttendanceLocationContract.AttendanceLocationPresenter {

    /**
     * Does nothing when mView is null. mView is cast to LifecycleOwner, which throws
     * ClassCastException if the view does not implement it.
     */
    override fun obtainAttendanceAddress() {
        mView?.run {
            mModel.obtainAttendanceAddress()
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(mView as LifecycleOwner)
                    .subscribe(object : Observer<PageResp<List<AttendanceRelatedBean>>> {
                        override fun onComplete() {
                            hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            // An ApiException supplies its displayMessage. Other errors show
                            // e.message, which becomes "null" when the message is absent.
                            if (e is ApiException) {
                                showMessage(e.displayMessage)
                            } else {
                                showMessage(e.message + "")
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            showLoading()
                        }

                        override fun onNext(t: PageResp<List<AttendanceRelatedBean>>) {
                            // Only the objects list of the page response is passed on. If objects
                            // is null, displayAddress is not called, and onComplete still hides
                            // the loading indicator.
                            t.objects?.let { displayAddress(it) }
                        }
                    })
        }
    }

    /**
     * Mirrors obtainAttendanceAddress and differs only in the model call and in sending results to
     * displayWifis.
     */
    override fun obtainAttendanceWifi() {
        mView?.run {
            mModel.obtainAttendanceWifi()
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(mView as LifecycleOwner)
                    .subscribe(object : Observer<PageResp<List<AttendanceRelatedBean>>> {
                        override fun onComplete() {
                            hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            if (e is ApiException) {
                                showMessage(e.displayMessage)
                            } else {
                                showMessage(e.message + "")
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            showLoading()
                        }

                        override fun onNext(t: PageResp<List<AttendanceRelatedBean>>) {
                            // As with addresses, a null objects list skips displayWifis, while an
                            // empty list is still passed on.
                            t.objects?.let { displayWifis(it) }
                        }
                    })
        }
    }


}
