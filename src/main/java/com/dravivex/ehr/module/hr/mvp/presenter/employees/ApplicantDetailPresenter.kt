/*
 * Loads and audits join applications for the detail view. getApplicantDetail fetches once into
 * ApplicantDetailQuietObserver. auditApplicant sends the decision, shows a result message, then
 * refetches the detail and delivers it to ApplicantDetailObserver, with everything tied to the
 * view's lifecycle.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.employees

import androidx.lifecycle.LifecycleOwner
import app.applicant.ApplicantDetailContract
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.ehr.module.hr.mvp.model.entity.ApplicantDetailBean
import javax.inject.Inject

@ActivityScope
class ApplicantDetailPresenter @Inject constructor(rootView: ApplicantDetailContract.ApplicantDetailView?, model: ApplicantDetailContract.ApplicantDetailModel) : BasePresenter<ApplicantDetailContract.ApplicantDetailView, ApplicantDetailContract.ApplicantDetailModel>(rootView, model),ApplicantDetailContract.ApplicantDetailPresenter{

    /**
     * 获取入职申请详情
     * @param id 入职申请id
     */
    override fun getApplicantDetail(id:String){
        mView?.apply {
            mModel.getApplicantDetail(id)
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(this as LifecycleOwner)
                .subscribe(ApplicantDetailQuietObserver(this))
        }
    }

    /**
     * 审核操作
     * @param id 入职申请id
     * @param status 2 通过 3 驳回
     */
    override fun auditApplicant(id: String, status: Int) {
        // Inside apply, this is the view, hence this@ApplicantDetailPresenter for the consumer's
        // presenter argument.
        mView?.apply {
            // doOnNext comes before flatMap, so the result message appears as soon as the audit
            // succeeds and before the reload. A failed audit skips both the message and the reload
            // and goes to onErrorResumeNext.
            mModel.auditApplicant(id,status)
                .compose(RxHelpers.rxSchedulerHelper())
                .doOnNext(AuditResultConsumer(this,this@ApplicantDetailPresenter,id,status))
                .flatMap {
                    mModel.getApplicantDetail(id)
                        .compose(RxHelpers.rxSchedulerHelper())
                }
                .onErrorResumeNext(RxHelpers.rxErrorHelper<ApplicantDetailBean>())
                .ehrAutoDispose(this as LifecycleOwner)
                .subscribe(ApplicantDetailObserver(this))
        }
    }


}
