/*
 * Declares the MVP contract for reading and editing one employee's schedule for a month. The
 * presenter and model methods take the same year, month and employee id. The update also takes the
 * list of Schedule entries. The model returns RxJava Observables, and the view gets the fetched
 * EmployeeScheduleBean or an update success or failure message.
 */
package app.hr.schedule

import mvp.BaseModel
import app.mvp.base.BasePresenter2
import app.mvp.base.BaseView
import com.dravivex.ehr.module.hr.mvp.model.entity.EmployeeScheduleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.Schedule
import io.reactivex.rxjava3.core.Observable

interface ScheduleContract {
    interface SchedulePresenterContract : BasePresenter2 {
        fun getEmployeeScheduleToMonth(year: Int, month: Int, employId: String)
        fun updateEmployeeScheduleToMonth(
            year: Int,
            month: Int,
            employId: String,
            schedule: MutableList<Schedule>
        )
    }

    interface ScheduleView : BaseView {
        fun getEmployeeScheduleToMonthSuccess(bean: EmployeeScheduleBean)
        fun updateEmployeeScheduleToMonthSuccess()
        fun updateEmployeeScheduleToMonthFail(msg: String)
    }

    interface ScheduleModel : BaseModel {
        fun getEmployeeScheduleToMonth(
            year: Int,
            month: Int,
            employId: String
        ): Observable<EmployeeScheduleBean>

        /**
         * The update result is typed Any, so callers get no typed data back from it, only
         * completion or an error.
         */
        fun updateEmployeeScheduleToMonth(
            year: Int,
            month: Int,
            employId: String,
            schedule: MutableList<Schedule>
        ): Observable<Any>

    }
}
