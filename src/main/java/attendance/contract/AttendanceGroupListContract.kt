/*
 * Declares the MVP contract for loading the attendance group list one page at a time, with
 * optional sort, name and attendance-type filters. The presenter call takes an isSearch flag that
 * the model call lacks. The view's success and failure callbacks both receive that flag, so each
 * result can be told apart as a search or a plain listing.
 */
package attendance.contract

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupListBean
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface AttendanceGroupListContract {
    interface AttendanceGroupListModel : BaseModel {
        /**
         * 获取考勤组列表
         */
        fun getAttendanceGroupList(p: Int, limit: Int = 20, order_by: String? = null, name: String? = null, attendanceType: Int? = null): Observable<PageResp<List<AttendanceGroupListBean>>>
    }

    interface AttendanceGroupListView : BaseView {
        /**
         * 获取考勤组列表成功
         */
        fun getAttendanceGroupListSuccess(isSearch: Boolean, groupListBeanPage: PageResp<List<AttendanceGroupListBean>>)

        /**
         * 获取考勤组列表失败
         */
        fun getAttendanceGroupListFail(isSearch: Boolean, p: Int, msg: String = "")

    }

    /**
     * There is no limit parameter here, so the page size is left to the implementation; the
     * model's default is 20.
     */
    interface AttendanceGroupListPresenter : BasePresenter {
        /**
         * 获取考勤组列表
         */
        fun getAttendanceGroupList(p: Int, order_by: String? = null, name: String? = null, attendanceType: Int? = null, isSearch: Boolean = false)
    }

}
