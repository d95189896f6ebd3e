/*
 * Renders one row per electronic contract: an avatar drawn from the originator's name, the
 * contract name, the originator, a formatted start time and a coloured status label. Each bind
 * first resets the status label and the action button to default visibility, then the status
 * branch changes them. The action button's clicks go to the adapter's child-click listener, and
 * the row does not handle them itself. Only pageType 2 ever shows that button, and only for
 * contracts that are still being signed.
 */
package com.dravivex.ehr.module.hr.mvp.ui.contract.adapter

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo

import app.util3.AppUtils
import app.util3.DateUtils

class ElectronicContractListAdapter : BaseQuickAdapter<ContractInfo, BaseViewHolder> {

    /**
     * 页面类型，为 2 时签署中的合同显示操作按钮
     */
    @JvmField
    val pageType: Int

    /**
     * pageType defaults to 0, which keeps the action button hidden in every status branch.
     */
    constructor(pageType: Int = 0) : super(R.layout.hr_item_electronic_contract, null) {
        this.pageType = pageType
    }

    override fun convert(helper: BaseViewHolder, item: ContractInfo) {

        helper.getView<ImageView>(R.id.hrIvItemHeadIcon).let {
            it.setImageDrawable(AppUtils.getNameDrawable(it.context,item.contractAddBy))
        }.also {
            // Rows are recycled, so each bind resets the state label to visible and the button to
            // gone before the status branch decides.
            helper.setText(R.id.hrTvItemContractName, item.contractName)
                .setText(R.id.hrTvItemOriginator, "发起人：${item.contractAddBy}")
                .setText(
                    R.id.hrTvItemTime,
                    "发起时间：${DateUtils.getStringByFormat(
                        item.contractAddDt,
                        DateUtils.dateFormat
                    )}"
                ).setGone(R.id.hrTvItemState, true)
                .setGone(R.id.hrBtnItemDo, false)
                .addOnClickListener(R.id.hrBtnItemDo)

            // Status 1 is the only case that can reveal the button. An unknown status, such as 0,
            // hides the label completely instead of showing stale text.
            when (item.contractStatus) {

                // （1=签署中 2=拒绝签署 3=撤回签署 4=签署完成）
                1 -> {
                    // With pageType 2 the button becomes visible. Any other pageType leaves it
                    // gone, as reset above.
                    helper.setText(R.id.hrTvItemState, "签署中")
                        .setGone(R.id.hrBtnItemDo, pageType == 2)
                        .setTextColor(
                            R.id.hrTvItemState,
                            ContextCompat.getColor(mContext, R.color.c2D8CF0)
                        )
                }

                2 -> {
                    helper.setText(R.id.hrTvItemState, "拒绝签署")
                        .setTextColor(
                            R.id.hrTvItemState,
                            ContextCompat.getColor(mContext, R.color.cF44336)
                        )
                }

                3 -> {
                    helper.setText(R.id.hrTvItemState, "撤回签署")
                        .setTextColor(
                            R.id.hrTvItemState,
                            ContextCompat.getColor(mContext, R.color.c80848F)
                        )
                }

                4 -> {
                    helper.setText(R.id.hrTvItemState, "签署完成")
                        .setTextColor(
                            R.id.hrTvItemState,
                            ContextCompat.getColor(mContext, R.color.c0BB27A)
                        )
                }

                else -> {
                    // An unknown status leaves no text on the label, so it is hidden rather than
                    // shown empty.
                    helper.setGone(R.id.hrTvItemState, false)
                }
            }
        }
    }

}
