/*
 * Declares the contract for a schedule overview shown two ways. The landscape form is a paged list
 * for a year and month, filtered by an optional attendance type and employee name. The portrait
 * form is a list for a single date. The model returns RxJava Observables, with the landscape
 * result wrapped in PageResp. The view receives each result.
 */
package app.hr.schedule

import mvp.BaseModel
import app.mvp.base.BasePresenter2
import app.mvp.base.BaseView
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean
import io.reactivex.rxjava3.core.Observable

interface ScheduleOverviewContract {

    interface ScheduleOverviewPresenter : BasePresenter2 {
        fun getScheduleOverviewLandscape(
            year: String,
            month: String,
            p: Int = 1,
            attendanceType: Int?,
            emp_name: String? = null
        )

        /**
         * showLoading belongs only to the presenter, because the model's portrait call takes no
         * such flag.
         */
        fun getScheduleOverviewPortrait(date: String, showLoading: Boolean)

    }

    interface ScheduleOverviewModel : BaseModel {
        fun getScheduleOverviewLandscape(
            year: String,
            month: String,
            p: Int = 1,
            attendanceType: Int?,
            emp_name: String? = null,
            limit: Int = 20
        ): Observable<PageResp<ScheduleOverviewLandscapeBean>>

        fun getScheduleOverviewPortrait(date: String): Observable<List<ScheduleOverviewPortraitBean>>

    }

    interface ScheduleOverviewView : BaseView {
        fun getScheduleOverviewLandscapeSuccess(
            isSearch: Boolean,
            landscapeBeanPageResp: PageResp<ScheduleOverviewLandscapeBean>
        )

        /**
         * p tells the view which page failed, for example the first page (p = 1) versus a later
         * page.
         */
        fun getScheduleOverviewLandscapeFail(p: Int, msg: String)
        fun getScheduleOverviewPortraitSuccess(
            date: String,
            portraitBeans: List<ScheduleOverviewPortraitBean>
        )

    }

}
