/*
 * Declares the view, model and presenter interfaces of an MVP screen for the user's management
 * scope. The presenter takes requests, the model supplies RxJava Observables for the group list
 * and for one scope by id, and the outcome of each request is reported through the view's paired
 * success or fail callback.
 */
package usercenter.management

import mvp.BaseModel
import app.mvp.base.BasePresenter2
import app.mvp.base.BaseView
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManageScopeInfoBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManagementGroupBean
import io.reactivex.rxjava3.core.Observable

/**
 * ManagementContract
 * 我的管理范围
 */
interface ManagementContract {
    interface ManagementGroupView : BaseView {

        fun getManagementGroupListSuccess(groupBeans: List<ManagementGroupBean>)

        /**
         * Failure callbacks carry only a message string, not the error object.
         */
        fun getManagementGroupListFail(msg: String)

        fun getManagementScopeByIdSuccess(scopeInfoBean: ManageScopeInfoBean)

        fun getManagementScopeByIdFail(msg: String)

    }

    interface ManagementGroupModel : BaseModel {
        fun getManagementGroupList(): Observable<List<ManagementGroupBean>>

        fun getManagementScopeById(id: String): Observable<ManageScopeInfoBean>


    }

    interface ManagementGroupPresenter : BasePresenter2 {

        fun getManagementGroupList(id: Int?)

        fun getManagementScopeById(id: String)

    }
}
