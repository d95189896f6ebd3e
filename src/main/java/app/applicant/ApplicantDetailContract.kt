/*
 * Declares the view, presenter and model contracts for showing one applicant's details and
 * auditing that applicant by id. Model calls return Observables: the detail call emits an
 * ApplicantDetailBean, and the audit call emits a BaseResp.
 */
package app.applicant

import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ApplicantDetailBean

import io.reactivex.rxjava3.core.Observable

import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface ApplicantDetailContract {

    interface ApplicantDetailView : BaseView {

        /**
         * isOperation defaults to false, so a call that only delivers loaded details does not have
         * to pass it.
         */
        fun getApplicantDetailSuccess(detailBean: ApplicantDetailBean, isOperation:Boolean=false)
    }

    interface ApplicantDetailPresenter : BasePresenter {

        fun getApplicantDetail(applicantId:String)

        /**
         * status goes unchanged to the model's auditApplicant; its allowed values are not defined
         * in this contract.
         */
        fun auditApplicant(applicantId:String, status: Int)
    }

    interface ApplicantDetailModel : BaseModel {

        fun getApplicantDetail(applicantId:String): Observable<ApplicantDetailBean>

        fun auditApplicant(applicantId:String, status: Int): Observable<BaseResp<Any>>
    }
}
