/*
 * Fetches one page of company admin accounts and builds display text for permission sets. Each
 * page passes through OwnerFirstMapper so the owner account leads the list. It then runs on
 * RxHelpers schedulers, is bound to the view's lifecycle and is delivered by
 * CompanyAccountObserver.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.ehr.module.usercenter.mvp.model.entity.Permission
import javax.inject.Inject
import contract.AdminAccountListContract.AdminAccountListModel
import contract.AdminAccountListContract.AdminAccountListPresenterContract
import contract.AdminAccountListContract.AdminAccountListView

/**
 * 获取管理员账号列表
 */
@ActivityScope
class AdminAccountListPresenter @Inject constructor(
    view: AdminAccountListView?,
    model: AdminAccountListModel
) : BasePresenter<AdminAccountListView, AdminAccountListModel>(view, model),
    AdminAccountListPresenterContract {

    override fun getCompanyAccountList(company_user_type: Int?, p: Int, limit: Int) {
        // With no view attached nothing is requested. The view must be a LifecycleOwner for the
        // cast below to succeed.
        val view = mView ?: return
        mModel.getCompanyAccountList(company_user_type, p, limit)
            .map(OwnerFirstMapper)
            .compose(RxHelpers.rxSchedulerHelper())
            .ehrAutoDispose(view as LifecycleOwner)
            .subscribe(
                CompanyAccountObserver(view, this@AdminAccountListPresenter, company_user_type, p, limit)
            )
    }

    /**
     * Joins top-level names with "、". A permission that has children and is not select_all lists
     * its children in parentheses. For example, A (select_all) and B with children x and y give
     * "A、B(x、y)". A null list gives an empty string.
     */
    override fun permissionAndChildrenJoinToString(permissions: List<Permission>?): String {
        return permissions?.joinToString("、", transform = { item ->
            if (item.children.isNullOrEmpty() || item.select_all) {
                item.name ?: ""
            } else {
                val children =
                    item.children.joinToString("、", transform = { it.name ?: "" })
                "${item.name}($children)"
            }
        }) ?: ""
    }

}
