/*
 * Header row of the permission tree list, which carries a title and always reports item type 111.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity.tree

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 树结构的Header
 */
class PermissionsTreeHeaderItem : MultiItemEntity {
    var title = ""

    override val itemType: Int get() {
        return 111
    }
}
