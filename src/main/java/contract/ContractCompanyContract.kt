/*
 * Contract for listing contract companies; the view gets either the full bean list or a failure
 * message.
 */
package contract

import com.dravivex.common.sdk.entity.ContractCompanyBean
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

interface ContractCompanyContract {
    /**
     * 可用签约主体列表
     */
    interface ContractCompanyPresenter : IPresenter {
        /**
         * The presenter takes a nullable list of nullable ids, but the model call takes no
         * arguments, so the ids never reach the model through this interface.
         */
        fun getContractCompanyList(ids: List<String?>?)
    }

    interface ContractCompanyModel : IModel {
        fun getContractCompanyList(): Observable<List<ContractCompanyBean>>
    }

    interface ContractCompanyView : IView {
        fun getContractCompanyListSuccess(beans: List<ContractCompanyBean>)
        fun getContractCompanyListFail(msg: String)
    }

}
