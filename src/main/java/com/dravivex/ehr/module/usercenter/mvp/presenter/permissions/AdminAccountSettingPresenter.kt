/*
 * Presents the sub-account permission scope screen: each method builds an RxJava chain on the
 * model, applies the shared scheduler helper, binds the chain to the view's lifecycle and
 * subscribes a dedicated observer that drives the view. Reading a scope chains three model calls,
 * while invite, operate and update are each a single call. After a successful update,
 * UpdatePermissionScopeObserver starts a fresh scope read. Every method does nothing when the view
 * is null, and each casts the view to LifecycleOwner, so a view that does not implement it throws
 * ClassCastException.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import io.reactivex.rxjava3.schedulers.Schedulers
import contract.AdminAccountSettingContract.AdminAccountSettingView
import contract.AdminAccountSettingContract.AdminAccountSettingModel
import contract.AdminAccountSettingContract.AdminAccountSettingPresenterContract
import javax.inject.Inject

/**
 *
 *Description: 权限范围配置
 */

@ActivityScope
class AdminAccountSettingPresenter @Inject
constructor(rootView: AdminAccountSettingView?, model: AdminAccountSettingModel) : BasePresenter<AdminAccountSettingView, AdminAccountSettingModel>(rootView, model), AdminAccountSettingPresenterContract {


    /**
     * 获取子账号权限范围，企业功能配置项用于工作区域和合作企业配置选项
     *
     * @param companyUserId
     */
    override fun getAccountPermissionScope(companyUserId: String) {

        // Order matters: the function switches are read and reported first, then the scope is
        // fetched, then the permission groups are fetched and narrowed to the scope's group ids. A
        // failed switch request becomes an empty list, so the scope still loads and both switches
        // are reported as off. A failure in either later request reaches the observer's onError.
        mView?.apply {
            mModel.companySettingFunctionSwitchList
                .onErrorReturn(ErrorToEmptyListFunction)
                .doOnNext(FunctionSwitchConsumer(this))
                .flatMap {
                    // Runs once for each switch list emitted, and subscribes the scope request on
                    // the io scheduler.
                    mModel.getAccountPermissionScope(companyUserId).subscribeOn(Schedulers.io())
                }
                .flatMap { bean ->
                    mModel.permissionGroupList.map(PermissionGroupFilter(bean)).map(
                        PermissionScopeAssigner(bean)
                    )
                }
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(this as LifecycleOwner)
                .subscribe(AccountPermissionScopeObserver(this))
        }
    }

    /**
     * 邀请子账号管理员
     *
     * @param mobile
     * @param companyUserType
     * @param permGroupIds
     * @param permissionIds
     * @param mgmtGroupIds
     * @param depIds
     */
    override fun inviteAdminAccount(
        mobile: String,
        companyUserType: Int?,
        permGroupIds: List<Int>?,
        permissionIds: List<Int>?,
        mgmtGroupIds: List<Int>?,
        depIds: List<String>?
    ) {
        mView?.apply {

            mModel.inviteAdminAccount(
                mobile,
                companyUserType,
                permGroupIds,
                permissionIds,
                mgmtGroupIds,
                depIds
            )
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(this as LifecycleOwner)
                .subscribe(InviteAdminObserver(this))
        }
    }

    /**
     * 操作子账号管理员
     *
     * @param id
     * @param type        1：停用 2：启用 3：删除
     */
    override fun operationAdminAccount(id: String, type: Int) {
        mView?.apply {

            // Maps the operation code to a model call: 1 disables, 2 enables and 3 removes, while
            // any other code, for example 0, also enables.
            when (type) {
                1 -> mModel.disableAdminAccount(id)
                2 -> mModel.enableAdminAccount(id)
                3 -> mModel.removeAdminAccount(id)
                else -> mModel.enableAdminAccount(id)
            }
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(this as LifecycleOwner)
                .subscribe(OperationAdminObserver(this, this@AdminAccountSettingPresenter, type, id))
        }
    }

    /**
     * 更新子账号权限范围
     *
     * @param companyUserId      用户企业编号
     * @param companyUserType    用户类型
     * @param mgmtGroupIds       管理组下标集合
     * @param depIds             部门id集合
     * @param contractCompanyIds 合作企业id集合
     * @param workAreaIds        工作区域集合
     * @param permGroupIds       人事权限组ids集合
     * @param permissionIds      权限点ids集合
     */
    override fun updateAccountPermissionScope(
        companyUserId: String, companyUserType: Int?,
        mgmtGroupIds: List<Int>?, depIds: List<String>?,
        contractCompanyIds: List<String>?, workAreaIds: List<String>?,
        permGroupIds: List<Int>?, permissionIds: List<Int>?
    ) {


        mView?.apply {

            // The observer also receives every argument sent here, so that after a successful save
            // it can reload this user's scope.
            mModel.updateAccountPermissionScope(
                companyUserId,
                companyUserType,
                mgmtGroupIds,
                depIds,
                contractCompanyIds,
                workAreaIds,
                permGroupIds,
                permissionIds
            )
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(this as LifecycleOwner)
                .subscribe(
                    UpdatePermissionScopeObserver(
                        this,
                        this@AdminAccountSettingPresenter,
                        companyUserId,
                        companyUserType,
                        mgmtGroupIds,
                        depIds,
                        contractCompanyIds,
                        workAreaIds,
                        permGroupIds,
                        permissionIds
                    )
                )
        }
    }
}
