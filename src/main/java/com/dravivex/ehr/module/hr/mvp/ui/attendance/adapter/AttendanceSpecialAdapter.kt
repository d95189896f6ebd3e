/*
 * Fills each row of a special-attendance list from a SpecialJsonBean, showing its date and its
 * class short name in two EhrItemGroupLayout fields. An empty value clears its field and shows the
 * shared please-choose hint. Both fields are registered for click and long-click, so the adapter's
 * child listeners receive taps on either field.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import android.text.TextUtils
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.SpecialJsonBean

class AttendanceSpecialAdapter : BaseQuickAdapter<SpecialJsonBean, BaseViewHolder> {
    constructor() : super(R.layout.hr_item_attendance_special, null)

    /**
     * Runs for every bound row, so each field is looked up and set again on every bind instead of
     * once per holder.
     */
    override fun convert(helper: BaseViewHolder, item: SpecialJsonBean) {
        if (!TextUtils.isEmpty(item.date)) {
            helper.itemView.findViewById<EhrItemGroupLayout>(R.id.hrGroupDate).content = item.date
        } else {
            // Content is cleared explicitly because row views are reused, and a recycled row would
            // otherwise keep the previous item's text.
            helper.itemView.findViewById<EhrItemGroupLayout>(R.id.hrGroupDate).content = ""
            helper.itemView.findViewById<EhrItemGroupLayout>(R.id.hrGroupDate).hint = mContext.getString(R.string.view_please_choose)
        }
        if (!TextUtils.isEmpty(item.short_name)) {
            helper.itemView.findViewById<EhrItemGroupLayout>(R.id.hrGroupClasses).content = item.short_name
        } else {
            helper.itemView.findViewById<EhrItemGroupLayout>(R.id.hrGroupClasses).content = ""
            helper.itemView.findViewById<EhrItemGroupLayout>(R.id.hrGroupClasses).hint = mContext.getString(R.string.view_please_choose)
        }
        helper.addOnClickListener(R.id.hrGroupDate)
        helper.addOnClickListener(R.id.hrGroupClasses)
        helper.addOnLongClickListener(R.id.hrGroupDate)
        helper.addOnLongClickListener(R.id.hrGroupClasses)
    }
}
