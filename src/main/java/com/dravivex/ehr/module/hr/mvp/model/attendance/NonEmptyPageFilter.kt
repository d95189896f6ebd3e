/*
 * An Rx predicate that keeps only pages whose list is non-null and has at least one element;
 * callers share one instance.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.http.PageResp
import io.reactivex.rxjava3.functions.Predicate

class NonEmptyPageFilter<T>: Predicate<PageResp<List<EmployeeDetail>>> {
    override fun test(t: PageResp<List<EmployeeDetail>>): Boolean {
        // The null check runs first, so the !! cannot throw; an empty list returns false and the
        // page is dropped.
        return null != t.list && t.list!!.isNotEmpty()
    }

    companion object {
        val instance: NonEmptyPageFilter<Any> = NonEmptyPageFilter()
    }
}
