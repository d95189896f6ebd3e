/*
 * Puts a header with the permission section title at index 0 of the same list, which must be
 * mutable. Unlike the group inserter, it adds the header even when the tree is empty.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeHeaderItem
import io.reactivex.rxjava3.functions.Function

/**
 * 为树形数据插入头部。
 */
internal object PermissionHeaderInserter : Function<List<MultiItemEntity>, List<MultiItemEntity>>{
    override fun apply(list: List<MultiItemEntity>): List<MultiItemEntity> {

        (list as MutableList).add(0, PermissionsTreeHeaderItem().apply {
            this.title = "权限"
        })
        return list
    }

}
