/*
 * Turns the interview view's add, delete, list and update requests into model calls, and
 * subscribes each result to the observer for that operation. Every method builds the same chain:
 * the model observable, the shared scheduler transform, the shared error-resume step, disposal
 * bound to the view's lifecycle, and then subscription. No request is sent while the view is null.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.recruitment

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import javax.inject.Inject
import interview.InterviewInfoContract

/**
 * Describe: 面试信息 presenter
 */
@ActivityScope
class InterviewInfoPresenter @Inject constructor(view: InterviewInfoContract.InterviewInfoView?, model: InterviewInfoContract.InterviewInfoModel2) :
    BasePresenter<InterviewInfoContract.InterviewInfoView, InterviewInfoContract.InterviewInfoModel2>(view, model),
    InterviewInfoContract.InterviewInfoPresenterContract {

    override fun addInterviewInfo(linkman: String, linkmanMobile: String, province_id: String?, city_id: String?,
                                  town_id: String?, address: String?) {
        // The view must also implement LifecycleOwner; otherwise the cast below throws
        // ClassCastException.
        mView?.let {
            mModel.addInterviewInfo(linkman, linkmanMobile, province_id, city_id, town_id, address)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .onErrorResumeNext(RxHelpers.rxErrorHelper())
                    .ehrAutoDispose(it as LifecycleOwner)
                    .subscribe(AddInterviewInfoObserver(it))
        }
    }

    /**
     * The record is identified only by interviewId, and the result reaches the view through
     * delInterviewInfoSuccess or showMessage.
     */
    override fun delInterviewInfo(interviewId: String) {
        mView?.let {
            mModel.delInterviewInfo(interviewId)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .onErrorResumeNext(RxHelpers.rxErrorHelper())
                    .ehrAutoDispose(it as LifecycleOwner)
                    .subscribe(DelInterviewInfoObserver(it))
        }
    }

    /**
     * The page p goes both to the model and to the observer, so a failure is reported against the
     * same page that was requested.
     */
    override fun getInterviewInfo(p: Int) {
        mView?.let {
            mModel.getInterviewInfo(p)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .onErrorResumeNext(RxHelpers.rxErrorHelper())
                    .ehrAutoDispose(it as LifecycleOwner)
                    .subscribe(GetInterviewInfoObserver(it, this, p))
        }
    }

    /**
     * Update takes the same fields as add plus interviewId; the nullable region and address values
     * are passed through unchanged, including null.
     */
    override fun updateInterviewInfo(interviewId: String, linkman: String, linkmanMobile: String,
                                     province_id: String?, city_id: String?, town_id: String?, address: String?) {
        mView?.let {
            mModel.updateInterviewInfo(interviewId, linkman, linkmanMobile, province_id, city_id, town_id, address)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .onErrorResumeNext(RxHelpers.rxErrorHelper())
                    .ehrAutoDispose(it as LifecycleOwner)
                    .subscribe(UpdateInterviewInfoObserver(it))
        }
    }
}
