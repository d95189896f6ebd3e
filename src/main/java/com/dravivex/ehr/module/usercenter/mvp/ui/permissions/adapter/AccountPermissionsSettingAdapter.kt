/*
 * Binds a flat list of tree rows for the account permission settings screen, using a header
 * layout, a parent layout and a child layout. Init registers each integer view type to a layout,
 * and convert picks its binding branch from the holder's view type, then casts the item to the
 * matching entity. Each item's type code must therefore agree with its class, or the cast throws.
 * Parent rows expose their switch icon as a child click, and rows show their state only through
 * the views' selected and enabled flags.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeChildItem
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeHeaderItem
import com.dravivex.ehr.module.usercenter.mvp.model.entity.tree.PermissionsTreeParentItem

/**
 * 账号 ---权限设置 ----adpater
 */
class AccountPermissionsSettingAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Codes 113 and 114 share one child layout, so both branches bind the same view ids but read
     * different fields of PermissionsTreeChildItem.
     */
    init {
        addItemType(111, R.layout.user_item_section_permissions_tree_header)
        addItemType(112, R.layout.user_item_section_permissions_tree_parent)
        addItemType(113, R.layout.user_item_section_permissions_tree_child)
        addItemType(114, R.layout.user_item_section_permissions_tree_child)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            111 -> {
                helper.setText(R.id.userTvTreeHeader, (item as PermissionsTreeHeaderItem).title)
            }

            112 -> {
                val switchIcon = helper.getView<ImageView>(R.id.userIvTreeSwitch)
                val parent = item as PermissionsTreeParentItem
                // The switch's look follows these two view states rather than an image set here.
                switchIcon.isSelected = parent.isSelect
                switchIcon.isEnabled = parent.isEnabled

                helper.setText(R.id.userTvTreeParentTitle, parent.headerItem.name)
                // Registers the switch as a child click target, so taps reach the adapter's
                // child-click listener rather than the row's item click.
                helper.addOnClickListener(R.id.userIvTreeSwitch)
            }

            113 -> {
                val root = helper.getView<ConstraintLayout>(R.id.userClTreeChildRoot)
                val childCheckIcon = helper.getView<ImageView>(R.id.userIvTreeChildCheck)
                val childTitle = helper.getView<TextView>(R.id.userTvTreeChildTitle)

                val child = item as PermissionsTreeChildItem
                root.isEnabled = child.isEnabled
                childCheckIcon.isEnabled = child.isEnabled
                // A null childItem shows as unchecked; the title's selected state repeats the
                // icon's so both render alike.
                childCheckIcon.isSelected = child.childItem?.isHas ?: false

                childTitle.isEnabled = child.isEnabled
                childTitle.isSelected = child.childItem?.isHas ?: false
                childTitle.text = child.childItem?.name
            }

            114 -> {
                val groupCheckIcon = helper.getView<ImageView>(R.id.userIvTreeChildCheck)

                val child = item as PermissionsTreeChildItem
                // This branch reads the group's isSelect and name instead of childItem, and leaves
                // enabled flags untouched.
                groupCheckIcon.isSelected = child.groupItem?.isSelect ?: false
                helper.setText(R.id.userTvTreeChildTitle, child.groupItem?.name)
            }
        }
    }
}
