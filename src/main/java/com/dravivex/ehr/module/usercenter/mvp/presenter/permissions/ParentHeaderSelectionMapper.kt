/*
 * Turns one parent row into its header entity and the ids to save. An unselected parent yields no
 * ids. A selected parent yields only its own id when the header is held, and otherwise the ids of
 * its held children. When sub items exist, the header's children are replaced by their entities,
 * which must all be non-null.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeParentItem
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

internal object ParentHeaderSelectionMapper : Function<PermissionsTreeParentItem,Pair<AccountAuthorityEntity,List<Int>>>{
    override fun apply(t: PermissionsTreeParentItem): Pair<AccountAuthorityEntity, List<Int>> {
        val parent = t.headerItem
        val children =  ArrayList<Int>()
        if(t.isSelect){
            if(t.headerItem.isHas){
                children.add(t.headerItem.id)
            }else{
                if(t.hasSubItem()){
                    t.subItems.forEach {
                        if(it.childItem?.isHas ?: false){
                            children.add(it.childItem!!.id)
                        }
                    }
                }
            }

        }
        if (t.hasSubItem()){
            parent.children = t.subItems.map { it.childItem!! }
        }
        return Pair(parent,children)
    }
}
