/*
 * Describes one account's permission settings: timestamps, state flags, group and permission ID
 * lists, a PermissionScopes value and a tree of AccountAuthorityEntity items.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

import com.dravivex.common.sdk.entity.AccountAuthorityEntity

/**
 * Only permission_group is var, so it can be replaced after construction; every list field,
 * permission_scopes and scope may be null.
 */
data class UserAccountPermissionScopeBean(
    val add_dt: Long,
    val company_user_type: Int,
    val id: String,
    val is_enabled: Int,
    val is_stop: Boolean,
    val last_use: Long,
    val mgmt_group_ids: List<Int>?,
    val perm_group_ids: List<Int>?,
    val permission_ids: List<Int>?,
    //权限列表
    val permission_scopes: PermissionScopes?,
    val permission_select_all: Boolean,
    //权限列表
    val permission_tree: List<AccountAuthorityEntity>?,
    val remark: String,
    val scope: ManageGroupScopeBean?,
    //权限权限组
    var permission_group: List<PermissionGroupBean>?,
    val update_dt: Long,
)
