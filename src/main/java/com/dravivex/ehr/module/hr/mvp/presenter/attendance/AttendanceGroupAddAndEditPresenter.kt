/*
 * Drives the add, edit, load and delete actions for one attendance group. Each public method asks
 * the model for a request stream, runs it through RxHelpers.rxSchedulerHelper and ehrAutoDispose
 * bound to the view, and reports the outcome back to the view. All four use the same observer
 * shape: they show loading on subscribe and hide it on completion or on error, so each request
 * produces one show and one hide. The only state used is the inherited mView and mModel, and if
 * mView is null no request is made.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import attendance.contract.AttendanceGroupContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupDetailBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * 考勤组管理新增/编辑
 *
 */
@ActivityScope
class AttendanceGroupAddAndEditPresenter @Inject constructor(rootView: AttendanceGroupContract.AttendanceGroupView?, model: AttendanceGroupContract.AttendanceGroupModel) :
        BasePresenter<AttendanceGroupContract.AttendanceGroupView, AttendanceGroupContract.AttendanceGroupModel>(rootView, model), AttendanceGroupContract.AttendanceGroupPresenter {
    /**
     * Loads one group's details and hands the bean from onNext unchanged to
     * getAttendanceGroupDetailSuccess. If the stream completes without emitting a value, no
     * success call is made.
     */
    override fun getAttendanceGroupDetail(groupId: String) {
        // Inside run the view is the receiver, so hideLoading, showMessage and the success
        // callbacks inside the anonymous observer resolve to the view. The view must also
        // implement LifecycleOwner, or the cast below throws ClassCastException.
        mView?.run {

            mModel.getAttendanceGroupDetail(groupId)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(this as LifecycleOwner)
                    .subscribe(object : Observer<AttendanceGroupDetailBean> {
                        override fun onComplete() {
                            hideLoading()
                        }

                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // hideLoading runs once per request on whichever path is taken.
                        override fun onError(e: Throwable) {
                            hideLoading()
                            if (e is ApiException) {
                                showMessage(e.displayMessage)
                            } else {
                                // Errors that are not ApiException show their raw message. A null
                                // message becomes the text "null", because appending an empty
                                // string to a nullable String yields "null".
                                showMessage(e.message + "")
                            }
                        }

                        // The loading indicator appears before any result arrives, since
                        // onSubscribe is called before onNext.
                        override fun onSubscribe(d: Disposable) {
                            showLoading()
                        }

                        override fun onNext(t: AttendanceGroupDetailBean) {
                            getAttendanceGroupDetailSuccess(t)
                        }
                    })
        }


    }

    /**
     * Sends the edited request body for groupId. The response value is ignored and only triggers
     * updateAttendanceGroupSuccess.
     */
    override fun updateAttendanceGroup(groupId: String, detailBean: AttendanceGroupRquestBody) {
        mView?.run {

            mModel.updateAttendanceGroup(groupId, detailBean)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(this as LifecycleOwner)
                    .subscribe(object : Observer<Any> {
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

                        override fun onNext(t: Any) {
                            updateAttendanceGroupSuccess()
                        }
                    })
        }


    }

    /**
     * Creates a group from the request body without an id, and calls addAttendanceGroupSuccess for
     * each emitted value whatever its content.
     */
    override fun addAttendanceGroup(detailBean: AttendanceGroupRquestBody) {
        mView?.run {

            mModel.addAttendanceGroup(detailBean)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(this as LifecycleOwner)
                    .subscribe(object : Observer<Any> {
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

                        override fun onNext(t: Any) {
                            addAttendanceGroupSuccess()
                        }
                    })
        }
    }

    /**
     * Deletes the group with groupId, and reports errors with the same
     * ApiException-versus-raw-message split as the other three methods.
     */
    override fun deleteAttendanceGroup(groupId: String) {
        mView?.run {

            mModel.deleteAttendanceGroup(groupId)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(this as LifecycleOwner)
                    .subscribe(object : Observer<Any> {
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

                        override fun onNext(t: Any) {
                            deleteAttendanceGroupSuccess()
                        }
                    })
        }
    }
}
