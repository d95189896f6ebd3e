/*
 * Declares the MVP contract for fetching the WiFi rules and address rules used for attendance. The
 * model returns each as an Observable of a PageResp holding a list of AttendanceRelatedBean. The
 * view's display methods take the bare list, so the paging wrapper must be unwrapped before
 * display. Both rule kinds share the one bean type.
 */
package attendance.contract

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRelatedBean
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface AttendanceLocationContract {
    interface AttendanceLocationModel : BaseModel {
        /**
         * 获取WIFI规则
         */
        fun obtainAttendanceWifi(): Observable<PageResp<List<AttendanceRelatedBean>>>

        /**
         * 获取地址规则
         */
        fun obtainAttendanceAddress(): Observable<PageResp<List<AttendanceRelatedBean>>>

    }

    interface AttendanceLocationView : BaseView {
        /**
         * 填充Wi-Fi列表
         */
        fun displayWifis(list: List<AttendanceRelatedBean>)

        /**
         * 填充地址列表
         */
        fun displayAddress(list: List<AttendanceRelatedBean>)

    }

    interface AttendanceLocationPresenter : BasePresenter {
        /**
         * 获取Wi-Fi规则
         */
        fun obtainAttendanceWifi()

        /**
         * 获取地址规则
         */
        fun obtainAttendanceAddress()

    }

}
