/*
 * Declares the MVP contract for viewing, creating, editing and deleting one attendance group. Each
 * operation appears three times: a model method returning an RxJava Observable, a presenter method
 * with the same arguments that returns nothing, and a view callback named after it with a Success
 * suffix. Only the detail fetch carries data on to the view. The create, update and delete model
 * calls emit Any, and their view callbacks take no arguments.
 */
package attendance.contract

import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupDetailBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface AttendanceGroupContract {
    interface AttendanceGroupModel : BaseModel {

        /**
         * 获取考勤组详情信息
         */
        fun getAttendanceGroupDetail(id: String): Observable<AttendanceGroupDetailBean>
        /**
         * 新增考勤组
         */
        fun addAttendanceGroup(body: AttendanceGroupRquestBody): Observable<Any>
        /**
         * 编辑考勤组
         */
        fun updateAttendanceGroup(id: String, body: AttendanceGroupRquestBody): Observable<Any>
        /**
         * 删除考勤组
         */
        fun deleteAttendanceGroup(id: String): Observable<Any>
    }

    interface AttendanceGroupView : BaseView {
        /**
         * 获取考勤组详情成功
         */
        fun getAttendanceGroupDetailSuccess(detailBean: AttendanceGroupDetailBean)

        /**
         * 新增考勤组成功
         */
        fun addAttendanceGroupSuccess()
        /**
         * 编辑考勤组成功
         */
        fun updateAttendanceGroupSuccess()
        /**
         * 删除考勤组成功
         */
        fun deleteAttendanceGroupSuccess()

    }

    /**
     * Every method returns Unit, so results can reach the screen only through the
     * AttendanceGroupView callbacks.
     */
    interface AttendanceGroupPresenter : BasePresenter {
        /**
         * 获取考勤组详情信息
         */
        fun getAttendanceGroupDetail(id: String)
        /**
         * 新增考勤组
         */
        fun addAttendanceGroup(body: AttendanceGroupRquestBody)
        /**
         * 编辑考勤组
         */
        fun updateAttendanceGroup(id: String, body: AttendanceGroupRquestBody)
        /**
         * 删除考勤组
         */
        fun deleteAttendanceGroup(id: String)
    }

}
