/*
 * Binds one card per attendance group, showing its name, its type tag and a summary of its
 * attendance dates. The form of that summary depends on attendance_type compared with keys from
 * attendanceTypes. One type shows a row of coloured shift labels. Type 4 shows a free-work tag and
 * the first date's attend_info, and types 2 and 3 show no dates. Every card gets a white
 * background with 6dp rounded corners.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eltafen.ehrcommon.view.labels.LabelsView
import com.eltafen.ehrcommon.view.utils.ShapeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.attendanceTypes
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceDateBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupListBean
import util.DensityUtils

class AttendanceGroupManagerAdapter : BaseQuickAdapter<AttendanceGroupListBean, BaseViewHolder>(
    R.layout.hr_item_attendance_group_manager, null
) {
    override fun convert(helper: BaseViewHolder, item: AttendanceGroupListBean) {
        // The setGone flag means visible, so the tag shows only when attendance_type_name is not
        // empty.
        helper.setText(R.id.hrTvItemName, item.name)
            .setText(R.id.hrTvItemTag, item.attendance_type_name)
            .setGone(R.id.hrTvItemTag, !TextUtils.isEmpty(item.attendance_type_name))
        // A copy that may be replaced below by a shortened list; it starts empty when the field is
        // null.
        var attendance_date = item.attendance_date ?: emptyList()
        // A null or empty date list hides the date text and the labels; this test comes first, so
        // the later branches can read index 0 safely.
        if (item.attendance_date == null || item.attendance_date.isEmpty()) {
            helper.setGone(R.id.hrTvItemAttendanceDate, false)
            helper.setGone(R.id.hrItemLabels, false)
        } else if (item.attendance_type == attendanceTypes.get(2).key
            || item.attendance_type == attendanceTypes.get(3).key
        ) {

            helper.setGone(R.id.hrTvItemAttendanceDate, false)
            helper.setGone(R.id.hrItemLabels, false)
        } else if (item.attendance_type == attendanceTypes.get(1).key) {
            helper.setGone(R.id.hrTvItemAttendanceDate, false).setGone(R.id.hrItemLabels, true)
            // More than five dates are cut to the first five plus a marker label that shows the
            // full count. For example, 8 dates give 6 labels, and the sixth shows 8.
            if (attendance_date.size > 5) {
                attendance_date = attendance_date.slice(0..4).toMutableList().apply {
                    add(AttendanceDateBean().apply {
                        shift_color = "#00FFFFFF"
                        short_name = "...共" + item.attendance_date.size + "个"
                    })
                }
            }
            helper.getView<LabelsView>(R.id.hrItemLabels).setLabels(attendance_date)
            { textView, _, label ->
                if ("#00FFFFFF" == label.shift_color) {
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.cBBBEC4))
                    textView.setTextSize(12f)
                    textView.gravity = Gravity.CENTER

                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.cFFFFFF))
                    textView.textSize = 11f
                    textView.gravity = Gravity.CENTER
                    textView.minWidth = DensityUtils.dp2px(33f)
                }
                // A null shift_color falls back to white.
                val bgColor = label.shift_color ?: "#FFFFFF"
                textView.setBackgroundColor(Color.parseColor(bgColor))
                return@setLabels label.short_name
            }
        } else if (item.attendance_type == attendanceTypes.get(4).key) {

            // Type 4 replaces the tag text with the free-work string and always shows it, whatever
            // attendance_type_name held.
            helper.setText(
                R.id.hrTvItemTag,
                mContext.getString(R.string.hr_free_work)
            )
                .setText(R.id.hrTvItemAttendanceDate, item.attendance_date[0].attend_info ?: "")
                .setGone(R.id.hrTvItemAttendanceDate, !TextUtils.isEmpty(item.attendance_date[0].attend_info))
                .setGone(R.id.hrTvItemTag, true)
                .setGone(R.id.hrItemLabels, false)
        } else {
            // Any other type shows only the first date's attend_info, and hides that text when it
            // is empty.
            helper.setText(R.id.hrTvItemAttendanceDate, item.attendance_date[0].attend_info ?: "")
                .setGone(R.id.hrTvItemAttendanceDate, !TextUtils.isEmpty(item.attendance_date[0].attend_info))
                .setGone(R.id.hrItemLabels, false)

        }

        val itemRoot = helper.getView<ConstraintLayout>(R.id.hrItemRoot)
        itemRoot.background = ShapeUtil.drawRoundRect(
            Color.WHITE,
            DensityUtils.dp2px(6f)
        )

    }

}
