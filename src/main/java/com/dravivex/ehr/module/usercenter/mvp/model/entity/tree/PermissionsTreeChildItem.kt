/*
 * Row model for the permission tree list: it wraps either a permission group or a single account
 * authority, and itemType tells the adapter which kind it is.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity.tree

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean

class PermissionsTreeChildItem : MultiItemEntity {
    var childItem: AccountAuthorityEntity? = null
    var groupItem: PermissionGroupBean? = null
    var isEnabled = true
    /**
     * Starts at 113. The group constructor changes it to 114. The private setter means only this
     * class can change it.
     */
    override var itemType = 113
        private set
    /**
     * 树结构 分组item
     */
    constructor(groupItem: PermissionGroupBean) {
        this.groupItem = groupItem
        itemType = 114
    }
    /**
     * 树结构子项item
     */
    constructor(childItem: AccountAuthorityEntity) {
        this.childItem = childItem
        itemType = 113
    }

}
