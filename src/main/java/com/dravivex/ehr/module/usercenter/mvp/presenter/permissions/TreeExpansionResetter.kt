/*
 * Rebuilds the expansion state after a status change. It removes every expanded child row of type
 * 113, collapses all parents, then reopens only parents whose isSelect is true. Their sub items
 * are re-inserted with the same offset scheme as ExpandSelectedItems. Whatever the user had opened
 * is discarded, and the input list must be mutable.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeChildItem
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeParentItem
import io.reactivex.rxjava3.functions.Function

/**
 * 重新添加默认选中的项目，重置默认的展开项
 */
internal object TreeExpansionResetter : Function<List<MultiItemEntity>,List<MultiItemEntity>>{
    override fun apply(list: List<MultiItemEntity>): List<MultiItemEntity> {
        // 113 为子节点类型
        (list as MutableList).removeAll{ it is PermissionsTreeChildItem &&  it.itemType==113 }
        val listCopy = ArrayList<MultiItemEntity>().apply {
            this.addAll(list)
        }
        listCopy.map {entity->
            if(entity is PermissionsTreeParentItem){
                entity.isExpanded = false
            }

        }
        // Counts rows inserted so far, so each snapshot position is shifted past the sub items
        // already added before it.
        var index = 0
        listCopy.forEachIndexed { itemIndex,item->
            if(item is PermissionsTreeParentItem){
                if(item.isSelect){
                    item.isExpanded =true
                    val subItems = item.subItems
                    list.addAll(itemIndex + index + 1, subItems)
                    index+=item.subItems.size
                }
            }
        }
        return list
    }

}
