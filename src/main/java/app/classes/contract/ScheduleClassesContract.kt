/*
 * Declares the roles for loading the employees set on one shift for a given date, page by page.
 * Optional filters cover name, attendance type and ordering.
 */
package app.classes.contract

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleClassesEmployeeBean
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

/**
 * Description: 班次详情
 */

interface ScheduleClassesContract {

    /**
     * Both callbacks carry isSearch, so the view can tell a filtered query from a plain load. The
     * failure callback also gets the page number p.
     */
    interface ScheduleClassesEmployeeView : BaseView {
        // 班次详情获取员工配置列表成功
        fun getScheduleClassesEmployeeSuccess(isSearch: Boolean, classesEmployeePageResp: PageResp<MutableList<ScheduleClassesEmployeeBean>>)

        // 班次详情获取员工配置列表失败
        fun getScheduleClassesEmployeeFail(isSearch: Boolean, p: Int, msg: String)

    }

    /**
     * p defaults to 1 and every filter to null, so getScheduleClassesEmployee(date, shiftId) asks
     * for the first unfiltered page.
     */
    interface ScheduleClassesEmployeePresenter : BasePresenter {
        // 班次详情获取员工配置列表
        fun getScheduleClassesEmployee(date: String, shiftId: String, p: Int = 1, emp_name: String? = null, attendance_type: Int? = null, order_by: String? = null, isSearch: Boolean = false)

    }

    /**
     * Here date and shiftId are nullable, the filters have no defaults, and there is no isSearch
     * flag.
     */
    interface ScheduleClassesEmployeeModel : BaseModel {
        // 班次详情获取员工配置列表
        fun getScheduleClassesEmployee(date: String?, shiftId: String?, p: Int = 1, emp_name: String?, attendance_type: Int?, order_by: String?): Observable<PageResp<MutableList<ScheduleClassesEmployeeBean>>>

    }

}
