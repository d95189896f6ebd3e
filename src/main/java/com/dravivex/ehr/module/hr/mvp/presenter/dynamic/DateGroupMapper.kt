/*
 * Turns a flat bean list into adapter items grouped by the first ten characters of add_dt, and
 * emits them as one list for use with flatMap. Each new prefix adds a date item with code 4 before
 * the bean item with code 8.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.dynamic

import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicBean
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicListMultipleItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object DateGroupMapper:Function<List<HRDynamicBean>,ObservableSource<List<HRDynamicListMultipleItem>>> {
    override fun apply(t: List<HRDynamicBean>): ObservableSource<List<HRDynamicListMultipleItem>> {
        val itemList = mutableListOf<HRDynamicListMultipleItem>()
        if(t.isEmpty()) return Observable.just(itemList)
        //分组 头部、内容
        for (i in 0 until t.size){
            val data = t[i]
            if (i > 0){
                val preData = t[i - 1]
                // Only neighbours are compared, so equal prefixes that are not adjacent get
                // separate date items. For example, A, B, C, where A and B share a prefix, give
                // date A, A, B, date C, C.
                if (preData.add_dt.substring(0,10) == data.add_dt.substring(0,10)){
                    itemList.add(HRDynamicListMultipleItem(8,data))
                    continue
                }
            }
            val s = data.add_dt.substring(0, 10)
            val headMultipleItem = HRDynamicListMultipleItem(4,s)
            itemList.add(headMultipleItem)
            itemList.add(HRDynamicListMultipleItem(8,data))

        }
       return Observable.just(itemList)
    }


}
