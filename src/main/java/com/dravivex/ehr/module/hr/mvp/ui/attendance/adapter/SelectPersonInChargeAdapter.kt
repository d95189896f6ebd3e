/*
 * Lists company users for choosing a person in charge, with each row showing a check state, a
 * nickname and a mobile number.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.CompanysUserBean

class SelectPersonInChargeAdapter : BaseQuickAdapter<CompanysUserBean, BaseViewHolder>(R.layout.hr_item_sel_person_in_charge, null) {
    override fun convert(helper: BaseViewHolder, item: CompanysUserBean) {
        // Selection is shown through the check image's selected state, read from item.isSelect on
        // every bind.
        helper.getView<ImageView>(R.id.hrIvItemCheck).isSelected = item.isSelect
        helper.setText(R.id.hrTvItemName, item.nickname ?: "")
                .setText(R.id.hrTvItemPhone, item.mobile ?: "")
    }
}
