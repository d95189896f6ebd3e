/*
 * Declares the view, presenter and model contracts for a paged list of join-company applications.
 * The model returns a PageResp of JoinCompanyApplyBean lists, and the view gets either the whole
 * page or a failure message.
 */
package app.applicant

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.JoinCompanyApplyBean

import io.reactivex.rxjava3.core.Observable

import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface JoinCompanyApplyContract {

    interface JoinCompanyApplyView : BaseView {

        fun getApplyListSuccess(page: PageResp<List<JoinCompanyApplyBean>>)

        /**
         * On failure the view also gets the page number that was requested, along with the
         * message.
         */
        fun getApplyListFail(p: Int, msg: String)
    }

    interface JoinCompanyApplyPresenter : BasePresenter {
        /**
         * The presenter takes an Int startType, but the model filters by a String status; this
         * contract does not say how one maps to the other.
         */
        fun getApplyList(startType: Int, p: Int = 1, limit: Int = 20)
    }

    interface JoinCompanyApplyModel : BaseModel {
        fun getApplyList(status: String, p: Int = 1, limit: Int = 20, orderBy: String = "-apply_dt"): Observable<PageResp<List<JoinCompanyApplyBean>>>
    }
}
