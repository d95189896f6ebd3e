/*
 * Shows the outcome of an audit as a localized message read through the global application
 * context; the response body is ignored.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.employees

import app.applicant.ApplicantDetailContract
import com.dravivex.common.sdk.core.GlobalConfiguration
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.ehr.module.hr.R
import io.reactivex.rxjava3.functions.Consumer

internal class AuditResultConsumer(private val view:ApplicantDetailContract.ApplicantDetailView,
                                   private val presenter: ApplicantDetailPresenter,
                                   private val id:String,private val status:Int):Consumer<BaseResp<Any>> {
    override fun accept(t: BaseResp<Any>?) {
        // Status 2 picks hr_already_through and status 3 picks hr_already_refused; any other
        // status shows nothing.
        if(status == 2){
            view.showMessage(GlobalConfiguration.mAppContext.getString(R.string.hr_already_through))
        } else if (status == 3){
            view.showMessage(GlobalConfiguration.mAppContext.getString(R.string.hr_already_refused))
        }
    }
}
