package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.ehr.module.hr.R

/**
 * Shows a breadcrumb of departments from the given list, one name per item.
 */
class SelectDepAndEmpNavigateAdapter(datas: List<EmployeeDepartment>) : BaseQuickAdapter<EmployeeDepartment, BaseViewHolder>(R.layout.hr_item_select_dep_emp_navigate, datas) {
    override fun convert(helper: BaseViewHolder, item: EmployeeDepartment) {
        // Only the item at the last position is grey and has no arrow. With three items, positions
        // 0 and 1 are green with arrows and position 2 is grey without one.
        helper.setText(R.id.hrItemNavigateName, item.name ?: "")
                .setTextColor(R.id.hrItemNavigateName, ContextCompat.getColor(mContext, if (helper.layoutPosition == itemCount - 1) R.color.cA0A0A0 else R.color.c0BB27A))
                .setGone(R.id.hrItemNavigateArrow, helper.layoutPosition != itemCount - 1)
    }
}
