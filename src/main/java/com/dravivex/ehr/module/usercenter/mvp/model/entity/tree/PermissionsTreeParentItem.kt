/*
 * Expandable top-level row (level 0, type 112) of the permission tree, whose selection is worked
 * out from its child authorities rather than stored.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity.tree

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.common.sdk.entity.AccountAuthorityEntity

/**
 * 树结构的parent item
 */
class PermissionsTreeParentItem(headerItem: AccountAuthorityEntity) : AbstractExpandableItem<PermissionsTreeChildItem>(), MultiItemEntity {

    var headerItem = headerItem
    var isEnabled = true

    override fun getLevel(): Int {
        return 0
    }

    override val itemType: Int get() {
        return 112
    }

    var isSelect: Boolean
        get() {
            if (!hasSubItem()) {
                return headerItem.isHas
            }
            // Picks the children whose authority exists but is not held. For example, with 3
            // children and 1 unheld, 1 != 3 gives selected; it reads unselected only when all 3
            // are unheld.
            val selectedSubItems = subItems.filter { childItem -> null != childItem.childItem && !childItem.childItem!!.isHas }

            return selectedSubItems.size != subItems.size
        }
        set(value) {
            // With no children the setter does nothing, so the header's own isHas stays as it is.
            if (!hasSubItem()) {
                return
            }
            subItems.map { childItem ->
                childItem.childItem?.isHas = value
            }
        }
}
