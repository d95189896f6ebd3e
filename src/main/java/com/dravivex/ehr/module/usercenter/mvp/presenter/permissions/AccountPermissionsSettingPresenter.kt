/*
 * Builds the flat row list for an account-permission screen from two model streams, permission
 * groups and the permission tree, and lets the view save or refresh it. Loading maps each stream
 * on an io thread, adds a section header, and zips them so group rows come first before delivering
 * on the main thread. Saving reduces parent rows to one pair of entities and ids. Every method
 * does nothing while mView is null, and mView must be a LifecycleOwner so subscriptions end with
 * its lifecycle.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import androidx.lifecycle.LifecycleOwner
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeChildItem
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeParentItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import contract.AccountPermissionsContract.AccountPermissionsModel
import contract.AccountPermissionsContract.AccountPermissionsPresenter
import contract.AccountPermissionsContract.AccountPermissionsView
import app.util3.RxHelpers
import app.util3.ehrAutoDispose

/**
 * 账户权限设置
 */
@ActivityScope
class AccountPermissionsSettingPresenter @Inject constructor(view: AccountPermissionsView?, model: AccountPermissionsModel
) : BasePresenter<AccountPermissionsView, AccountPermissionsModel>(view,model),AccountPermissionsPresenter{

    override fun getPermissionTreeAndGroup(groupIds: List<Int>?, permissionIds: List<Int>?){

        mView?.let {view->
            val groupObservable =
                mModel.permissionGroupList.map {
                    return@map it.map{bean-> PermissionsTreeChildItem(bean).apply {
                        // A null groupIds leaves each group's selection as built; a list selects
                        // exactly the groups whose id it contains.
                        groupIds?.let { ids -> this.groupItem?.isSelect = ids.contains(bean.id) }
                    } }.toMutableList()
                }.map(PermissionGroupHeaderInserter)
                .subscribeOn(Schedulers.io())
            val treeObservable =
                mModel.permissionTree.map{list->
                    return@map list.map { entity ->
                            val parent = PermissionsTreeParentItem(entity)
                            // Tree rows are editable only when no group is chosen; null and empty
                            // groupIds both enable them, and the child rule below gives the same
                            // result.
                            parent.isEnabled = groupIds.isNullOrEmpty()
                            parent.subItems = entity.children?.map {
                                PermissionsTreeChildItem(it).apply {
                                    permissionIds?.let { ids ->
                                        this.childItem?.isHas = ids.contains(it.id)
                                    }
                                    this.isEnabled = groupIds?.isEmpty()?:true
                                }
                            }
                            // A held parent id marks the header and every child as held, so [5]
                            // with parent 5 holding children 7 and 8 flags all three. Otherwise
                            // only the header is cleared, and the children keep their own
                            // membership result. A null permissionIds skips both branches.
                            permissionIds?.apply {
                                if(this.contains(entity.id)){
                                    parent.headerItem.isHas = true
                                    parent.subItems?.map {
                                        it.childItem?.apply {
                                            this.isHas = true
                                        }
                                    }
                                }else{
                                    parent.headerItem.isHas = false
                                }
                            }
                            parent
                    }.toMutableList()
                }
                    .map(ExpandSelectedItems)
                    .map(PermissionHeaderInserter)
                    .subscribeOn(Schedulers.io())
            // zip takes one list from each source, TreeListMerger appends the tree rows after the
            // group rows, and an error from either source reaches the observer's onError.
            Observable.zip(groupObservable,treeObservable,TreeListMerger)
                .observeOn(AndroidSchedulers.mainThread())
                .ehrAutoDispose(mView as LifecycleOwner)
                .subscribe(TreeLoadObserver(view))

        }

    }

    /**
     * Only parent rows reach the view: each becomes its header entity plus the ids to save, and
     * the pairs merge into one entity list and one id list.
     */
    override fun savePermissionTree(trees: List<MultiItemEntity>){

        mView?.apply {
            val observable = Observable.fromIterable(trees)
                .filter(ParentItemTypeFilter)
                .map(ParentItemCaster)
                .map(ParentHeaderSelectionMapper)
                .toList()
                .toObservable()
                .map(PairListCollector)
                .compose(RxHelpers.rxSchedulerHelper())

            observable.ehrAutoDispose(mView as LifecycleOwner).subscribe(SavePermissionTreeObserver(this))
        }


    }

    override fun updatePermissionTreeStatus(groupIds: List<Int>?, trees: List<MultiItemEntity>){

        mView?.apply {
            // With no groups chosen nothing is fetched: every parent and its children are
            // re-enabled in place, and the same list goes straight to the view on the caller's
            // thread, without a loading indicator.
            if(groupIds.isNullOrEmpty()){
                trees.map {
                    // 112 为父节点类型
                    if(it.itemType == 112){
                        val parent =  it as PermissionsTreeParentItem
                        parent.isEnabled = true
                        if(parent.hasSubItem()){
                            parent.subItems.map { child->
                                child.isEnabled =true
                            }
                        }
                    }

                }
                getPermissionTreeAndGroupSuccess(trees)

            }else{
                // Rows are marked held by membership in the ids the model returns for these
                // groups, and every parent and child is set disabled.
                val observable = mModel.getPermissionByGroupIds(groupIds)
                    .map {list->
                        return@map trees.let {
                            it.map {entity->
                                // 112 为父节点类型
                                if(entity.itemType == 112){
                                    val parent =  entity as PermissionsTreeParentItem
                                    parent.headerItem.isHas =list.contains(parent.headerItem.id)
                                    parent.isEnabled = false
                                    if(parent.hasSubItem()){
                                        parent.subItems.map { child->
                                            child.childItem?.isHas = list.contains(child.childItem?.id)
                                            child.isEnabled =false
                                        }
                                    }
                                }

                            }
                            // toMutableList gives TreeExpansionResetter a new list, so its
                            // removals and insertions leave the caller's trees list intact, though
                            // the items themselves were changed above.
                            return@let trees.toMutableList()
                        }
                    }
                    .map(TreeExpansionResetter)
                    .compose(RxHelpers.rxSchedulerHelper())
                observable.ehrAutoDispose(mView as LifecycleOwner).subscribe(TreeStatusObserver(this))
            }

        }
    }
}
