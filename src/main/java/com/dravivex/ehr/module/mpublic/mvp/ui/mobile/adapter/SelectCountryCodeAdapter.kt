/*
 * Binds a country-code picker list that mixes two row kinds; each bean carries its own item type,
 * which picks both the layout registered in init and the branch in convert.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.mobile.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeMultipleBean

/**
 *  多国区号
 */

class SelectCountryCodeAdapter(data: List<SelectCountryCodeMultipleBean>? = null) :
        BaseMultiItemQuickAdapter<SelectCountryCodeMultipleBean, BaseViewHolder>(data) {
    init {
        //4: 字母索引, 8: 国家/地区区号
        addItemType(4, R.layout.pub_item_alphabet)
        addItemType(8, R.layout.pub_item_area_mobile)

    }

    /**
     * The holder's view type comes from the bean's type. A type other than 4 or 8 has no layout
     * registered here and nothing is bound.
     */
    override fun convert(helper: BaseViewHolder, item: SelectCountryCodeMultipleBean) {
        when (helper.itemViewType) {
            4 -> {
                helper.setText(R.id.pubTvCatalog, item.label)
            }
            8 -> {
                helper.setText(R.id.pubTvAreaName, item.itemBean.areaName)
                helper.setText(R.id.pubTvAreaCode, item.itemBean.areaCode)
            }
        }
    }
}
