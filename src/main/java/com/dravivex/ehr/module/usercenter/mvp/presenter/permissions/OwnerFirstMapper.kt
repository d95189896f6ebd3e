/*
 * Reorders a page response in place so the first owner account sits at index 0. It is used as a
 * map step before the list reaches the view.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.usercenter.mvp.model.entity.AdministratorAccountBean
import io.reactivex.rxjava3.functions.Function
import java.util.Collections

/**
 * 将所有者账号移到列表首位
 */
object OwnerFirstMapper :
    Function<PageResp<MutableList<AdministratorAccountBean>>, PageResp<MutableList<AdministratorAccountBean>>> {
    override fun apply(resp: PageResp<MutableList<AdministratorAccountBean>>): PageResp<MutableList<AdministratorAccountBean>> {
        // The index is -1 when there is no owner and 0 when objects is null, and both skip the
        // swap. For example, an owner at index 3 swaps with item 0, which moves to index 3.
        val index = resp.objects?.indexOfFirst { it.is_owner } ?: 0
        if (index > 0) {
            Collections.swap(resp.objects, index, 0)
        }
        // Returns the same response object, now reordered.
        return resp

    }

}
