/*
 * Attaches the filtered permission groups to the scope bean by setting permission_group on that
 * same instance and returning it. The bean captured when the chain was built is therefore mutated
 * and emitted.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.UserAccountPermissionScopeBean
import io.reactivex.rxjava3.functions.Function

internal class PermissionScopeAssigner constructor(private val mBean: UserAccountPermissionScopeBean) :
    Function<List<PermissionGroupBean>, UserAccountPermissionScopeBean> {
    override fun apply(beans: List<PermissionGroupBean>): UserAccountPermissionScopeBean {
        mBean.permission_group = beans
        return mBean
    }
}
