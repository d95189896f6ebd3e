/*
 * Fetches the data a permission-setting screen needs: the full permission tree, the permission
 * groups, and the permission ids that belong to a set of groups. Each method forwards to the
 * injected data source and passes the result through the same two helpers. rxDataHelper is applied
 * as a composer and rxErrorHelper as the error fallback, so callers receive the unwrapped payload
 * type.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.permissions

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import contract.AccountPermissionsContract
import account.api2.AdminAccountDataSource
import repository.RepositoryManager
import app.util3.RxHelpers
@ActivityScope
class AccountPermissionsSettingModel @Inject constructor(iRepositoryManager: RepositoryManager, private val userCenterApi: AdminAccountDataSource) :
    BaseModel(iRepositoryManager), AccountPermissionsContract.AccountPermissionsModel {

    override fun getPermissionTree(): Observable<MutableList<AccountAuthorityEntity>> {
        return userCenterApi.getPermissionTree()
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    /**
     * permGroupIds is passed on as given, null included, and is not checked or filtered here.
     */
    override fun getPermissionByGroupIds(permGroupIds: MutableList<Int>?): Observable<MutableList<Int>> {
        return userCenterApi.getPermissionByGroupIds(permGroupIds)
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun getPermissionGroupList(): Observable<MutableList<PermissionGroupBean>> {
        return userCenterApi.getPermissionGroupList()
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
