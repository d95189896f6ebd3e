/*
 * Flattens the per-parent pairs into one pair, keeping entities in order and concatenating the id
 * lists. For example, [(P1,[3]),(P2,[4,5])] gives ([P1,P2],[3,4,5]). Empty input gives two empty
 * lists.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

/** 转换多个结果为一个 */
internal object PairListCollector : Function<List<Pair<AccountAuthorityEntity,List<Int>>>,Pair<List<AccountAuthorityEntity>,List<Int>>>{
    override fun apply(t: List<Pair<AccountAuthorityEntity, List<Int>>>): Pair<List<AccountAuthorityEntity>, List<Int>> {
        val children = ArrayList<Int>()
        val parents= ArrayList<AccountAuthorityEntity>()
        t.forEach {
            it.second.forEach {id-> children.add(id) }
            parents.add(it.first)
        }
        return Pair(parents,children)
    }
}
