/*
 * Opens every parent whose isSelect is true by marking it expanded and inserting its sub items
 * directly after it. The input list itself must be mutable. The loop walks a snapshot, so
 * insertions do not shift the items still to be visited.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeParentItem
import io.reactivex.rxjava3.functions.Function

/**
 * 将默认选中的项目进行展开显示
 */
internal object ExpandSelectedItems : Function<List<MultiItemEntity>,List<MultiItemEntity>>{

    override fun apply(list: List<MultiItemEntity>): List<MultiItemEntity> {
        val listCopy = ArrayList<MultiItemEntity>().apply {
            this.addAll(list)
        }
        // Counts rows inserted so far to turn snapshot positions into live ones: [A with 2
        // children, B with 1] puts A's rows at 1, then index is 2, so B's row goes at 1+2+1=4.
        var index = 0
        listCopy.forEachIndexed { itemIndex,item->
            if(item is PermissionsTreeParentItem){
                if(item.isSelect){
                    item.isExpanded =true
                    val subItems = item.subItems
                    (list as MutableList<MultiItemEntity>).addAll(itemIndex + index + 1, subItems)
                    index+=item.subItems.size
                }
            }
        }
        return list
    }

}
