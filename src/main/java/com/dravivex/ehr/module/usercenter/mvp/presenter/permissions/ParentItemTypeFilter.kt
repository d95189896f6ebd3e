/*
 * Passes only parent rows to the save pipeline, dropping headers and every other row type.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.rxjava3.functions.Predicate

internal object ParentItemTypeFilter : Predicate<MultiItemEntity>{
    override fun test(t: MultiItemEntity): Boolean {
        // 112 为父节点类型
        return t.itemType == 112
    }
}
