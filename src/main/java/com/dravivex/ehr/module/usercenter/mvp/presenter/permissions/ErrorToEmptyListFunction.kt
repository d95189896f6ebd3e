/*
 * Replaces any error from the function switch request with a new empty list, so the scope read
 * continues with no switches enabled.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.ehr.module.usercenter.mvp.model.entity.FunctionSwitchListBean
import io.reactivex.rxjava3.functions.Function

internal object ErrorToEmptyListFunction : Function<Throwable, List<FunctionSwitchListBean>> {
    override fun apply(throwable: Throwable): List<FunctionSwitchListBean> {
        return ArrayList()
    }
}
