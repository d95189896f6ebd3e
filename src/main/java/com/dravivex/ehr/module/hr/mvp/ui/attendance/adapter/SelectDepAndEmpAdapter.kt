/*
 * Binds a mixed list of department, separator and employee rows for a selection screen. The view
 * type chosen for each item picks its layout. Department rows show a count and a lower-level tag,
 * and employee rows show a name, a job title and an avatar. Selection state comes from
 * item.isSelect, and the tag's click is passed on through the adapter's child-click listener.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpMultipleItem
import util.DensityUtils
import app.helper.ImageLoader2
import app.util3.AppUtils

class SelectDepAndEmpAdapter
    : BaseMultiItemQuickAdapter<SelectDepAndEmpMultipleItem, BaseViewHolder>(null) {
    init {
        addItemType(SelectDepAndEmpMultipleItem.DEPARTMENT, R.layout.hr_item_select_dep)
        addItemType(SelectDepAndEmpMultipleItem.SEPARATION, R.layout.hr_item_select_separation)
        addItemType(SelectDepAndEmpMultipleItem.EMPLOYEE, R.layout.hr_item_select_emp)
    }

    override fun convert(helper: BaseViewHolder, item: SelectDepAndEmpMultipleItem) {
        // SEPARATION has no branch, so its layout is shown exactly as inflated.
        when (helper.itemViewType) {
            SelectDepAndEmpMultipleItem.DEPARTMENT -> {

                // Stays null unless the department has a child list, and then holds only children
                // whose type is 2.
                var departmentList: MutableList<EmployeeDepartment>? = null

                val childernDepartmentList = item.employeeDepartment?.list
                if (item.employeeDepartment != null && childernDepartmentList != null) {
                    departmentList = mutableListOf<EmployeeDepartment>()
                    for (department in childernDepartmentList)
                        if (department.type == 2) departmentList.add(department)
                }

                // A missing count is shown as 0, so a department with count null reads as "Name
                // (0)".
                helper.setText(R.id.hrTvItemDepName, "${item.employeeDepartment?.name} (${item.employeeDepartment?.count
                        ?: 0})")
                        .addOnClickListener(R.id.hrTvDepItemLowerLevelTag)

                val checkImg = helper.getView<ImageView>(R.id.hrIvItemCheck)
                checkImg.isSelected = item.isSelect

                // Bounds are set to 14dp square because setCompoundDrawables draws a drawable at
                // its own bounds and does not measure it first.
                val drawable = ContextCompat.getDrawable(mContext,
                        if (item.isSelect) R.drawable.icon_department_structure_enabled
                        else R.drawable.icon_department_structure)?.also { it.setBounds(0, 0, DensityUtils.dp2px(14f), DensityUtils.dp2px(14f)) }
                val tvTag = helper.getView<TextView>(R.id.hrTvDepItemLowerLevelTag)
                // The tag shows when the count is above 0 or at least one type-2 child exists. For
                // example, count 0 with only type-1 children hides it, and count 0 with one type-2
                // child shows it.
                tvTag.visibility = if ((item.employeeDepartment?.count ?: 0) > 0 || ((departmentList?.size
                                ?: 0) > 0)) View.VISIBLE else View.GONE
                tvTag.setCompoundDrawables(drawable, null, null, null)
                // A selected department gets the grey tag color and the matching icon, and an
                // unselected one gets the green color.
                tvTag.setTextColor(ContextCompat.getColor(mContext, if (item.isSelect) R.color.cBBBEC4 else R.color.c0BB27A))
            }
            SelectDepAndEmpMultipleItem.EMPLOYEE -> {
                helper.setText(R.id.hrItemEmployeeName, item.employeeDetail?.empName
                        ?: "")
                        .setText(R.id.hrItemEmployeeJob, item.employeeDetail?.jobTitleName
                                ?: "")
                        .setChecked(R.id.hrIvItemCheck, item.isSelect)

                // An empty URL is passed when there is no head image, and the name-based drawable
                // is given as the image for that case.
                ImageLoader2.loadCircleImage(mContext, item.employeeDetail?.headImgUrl
                        ?: "", helper.getView(R.id.hrIvItemHeadIcon), AppUtils.getNameDrawable(mContext, item.employeeDetail?.empName
                        ?: ""))
                helper.getView<ImageView>(R.id.hrIvItemCheck).isSelected = item.isSelect
            }
        }
    }
}
