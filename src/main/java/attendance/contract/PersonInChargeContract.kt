/*
 * Declares the MVP contract for loading the company users shown as persons in charge, with one
 * view callback for success and one for failure. The presenter takes a nullable list of
 * ManagersBean that the model call does not accept, so any use of it happens inside the presenter.
 */
package attendance.contract

import com.dravivex.ehr.module.hr.mvp.model.entity.CompanysUserBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ManagersBean
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface PersonInChargeContract {
    interface PersonInChargeModel : BaseModel {
        /**
         * 获取管理员接口
         */
        fun getPersonInCharges(): Observable<List<CompanysUserBean>>
    }

    interface PersonInChargeView : BaseView {
        /**
         * 获取负责人成功
         */
        fun getPersonInChargesSuccess(charges: List<CompanysUserBean>)

        /**
         * 获取负责人失败
         */
        fun getPersonInChargesFail(msg: String)
    }

    interface PersonInChargePresenter : BasePresenter {
        /**
         * 获取负责人
         */
        fun getPersonInCharges(mangers: List<ManagersBean>?)
    }

}
