/*
 * Backs the admin-account settings screen: it reads function switches, permission groups and an
 * account's permission scope, changes account status, and writes scope or invitations. Reads go
 * through rxDataHelper and rxErrorHelper. The disable, remove and enable calls and the scope
 * update skip rxDataHelper and return the BaseResp wrapper, so callers inspect it themselves. The
 * two write methods build LinkedHashMap bodies whose keys keep insertion order and leave out some
 * fields depending on whether a group list is non-empty.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.permissions

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.ehr.module.usercenter.mvp.model.entity.FunctionSwitchListBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.UserAccountPermissionScopeBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import contract.AdminAccountSettingContract
import account.api2.AdminAccountDataSource
import repository.RepositoryManager
import app.util3.RxHelpers
@ActivityScope
class AdminAccountSettingModel @Inject constructor(iRepositoryManager: RepositoryManager, private val userCenterApi: AdminAccountDataSource) :
    BaseModel(iRepositoryManager), AdminAccountSettingContract.AdminAccountSettingModel {

    override fun getCompanySettingFunctionSwitchList(): Observable<MutableList<FunctionSwitchListBean>> {
        return userCenterApi.getCompanySettingFunctionSwitchList()
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun getPermissionGroupList(): Observable<MutableList<PermissionGroupBean>> {
        return userCenterApi.getPermissionGroupList()
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun getAccountPermissionScope(companyUserId: String): Observable<UserAccountPermissionScopeBean> {
        return userCenterApi.getAccountPermissionScope(companyUserId)
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    /**
     * The request body is a one-entry map keyed "id", and the remove and enable calls below build
     * the same shape.
     */
    override fun disableAdminAccount(id: String): Observable<BaseResp<Any>> {
        return userCenterApi.disableAdminAccount(mutableMapOf("id" to id))
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun removeAdminAccount(id: String): Observable<BaseResp<Any>> {
        return userCenterApi.removeAdminAccount(mutableMapOf("id" to id))
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun enableAdminAccount(id: String): Observable<BaseResp<Any>> {
        return userCenterApi.enableAdminAccount(mutableMapOf("id" to id))
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun updateAccountPermissionScope(
        companyUserId: String, companyUserType: Int?,
        mgmtGroupIds: MutableList<Int>?,
        depIds: MutableList<String?>?,
        contractCompanyIds: MutableList<String?>?,
        workAreaIds: MutableList<String?>?,
        permGroupIds: MutableList<Int>?,
        permissionIds: MutableList<Int?>?
    ): Observable<BaseResp<Any>> {
        // Keys assigned a null value are still present in the map. Only the conditional blocks
        // below leave keys out entirely.
        val map = LinkedHashMap<String, Any?>()
        map["company_user_id"] = companyUserId
        map["company_user_type"] = companyUserType
        map["mgmt_group_ids"] = mgmtGroupIds
        // An explicit scope is only sent when no management group is chosen
        if (mgmtGroupIds == null || mgmtGroupIds.isEmpty()) {
            // Example: mgmtGroupIds = [] builds scope from the three lists as dep_ids,
            // contract_company_ids and work_area_ids, whereas mgmtGroupIds = [3] leaves "scope"
            // out and sends only mgmt_group_ids.
            val org_scope = LinkedHashMap<String, Any?>()
            org_scope["dep_ids"] = depIds
            org_scope["contract_company_ids"] = contractCompanyIds
            org_scope["work_area_ids"] = workAreaIds
            map["scope"] = org_scope
        }

        map["perm_group_ids"] = permGroupIds
        // Single permissions are only sent when no permission group is chosen
        if (permGroupIds == null || permGroupIds.isEmpty())
            // Example: permGroupIds = [5] with permissionIds = [1, 2] sends perm_group_ids = [5]
            // and no permission_ids key at all.
            map["permission_ids"] = permissionIds

        return userCenterApi.updateAccountPermissionScope(map)
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    /**
     * Sends a different key set than updateAccountPermissionScope: the account type goes under
     * "user_type", single permissions under "competences", and the scope under "org_scope" holding
     * only dep_ids, so the two bodies are not interchangeable.
     */
    override fun inviteAdminAccount(
        mobile: String, companyUserType: Int?,
        permGroupIds: MutableList<Int>?,
        permissionIds: MutableList<Int?>?,
        mgmtGroupIds: MutableList<Int>?,
        depIds: MutableList<String?>?
    ): Observable<Any> {
        val map = LinkedHashMap<String, Any?>()
        map["mobile"] = mobile
        map["user_type"] = companyUserType
        map["perm_group_ids"] = permGroupIds
        // Single permissions are only sent when no permission group is chosen
        if (permGroupIds == null || permGroupIds.isEmpty())
            map["competences"] = permissionIds
        map["mgmt_group_ids"] = mgmtGroupIds
        // An explicit scope is only sent when no management group is chosen
        if (mgmtGroupIds == null || mgmtGroupIds.isEmpty()) {
            val org_scope = LinkedHashMap<String, Any?>()
            org_scope["dep_ids"] = depIds
            map["org_scope"] = org_scope
        }

        // Unlike the update, this result goes through rxDataHelper, so callers receive the
        // Observable<Any> payload rather than a BaseResp.
        return userCenterApi.inviteAdminAccount(map)
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
