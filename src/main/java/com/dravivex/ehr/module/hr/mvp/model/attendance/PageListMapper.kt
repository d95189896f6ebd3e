/*
 * An Rx mapping function that unwraps a page response into its bare employee list; callers share
 * one instance.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.http.PageResp
import io.reactivex.rxjava3.functions.Function

class PageListMapper<T, R> : Function<PageResp<List<EmployeeDetail>>, List<EmployeeDetail>> {
    override fun apply(pageResp: PageResp<List<EmployeeDetail>>): List<EmployeeDetail> {
        // Throws on a null list; in SelectDepAndEmpModel, NonEmptyPageFilter runs first, so null
        // lists never reach here.
        return pageResp.list!!
    }

    companion object {
        val instance: PageListMapper<Any, Any> = PageListMapper()
    }
}
