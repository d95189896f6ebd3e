/*
 * Declares the MVP contract for employee lists and details. The presenter receives paging and
 * filter requests, and the model exposes matching RxJava Observable calls that wrap results in
 * BaseResp or PageResp. The view defines the success and failure callbacks. Presenter list methods
 * take a remindMaxDay day count where the model's counterparts take date or month strings instead,
 * and paging is by page number p and page size limit.
 */
package app.employee

import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.entity.WorkNotifyConfig
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.PageResp
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface EmployeeContract {
    /**
     * All methods return Unit, so results must come back through another path, such as the
     * EmployeeView callbacks.
     */
    interface EmployeePresenter : BasePresenter {

        fun getEmployeeInfo(requestType: Int, id: String, type: String?)

        fun getDelayEventList(limit: Int, p: Int, keyword: String?)

        fun getRetiringSoonListList(limit: Int, p: Int, remindMaxDay: Int, keyword: String?)

        fun getEntryDetail(id: String)

        fun getWillEnterEmployeeList(limit: Int, p: Int, remindMaxDay: Int, keyword: String?)

        fun getContractExpireEmployeeList(limit: Int, p: Int, remindMaxDay: Int, keyword: String?)

        /**
         * Parameter order differs from its siblings: p comes first and limit comes last with a
         * default of 20. Positional calls copied from the other list methods would therefore swap
         * arguments.
         */
        fun getInternExpiringEmployeeList(p: Int, keyword: String?,remindMaxDay: Int,limit: Int = 20 )

        fun getContractNotSignedEmployeeList(limit: Int, p: Int, keyword: String?)

        fun getAnniversaryEmployeeList(limit: Int, p: Int, remindMaxDay: Int, keyword: String?)

        /**
         * The model counterpart splits this request into formal_dt, leaveDate and month strings
         * alongside type.
         */
        fun getHRAgendaEmployeeList(limit: Int, p: Int, type: Int, remindMaxDay: Int, keyword: String?)

        fun getStaffAnnexRenewEmployeeList(limit: Int, p: Int, status: Int, search: String?)
    }

    interface EmployeeModel : BaseModel {
        fun getEmployeeInfo(id: String, type: String?): Observable<BaseResp<EmployeeDetail>>

        /**
         * Because the defaulted limit comes before the required p, a caller who wants the default
         * of 20 must pass p and the rest by name.
         */
        fun getDelayEventList(limit: Int = 20, p: Int, keyword: String?): Observable<PageResp<List<EmployeeDetail>>>

        fun getRetiringSoonList(limit: Int = 20, p: Int, keyword: String?): Observable<PageResp<List<EmployeeDetail>>>

        fun getEntryDetail(id: String): Observable<BaseResp<EmployeeDetail>>

        fun getContractExpireEmployeeList( limit: Int = 20,p: Int,keyword: String?): Observable<PageResp<List<EmployeeDetail>>>

        fun getWillEnterEmployeeList(limit: Int = 20, p: Int,hire_date:String, keyword: String?): Observable<PageResp<List<EmployeeDetail>>>

        fun getAnniversaryEmployeeList(limit: Int = 20, p: Int, month: String?, keyword: String?): Observable<PageResp<List<EmployeeDetail>>>

        fun getContractNotSignedEmployeeList(limit: Int = 20, p: Int, keyword: String?): Observable<PageResp<List<EmployeeDetail>>>

        /**
         * isExpring defaults to 1, while limit defaults to 20.
         */
        fun getInternEmployeeList(limit: Int = 20, p: Int, keyword: String?, isExpring: Int = 1): Observable<PageResp<List<EmployeeDetail>>>

        fun getHRAgendaEmployeeList(limit: Int = 20, p: Int, type: Int, formal_dt: String?, leaveDate: String?, month: String?, keyword: String?): Observable<PageResp<List<EmployeeDetail>>>

        fun getStaffAnnexRenewEmployeeList(limit: Int = 20, p: Int, status: Int, dep_ids: String?,search: String?): Observable<PageResp<List<EmployeeDetail>>>

        //员工动态-获取员工动态配置
        fun getWorkNotifyConfig():Observable<WorkNotifyConfig>


    }

    interface EmployeeView : BaseView {

        //获取员工详情
        fun getEmployeeInfoSuccess(requestType: Int, employeeDetail: EmployeeDetail)

        fun getEmployeeInfoFail(msg: String)

        fun getEntryDetailSuccess(employeeDetail: EmployeeDetail)

        fun getEntryDetailFail(msg: String)


        fun getHRAgendaEmployeeListSuccess(isSearch: Boolean,detailListBeans: PageResp<List<EmployeeDetail>>)

        /**
         * The failure callback carries the page number and the isSearch flag alongside the
         * message.
         */
        fun getHRAgendaEmployeeListFail(page: Int, msg: String, isSearch: Boolean)

        fun getWorkNotifyConfig(maxDay: Int)
    }

}
