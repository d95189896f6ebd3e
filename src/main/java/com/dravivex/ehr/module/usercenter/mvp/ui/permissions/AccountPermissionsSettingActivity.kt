/*
 * Shows an account's permissions as an expandable tree, lets the user tick single permissions or
 * whole permission groups, and hands the result back through PermissionCache. initView copies the
 * cached permission and group id lists into this activity, clears the cache and wires the row
 * clicks, and initData passes those lists to the presenter, which answers through
 * getPermissionTreeAndGroupSuccess or getPermissionTreeAndGroupFail. Row type 112 is a parent
 * header, 113 a single permission under a parent, and 114 a permission group. A group click makes
 * the presenter recompute the tree from the chosen group ids. The right title button asks the
 * presenter to save, and its savePermissionTree callback writes the cache, sets RESULT_OK and
 * finishes.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.PermissionCache
import app.di.AppComponent
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeChildItem
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeParentItem
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AccountPermissionsSettingPresenter
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.adapter.AccountPermissionsSettingAdapter
import contract.AccountPermissionsContract
import toast.ToastUtils
import permissions.di.AdminAccountComponent

class AccountPermissionsSettingActivity : BaseEhrMvpActivity<AccountPermissionsSettingPresenter>(), AccountPermissionsContract.AccountPermissionsView {

    /**
     * Filled only in initView and read only by initData; the ids saved on exit come from the
     * presenter's savePermissionTree argument, which shadows this field.
     */
    private var permissionIds: MutableList<Int>? = null
    /**
     * Rebuilt on every group click to hold the ids of all selected groups, and written back to the
     * cache on save.
     */
    private var permGroupIds: MutableList<Int>? = null
    private val permissionsTreeAdapter by lazy { AccountPermissionsSettingAdapter() }


    companion object {
        /**
         * 打开权限设置页面，结果通过onActivityResult返回
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, AccountPermissionsSettingActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }


    /**
     * Replaces all adapter rows with the flat list of tree rows built by the presenter.
     */
    override fun getPermissionTreeAndGroupSuccess(trees: List<MultiItemEntity>) {
        permissionsTreeAdapter.setNewData(trees)
    }

    override fun getPermissionTreeAndGroupFail(msg: String) {
        ToastUtils.show(msg)
    }

    override fun getTitleId(): Int {
        return R.id.userTitle
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        AdminAccountComponent.builder()
            .view(this)
            .appComponent(appComponent)
            .build()
            .inject(this)
    }

    override fun layout(): Int {
        return R.layout.user_activity_account_permissions_setting
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter.getPermissionTreeAndGroup(permGroupIds, permissionIds)
    }

    override fun initView(savedInstanceState: Bundle?) {
        permGroupIds = arrayListOf()
        // A null cache value becomes an empty list, and the ids are copied so that clearing the
        // cache below leaves them intact.
        permGroupIds?.addAll(PermissionCache.INSTANCE.getPerm_group_ids() ?: arrayListOf())
        permissionIds = arrayListOf()
        permissionIds?.addAll(PermissionCache.INSTANCE.getPermission_ids() ?: arrayListOf())
        // The cache stays null unless savePermissionTree runs, so leaving without saving writes no
        // ids back.
        PermissionCache.INSTANCE.setPerm_group_ids(null)
        PermissionCache.INSTANCE.setPermission_ids(null)
        findViewById<RecyclerView>(R.id.userRecyclerTree).layoutManager = LinearLayoutManager(this)
        permissionsTreeAdapter.bindToRecyclerView(findViewById(R.id.userRecyclerTree))
        //设置树的点击事件
        permissionsTreeAdapter.setOnItemClickListener { adapter, _, position ->
            val item = permissionsTreeAdapter.getItem(position)!!
            if (item.itemType == 113) {
                //类型为权限选择的点击事件
                val childItem = item as PermissionsTreeChildItem
                // `!= true` flips true to false and false or null to true; a null childItem makes
                // this a no-op.
                childItem.childItem?.isHas = childItem.childItem?.isHas != true
                permissionsTreeAdapter.notifyItemChanged(position)
                //获取父布局
                val parentPosition = permissionsTreeAdapter.getParentPosition(item)
                // -1 means the adapter found no parent row.
                if (parentPosition != -1) {
                    val parent = permissionsTreeAdapter.getItem(parentPosition)
                    if (parent is PermissionsTreeParentItem) {
                        // An expanded parent's header is ticked only when every child is ticked,
                        // e.g. 2 of 3 gives false; with no children, 0 == 0 gives true.
                        if (parent.isSelect) {
                            //执行了父布局心得选择情况是否需要选中
                            parent.headerItem.isHas = parent.subItems
                                .map { it.childItem }
                                .filter { it?.isHas == true }
                                .size == parent.subItems.size
                        } else {
                            // A collapsed parent is collapsed again and its header cleared.
                            permissionsTreeAdapter.collapse(parentPosition)
                            parent.headerItem.isHas = false
                        }
                    }
                } else {
                    //没有父布局这直接刷新
                    permissionsTreeAdapter.notifyDataSetChanged()
                }
            } else if (item.itemType == 114) {
                //类型为权限组的点击事件
                val childItem = item as PermissionsTreeChildItem
                childItem.groupItem?.isSelect = childItem.groupItem?.isSelect != true
                // 保存权限信息
                val permItems = permissionsTreeAdapter.data
                    .filter {
                        // Scans every row, not just this one, so permItems holds all selected
                        // group ids; the `!!` holds because isSelect == true requires a non-null
                        // groupItem.
                        it.itemType == 114 && (it as PermissionsTreeChildItem).groupItem?.isSelect == true
                    }.map { (it as PermissionsTreeChildItem).groupItem!!.id }
                permissionsTreeAdapter.notifyItemChanged(position)
                // The presenter gets the selected group ids and the current rows so it can update
                // the tree's status.
                presenter.updatePermissionTreeStatus(
                    permItems,
                    permissionsTreeAdapter.data
                )
                // Keeps the field matching the selection so savePermissionTree stores the latest
                // groups.
                permGroupIds?.clear()
                permGroupIds?.addAll(permItems)
            }
        }
        permissionsTreeAdapter.setOnItemChildClickListener { adapter, view, position ->
            //打开一级组件的时候展开子列表
            val item = permissionsTreeAdapter.getItem(position)!!
            if (item.itemType == 112) {
                //点击了一级组件
                val parentItem = item as PermissionsTreeParentItem
                // Collapsing clears both the header tick and the expanded flag; expanding sets
                // both, so expanding a parent also ticks its header.
                if (parentItem.isSelect) {
                    //折叠列表，并且数据选中管理设置为false
                    parentItem.headerItem.isHas = false
                    parentItem.isSelect = false
                    permissionsTreeAdapter.collapse(position)
                } else {
                    //展开行
                    parentItem.isSelect = true
                    parentItem.headerItem.isHas = true
                    permissionsTreeAdapter.expand(position)
                }
            }
        }
    }

    override fun onRightClick(v: View?) {
        // The presenter answers through savePermissionTree below.
        presenter.savePermissionTree(permissionsTreeAdapter.data)
    }

    override fun savePermissionTree(currentPermissionTree: List<AccountAuthorityEntity>, permissionIds: List<Int>?) {
        //将当前权限信息保存到缓存后返回
        PermissionCache.INSTANCE.setCurrentPermissionTree(currentPermissionTree)
        // This is the presenter's list, not the field of the same name; the groups come from the
        // field via `this`.
        PermissionCache.INSTANCE.setPermission_ids(permissionIds)
        PermissionCache.INSTANCE.setPerm_group_ids(this.permGroupIds)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
