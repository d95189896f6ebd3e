/*
 * Declares the MVP contract for the attendance schedule screen. The presenter asks for the
 * schedule periods config and for the schedule page, and the page request takes a config that may
 * be null. The model exposes the config, the month overview and two group statistics lists as
 * RxJava Observables. The view receives either the page or a failure.
 */
package app.hr.schedule

import mvp.BaseModel
import app.mvp.base.BasePresenter2
import app.mvp.base.BaseView
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupStatisticsBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceScheduleItem
import com.dravivex.ehr.module.hr.mvp.model.entity.MonthOverviewBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SchedulePeriodsConfigBean
import io.reactivex.rxjava3.core.Observable

interface AttendanceScheduleContract {

    interface AttendanceScheduleView : BaseView {
        fun getAttendanceSchedulePageSuccess(datas: AttendanceScheduleItem)
        fun getAttendanceSchedulePageFail()
        /**
         * Unlike the page failure, the config failure carries the Throwable that caused it.
         */
        fun getSchedulePeriodsConfigFail(error: Throwable)
    }

    interface AttendanceModel : BaseModel {
        fun getSchedulePeriodsConfig(): Observable<SchedulePeriodsConfigBean>

        /**
         * year and month both default to null, so callers may leave either one out.
         */
        fun getMonthOverview(year: String? = null, month: String? = null): Observable<MonthOverviewBean>

        fun getAttendanceGroupStatistics(): Observable<MutableList<AttendanceGroupStatisticsBean>>

        fun getGroupEmpStatistics(): Observable<MutableList<AttendanceGroupStatisticsBean>>
    }

    interface SchedulePresenter : BasePresenter2 {
        fun getSchedulePeriodsConfig()

        fun getAttendanceSchedulePage(periodConfig: SchedulePeriodsConfigBean?)

    }
}
