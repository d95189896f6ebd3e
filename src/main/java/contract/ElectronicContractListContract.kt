/*
 * Paged contract-list contract. Both list requests yield the same PageResp of ContractInfo lists,
 * so one pair of view callbacks serves both the sign-record list and the full list.
 */
package contract

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

/**
 * 电子签约列表
 */
interface ElectronicContractListContract {

    /**
     * 合同列表
     */
    interface ElectronicContractListPresenter2 : IPresenter {
        /**签约记录-合同列表 1我发起的 2待我确认的*/
        fun getElectronicSignRecordContractList(recordType: Int, page: Int, contractName: String?)

        /**合同列表*/
        fun getElectronicContractAll(
            page: Int,
            contractName: String?
        )
    }


    /**
     * Page size comes from limit, which is 20 unless given. The presenter calls the page parameter
     * page, while the model calls it p.
     */
    interface ElectronicContractListModel2 : IModel {
        /**签约记录-合同列表 1我发起的 2待我确认的*/
        fun getElectronicSignRecordContractList(
            recordType: Int, p: Int, limit: Int = 20, contractName: String?
        ): Observable<PageResp<List<ContractInfo>>>

        /**合同列表*/
        fun getElectronicContractAll(
            p: Int,
            limit: Int = 20,
            contractName: String?
        ): Observable<PageResp<List<ContractInfo>>>
    }

    interface ElectronicContractListView : IView {
        fun getElectronicContractListSuccess(
            isSearch: Boolean,
            page: PageResp<List<ContractInfo>>
        )

        /**
         * Failure reports the page number p and the isSearch flag together with the message,
         * matching the isSearch flag passed on success.
         */
        fun getElectronicContractListFail(isSearch: Boolean, p: Int, msgStr: String)
    }
}
