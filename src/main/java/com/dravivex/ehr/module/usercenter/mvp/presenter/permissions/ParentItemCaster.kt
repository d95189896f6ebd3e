/*
 * Casts each row to the parent type. It relies on ParentItemTypeFilter running first, since any
 * other row would throw and end the stream with an error.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeParentItem
import io.reactivex.rxjava3.functions.Function

internal object ParentItemCaster : Function<MultiItemEntity,PermissionsTreeParentItem>{
    override fun apply(t: MultiItemEntity): PermissionsTreeParentItem {
        return t as PermissionsTreeParentItem
    }
}
