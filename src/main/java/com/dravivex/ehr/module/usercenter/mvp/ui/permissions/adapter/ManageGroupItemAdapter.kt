/*
 * Binds management group rows: the check icon's selected state follows the item's isSelect and the
 * title shows its name, so a selection change needs the item updated and its row rebound.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManagementGroupBean

class ManageGroupItemAdapter : BaseQuickAdapter<ManagementGroupBean, BaseViewHolder>(R.layout.user_item_manage_group) {
    override fun convert(helper: BaseViewHolder, item: ManagementGroupBean) {
        (helper.getView(R.id.userIvCheck) as ImageView).isSelected = item.isSelect
        helper.setText(R.id.userItemChildTitle, item.name)
    }
}
