/*
 * The presenter's employee lookup ends in either a success or a failure callback on the view, and
 * the model's matching call returns an Observable of the employee detail.
 */
package contract

import com.dravivex.common.sdk.entity.EmployeeDetail
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

/**
 * 添加管理员账号
 */
interface AddAdminAccountContract {

    interface AddAdminAccountView : IView {
        fun getEmployeeInfoSuccess(detail: EmployeeDetail)

        fun getEmployeeInfoFail(msg: String)
    }

    interface AddAdminAccountModel : IModel {
        fun getEmployeeInfo(id: String?, type: String?): Observable<EmployeeDetail>
    }

    interface AddAdminAccountPresenterContract : IPresenter {
        /**
         * Kotlin callers get type as null by default; Java callers pass both arguments.
         */
        fun getEmployeeInfo(id: String?, type: String? = null)
    }
}
