/*
 * Shows each contract file as an image row, where every list item is a string that the image
 * loader resolves into the row's image view.
 */
package com.dravivex.ehr.module.hr.mvp.ui.contract.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R

import app.helper.ImageLoader2

class ElectronicContractDetailAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.hr_item_electronic_contract_detail, null) {
    override fun convert(helper: BaseViewHolder, item: String) {

        // The load goes through the no-crop-center variant, so the file image is shown without
        // centre cropping.
        ImageLoader2.loadImageNoCropCenter(
            mContext,
            item, helper.getView<ImageView>(R.id.hrIvItemFileImg)
        )
    }
}
