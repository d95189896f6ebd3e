/*
 * Binds OptionsPickerBean rows, each one an EhrItemGroupLayout with a title, optional content and
 * a check box. The check box starts from the item's isCheck and writes user toggles back into it,
 * so the data list holds the current choices.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import android.text.TextUtils
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean

class AttendanceDayAdapter : BaseQuickAdapter<OptionsPickerBean, BaseViewHolder>(R.layout.hr_item_attendance_day, null) {

    /**
     * Chooses the bind mode: 100 turns on isCheck for every row, and any other value shows the
     * item's content instead.
     */
    private var type: Int = 1
    override fun convert(helper: BaseViewHolder, item: OptionsPickerBean) {
        val groupLayout = helper.getView<EhrItemGroupLayout>(R.id.hrGroupWeek)
        when (type) {
            100 -> {
                groupLayout.isCheck = true
            }
            else -> {
                // Empty content leaves the layout's content untouched.
                if (!TextUtils.isEmpty(item.content)) {
                    groupLayout.content = item.content
                }
            }


        }
        // Sends taps on the group to the adapter's item child click listener.
        helper.addOnClickListener(R.id.hrGroupWeek)
        groupLayout.titleContent = item.value
        groupLayout.checkView.isChecked = item.isCheck
        groupLayout.checkView.setOnCheckedChangeListener { _, isCheck ->
            item.isCheck = isCheck
        }
    }

    /**
     * Applies only to rows bound afterwards; rows already on screen keep their mode until they are
     * rebound.
     */
    fun setType(type: Int) {
        this.type = type
    }

}
