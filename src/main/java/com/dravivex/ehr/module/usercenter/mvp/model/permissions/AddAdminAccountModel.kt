/*
 * Loads one employee's detail for the add-admin-account screen through the shared repository
 * manager's BaseSdkApi service, not through the injected admin-account data source.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.permissions

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.EmployeeDetail
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import contract.AddAdminAccountContract
import account.api2.AdminAccountDataSource
import repository.RepositoryManager
import app.util3.RxHelpers
@ActivityScope
class AddAdminAccountModel @Inject constructor(iRepositoryManager: RepositoryManager, private val userCenterApi: AdminAccountDataSource) :
    BaseModel(iRepositoryManager), AddAdminAccountContract.AddAdminAccountModel {
    override fun getEmployeeInfo(id: String?, type: String?): Observable<EmployeeDetail> {
        // With no repository manager there is no service to call, so the Observable emits a
        // default-constructed EmployeeDetail instead of an error.
        if (mRepositoryManager == null) {
            return Observable.just(EmployeeDetail())
        }
        return mRepositoryManager!!.obtainRetrofitService(BaseSdkApi::class.java).getEmployeeInfo(id, type)
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
