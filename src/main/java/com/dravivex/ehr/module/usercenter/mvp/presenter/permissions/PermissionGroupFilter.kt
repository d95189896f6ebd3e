/*
 * Narrows the full permission group list to the groups whose ids appear in the scope bean's
 * perm_group_ids, keeping the order of the incoming list.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.UserAccountPermissionScopeBean
import io.reactivex.rxjava3.functions.Function

internal class PermissionGroupFilter constructor(private val mBean: UserAccountPermissionScopeBean) :
    Function<List<PermissionGroupBean>, List<PermissionGroupBean>> {

    override fun apply(groups: List<PermissionGroupBean>): List<PermissionGroupBean> {

        val permissionGroupList = ArrayList<PermissionGroupBean>()
        for (bean in groups) {
            // A null id list gives an empty result. With ids [2, 5] and groups 1, 2, 3, only group
            // 2 is kept.
            if (mBean.perm_group_ids?.contains(bean.id) == true)
                permissionGroupList.add(bean)
        }
        return permissionGroupList
    }
}
