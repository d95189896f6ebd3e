/*
 * Puts a header with the group section title at index 0 of the same list, which must be mutable.
 * An empty group list gets no header, so the section does not appear.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeHeaderItem
import io.reactivex.rxjava3.functions.Function

/**
 * 为树形数据插入头部。
 */
internal object PermissionGroupHeaderInserter : Function<List<MultiItemEntity>, List<MultiItemEntity>>{
    override fun apply(list: List<MultiItemEntity>): List<MultiItemEntity> {
        if(list.size>0){
            (list as MutableList).add(0, PermissionsTreeHeaderItem().apply {
                this.title = "权限组"
            })
        }
        return list
    }

}
