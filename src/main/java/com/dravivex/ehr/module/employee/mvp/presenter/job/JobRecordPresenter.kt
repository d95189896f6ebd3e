/*
 * Starts the job record request for a view: it takes the model's Observable, applies the RxHelpers
 * scheduler transformer, ties the subscription to the view's lifecycle and lets
 * JobRecordListObserver deliver the outcome.
 */
package com.dravivex.ehr.module.employee.mvp.presenter.job

import androidx.lifecycle.LifecycleOwner
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import employ.mvp.JobRecordContract
import javax.inject.Inject
import app.util3.RxHelpers
import app.util3.ehrAutoDispose

@ActivityScope
/**获取任职记录*/
class JobRecordPresenter @Inject constructor(view: JobRecordContract.JobRecordViewContract?, model: JobRecordContract.JobRecordModelContract) : BasePresenter<JobRecordContract.JobRecordViewContract, JobRecordContract.JobRecordModelContract>(view, model), JobRecordContract.JobRecordPresenterContract {
    /**
     * @param id 员工列表ID
     */
    override fun getJobRecordList(id: String) {
        // Nothing is requested when the view is null, and the view must also be a LifecycleOwner
        // or the cast throws.
        mView?.let { viewContract ->
            mModel.getJobRecordList(id)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(viewContract as LifecycleOwner)
                    .subscribe(JobRecordListObserver(viewContract))
        }
    }

}
