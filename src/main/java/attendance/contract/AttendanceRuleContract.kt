/*
 * Declares the MVP contract for reading three rule sets: the base attendance rule, overtime rules
 * and card-replacement rules. Each presenter call has a matching model Observable and view display
 * method. Overtime and replacement results share AttendanceOtherRuleBean, so their lists pass from
 * PageResp to the view with the same element type.
 */
package attendance.contract

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceBaseRuleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceOtherRuleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRuleBean
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface AttendanceRuleContract {
    interface AttendanceRuleModel2 : BaseModel {
        /**
         * 获取考勤规则
         */
        fun obtainAttendanceRule(): Observable<PageResp<AttendanceBaseRuleBean>>

        /**
         * 获取加班规则
         */
        fun obtainAttendanceOvertime(): Observable<PageResp<List<AttendanceOtherRuleBean>>>

        /**
         * 获取补卡规则
         */
        fun obtainAttendanceComplement(): Observable<PageResp<List<AttendanceOtherRuleBean>>>

    }

    /**
     * displayRules takes a List of AttendanceRuleBean, while the model yields a single
     * AttendanceBaseRuleBean inside PageResp, so the presenter has to turn that one object into a
     * list of a different type.
     */
    interface AttendanceRuleView : BaseView {
        /**
         * 填充考勤规则列表
         */
        fun displayRules(list: List<AttendanceRuleBean>)

        /**
         * 填充加班规则列表
         */
        fun displayOvertimes(list: List<AttendanceOtherRuleBean>)

        /**
         * 填充补卡规则列表
         */
        fun displayComplements(list: List<AttendanceOtherRuleBean>)

    }

    interface AttendanceRulePresenter2 : BasePresenter {
        /**
         * 获取基本考勤规则
         */
        fun obtainAttendanceRule()

        /**
         * 获取考勤规则中的加班规则
         */
        fun obtainAttendanceOvertime()

        /**
         * 获取考勤规则中的补卡规则
         */
        fun obtainAttendanceComplement()

    }

}
