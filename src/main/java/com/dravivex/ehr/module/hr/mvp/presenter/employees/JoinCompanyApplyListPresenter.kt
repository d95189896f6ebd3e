/*
 * Loads a page of join applications, choosing the status filter and sort field from startType, and
 * hands the response to ApplyListObserver bound to the view's lifecycle.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.employees

import androidx.lifecycle.LifecycleOwner
import app.applicant.JoinCompanyApplyContract
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class JoinCompanyApplyListPresenter @Inject constructor(rootView: JoinCompanyApplyContract.JoinCompanyApplyView?, model: JoinCompanyApplyContract.JoinCompanyApplyModel) : BasePresenter<JoinCompanyApplyContract.JoinCompanyApplyView, JoinCompanyApplyContract.JoinCompanyApplyModel>(rootView, model),JoinCompanyApplyContract.JoinCompanyApplyPresenter{

    override fun getApplyList(startType: Int, p: Int, limit: Int) {
        mView?.apply {
            // startType 1 requests status "1" ordered by "-apply_dt". Any other value, such as 2,
            // requests "2,3" ordered by "-audit_dt", which are the audit statuses documented in
            // ApplicantDetailPresenter.
            val orderField = if (startType == 1) "-apply_dt" else "-audit_dt"
            val applyStatus = if (startType == 1) "1" else "2,3"
            mModel.getApplyList(applyStatus,p, limit,orderField)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(this as LifecycleOwner)
                .subscribe(ApplyListObserver(this,this@JoinCompanyApplyListPresenter,startType,p,limit))
        }
    }
}
