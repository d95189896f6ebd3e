/*
 * Supplies a management-scope screen with the list of management groups and the scope detail of
 * one group. Both calls forward to the data source, unwrap through rxDataHelper and fall back
 * through rxErrorHelper. The list and the single-group detail therefore reach the caller as plain
 * payload types.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.permissions

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManageScopeInfoBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManagementGroupBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import contract.ManageScopeMvp
import account.api2.AdminAccountDataSource
import repository.RepositoryManager
import app.util3.RxHelpers
@ActivityScope
class ManageScopeModel @Inject constructor(iRepositoryManager: RepositoryManager, private val userCenterApi: AdminAccountDataSource) :
    BaseModel(iRepositoryManager), ManageScopeMvp.ManageScopeModel {
    override fun getManagementGroupList(): Observable<MutableList<ManagementGroupBean>> {
        return userCenterApi.getManagementGroupList()
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    /**
     * mgmt_group_id is a String here, while the settings model sends management group ids as Int
     * lists, so a caller holding an Int id must convert it first.
     */
    override fun getManagementScopeById(mgmt_group_id: String): Observable<ManageScopeInfoBean> {
        return userCenterApi.getManagementScopeById(mgmt_group_id)
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
