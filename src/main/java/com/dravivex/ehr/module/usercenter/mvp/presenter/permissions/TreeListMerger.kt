/*
 * Appends the second list to the first in place and returns the first. The first list must be
 * mutable, and group rows stay ahead of tree rows.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.rxjava3.functions.BiFunction

/**
 * 合并多个数据源
 */
internal object TreeListMerger : BiFunction<List<MultiItemEntity>,List<MultiItemEntity>,List<MultiItemEntity>>{
    override fun apply(list1: List<MultiItemEntity>, list2: List<MultiItemEntity>): List<MultiItemEntity> {
        return (list1 as MutableList).apply {
            this.addAll(list2)
        }
    }
}
