/*
 * Binds a multi-type list where type 4 rows show a title string and type 8 rows show dynamic
 * content plus a divider line. The divider depends on totalSize, so the caller must set it before
 * rows bind.
 */
package com.dravivex.ehr.module.hr.mvp.ui.dynamic.adpter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicListMultipleItem

/**
 *
 * Description：HR动态列表适配器<br></br>
 *
 */

class HRDynamicListAdapter : BaseMultiItemQuickAdapter<HRDynamicListMultipleItem, BaseViewHolder> {

    /**
     * Compared against each content row's layoutPosition. Positions count title rows too.
     */
    var totalSize = 0L// 总数量

    @JvmOverloads
    constructor(data: List<HRDynamicListMultipleItem>? = null) : super(data) {
        addItemType(4, R.layout.hr_item_hr_dynamic_title)
        addItemType(8, R.layout.hr_item_hr_dynamic_content)
    }

    override fun convert(helper: BaseViewHolder, item: HRDynamicListMultipleItem) {
        when (helper.itemViewType) {
            4 -> {
                // 标题布局
                helper.setText(R.id.hrTvTitle, item.titleContent)
            }
            // setGone gets true only while layoutPosition < totalSize - 1. With totalSize 5,
            // positions 0 to 3 get true and position 4 gets false.
            8 -> {
                // 内容布局
                helper.setText(R.id.hrTvContent, item.hrDynamicBean.content)
                        .setGone(R.id.hrViewLine, helper.layoutPosition < totalSize - 1)

            }
        }
    }
}
