/*
 * Applies DateGroupMapper's adjacent-date grouping to a PageResp's objects and wraps the items in
 * a new PageResp that copies the paging fields, so HistoryObserver gets grouped rows together with
 * paging data.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.dynamic

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicBean
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicListMultipleItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object HistoryItemMapper:Function<PageResp<List<HRDynamicBean>>, ObservableSource<PageResp<List<HRDynamicListMultipleItem>>>> {
    override fun apply(t: PageResp<List<HRDynamicBean>>): ObservableSource<PageResp<List<HRDynamicListMultipleItem>>> {
        val  lists: List<HRDynamicBean>? = t.objects
        val  itemList = mutableListOf<HRDynamicListMultipleItem>()
        // Null or empty objects skip the loop and fall through to the final return, which emits
        // the same paging fields with an empty item list.
        lists?.apply {
            if (this.isNotEmpty()){
                for (i in 0 until this.size){
                    val data = this[i]
                    if (i > 0){
                        val preData = this[i - 1]
                        // A substring on an add_dt shorter than ten characters throws inside
                        // apply, and RxJava's flatMap delivers that to the observer as onError.
                        if (preData.add_dt.substring(0,10) == data.add_dt.substring(0,10)){
                            itemList.add(HRDynamicListMultipleItem(8,data))
                            continue
                        }
                    }
                    val s = data.add_dt.substring(0, 10)
                    val  headMultipleItem = HRDynamicListMultipleItem(4,s)
                    itemList.add(headMultipleItem)
                    itemList.add(HRDynamicListMultipleItem(8,data))

                }
                // String templates turn a null ctype, next or previous into the text "null" rather
                // than null.
                return Observable.just(PageResp("${t.ctype}",t.limit,"${t.next}",t.offset,t.p,"${t.previous}",t.sincetime,t.total_count,t.totalpage,itemList,itemList))
            }
        }
        return Observable.just(PageResp("${t.ctype}",t.limit,"${t.next}",t.offset,t.p,"${t.previous}",t.sincetime,t.total_count,t.totalpage,itemList,itemList))
    }

}
