/*
 * Contract for revoking or refusing an electronic contract. Each of the three actions takes a
 * contract id and a nullable reason, and the model answers each with a BaseResp<Any>.
 */
package contract

import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

interface ElectronicContractRevokeContract {
    interface ElectronicContractRevokePresenter : IPresenter {
        fun electronicContractRevoke(contractId:String,revokeReason:String?)
        fun electronicFaContractRevoke(contractId: String, revokeReason:String?)
        fun electronicContractRefuse(contractId: String, revokeReason:String?)
    }

    interface ElectronicContractRevokeModel : IModel {
        fun electronicContractRevoke(contractId:String,revokeReason:String?): Observable<BaseResp<Any>>
        fun electronicFaContractRevoke(contractId:String,revokeReason:String?): Observable<BaseResp<Any>>
        fun electronicContractRefuse(contractId: String, revokeReason:String?): Observable<BaseResp<Any>>
    }

    /**
     * Three presenter actions map to only two success callbacks, and neither callback carries a
     * payload.
     */
    interface ElectronicContractRevokeView : IView {
        fun electronicContractRevokeSuccess()
        fun electronicContractRefuseSuccess()
    }
}
