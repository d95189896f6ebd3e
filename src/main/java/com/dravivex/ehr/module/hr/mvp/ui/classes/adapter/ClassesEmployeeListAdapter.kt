/*
 * Binds one employee row of a schedule list. Each row shows a round avatar with a name-based
 * fallback drawable, the name, the department and job text, and a type label that appears only for
 * custom schedules.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.util3.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleClassesEmployeeBean
import app.helper.ImageLoader2

class ClassesEmployeeListAdapter : BaseQuickAdapter<ScheduleClassesEmployeeBean, BaseViewHolder>(
    R.layout.hr_item_classes_employee, null
) {

    override fun convert(helper: BaseViewHolder, item: ScheduleClassesEmployeeBean) {
        val ivHead = helper.getView<ImageView>(R.id.hrIvHead)
        // A null or empty name becomes an empty string, so the fallback drawable is always built
        // from a non-null text.
        val textName = if (TextUtils.isEmpty(item.emp_name)) "" else item.emp_name
        ImageLoader2.loadCircleImage(
            ivHead.context,
            item.head_img_url, ivHead, AppUtils.getNameDrawable(
                ivHead.context, textName
            )
        )
        var typeText = ""
        if (item.attendance_type == 2) {
            typeText = mContext.getString(R.string.hr_custom_schedules)
        }
        // setGone takes a visible flag, so the type label is shown only when typeText is
        // non-empty, which happens only when attendance_type is 2; otherwise the label is removed
        // from the layout.
        helper.setText(R.id.hrTvName, item.emp_name)
            .setText(
                R.id.hrTvDep,
                AppUtils.getDepJobStr(item.dep_name, item.job_title_name)
            )
            .setText(R.id.hrTvClassesEmployeeType, typeText)
            .setGone(R.id.hrTvClassesEmployeeType, !TextUtils.isEmpty(typeText))

    }
}
