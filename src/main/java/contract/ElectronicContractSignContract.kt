/*
 * Contract for signing an electronic contract by message code. One call requests the code for a
 * contract id, and the other confirms signing with that id plus a code string. Both model calls
 * return BaseResp<Any>, and the view's success callbacks carry no data.
 */
package contract

import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

interface ElectronicContractSignContract {
    interface ElectronicContractSignPresenter : IPresenter {
        fun getElectronicContractMsgCode(contractId:String)
        fun electronicContractConfirmSigned(contractId:String,msgCode:String)
    }

    interface ElectronicContractSignModel : IModel {
        fun getElectronicContractMsgCode(contractId:String): Observable<BaseResp<Any>>
        fun electronicContractConfirmSigned(contractId: String,msgCode:String): Observable<BaseResp<Any>>
    }

    interface ElectronicContractSignView : IView {
        fun getElectronicContractMsgCodeSuccess()
        fun electronicContractConfirmSignedSuccess()
     }
}
