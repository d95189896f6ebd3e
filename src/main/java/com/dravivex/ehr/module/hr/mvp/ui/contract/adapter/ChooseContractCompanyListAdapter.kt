/*
 * Binds each contract-signing company row, showing its name and ticking its check icon when the
 * item is marked selected.
 */
package com.dravivex.ehr.module.hr.mvp.ui.contract.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.common.sdk.entity.ContractCompanyBean
import com.dravivex.ehr.module.hr.R

/**
 * 签约主体
 */
class ChooseContractCompanyListAdapter :
    BaseQuickAdapter<ContractCompanyBean, BaseViewHolder>(R.layout.hr_item_choose_contract_compant) {
    override fun convert(helper: BaseViewHolder, item: ContractCompanyBean) {

        // The icon's selected state follows is_select on every bind, so recycled rows never keep a
        // previous row's tick.
        helper.getView<ImageView>(R.id.hrIvCheck).isSelected = item.is_select

        helper.setText(R.id.hrTvName, item.name)
    }
}
