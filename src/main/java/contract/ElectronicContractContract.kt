/*
 * Contract for a single electronic contract's detail screen. The presenter exposes only the detail
 * and sign-URL requests. The model offers five Observable calls (status, company seal manager,
 * files, sign record and sign URL), and each is matched by its own view success callback. The
 * detail request reports either success with no payload or failure with a message.
 */
package contract

import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractCompanySealManager
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractFilesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractStatusBean
import com.dravivex.ehr.module.hr.mvp.model.entity.FaContractSignUrlBean
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

interface ElectronicContractContract {
    interface ElectronicContractPresenter : IPresenter {
        /**详情*/
        fun getElectronicContractDetail(contractId: String)

        /** 获取签名链接 */
        fun getFaContractSignUrl(contractId: String)
    }

    interface ElectronicContractModel : IModel {
        /**刷新状态*/
        fun getElectronicContractStatus(contractId: String): Observable<ElectronicContractStatusBean>
        /**
         * Keyed by a company id rather than a contract id.
         */
        fun getElectronicContractCompanySealManager(
            companyId: String
        ): Observable<ElectronicContractCompanySealManager>

        fun getElectronicContractFiles(contractId: String): Observable<ElectronicContractFilesBean>
        /**
         * Looks up by a record id, with recordType nullable, and yields a ContractInfo rather than
         * a dedicated bean.
         */
        fun getElectronicContractSignRecord(
            recordId: String, recordType: Int?
        ): Observable<ContractInfo>

        /** 获取签名链接 */
        fun getFaContractSignUrl(contractId: String): Observable<FaContractSignUrlBean>
    }

    interface ElectronicContractView : IView {
        fun getElectronicContractDetailSuccess()
        fun getElectronicContractDetailFail(msg: String)
        fun getElectronicContractStatusSuccess(statusBean: ElectronicContractStatusBean)
        fun getElectronicContractCompanySealManagerSuccess(companySealManager: ElectronicContractCompanySealManager)
        fun getElectronicContractFilesSuccess(filesBean: ElectronicContractFilesBean)
        fun getElectronicContractSignRecordSuccess(contractInfo: ContractInfo)
        fun getFaContractSignUrlSuccess(bean: FaContractSignUrlBean)
    }
}
