/*
 * Binds one row of the "today's shifts" preview list, filling a coloured shift label, the shift
 * name, a time line and a head count from a ScheduleOverviewPortraitBean. The shift widgets are
 * set only when shift_info is present, and the time line's format depends on the shift type; the
 * count and its arrow are set for every row.
 */
package com.dravivex.ehr.module.hr.mvp.ui.schedule.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.eltafen.ehrcommon.view.utils.ShapeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean

import util.DensityUtils

/**
 * 今日班次，预览
 */
class TodaySchedulesAdapter : BaseQuickAdapter<ScheduleOverviewPortraitBean, BaseViewHolder>(R.layout.hr_item_today_schedule) {

    public override fun convert(helper: BaseViewHolder, item: ScheduleOverviewPortraitBean) {
        item.shift_info?.let { shiftInfo ->
            val tvLabel = helper.getView<TextView>(R.id.hrTvLabel)
            // A missing shift_color falls back to white; a malformed colour string makes
            // Color.parseColor throw IllegalArgumentException.
            tvLabel.background = ShapeUtil.drawRoundRect(Color.parseColor(shiftInfo.shift_color
                    ?: "#FFFFFF"), DensityUtils.dp2px(2f))

            // Each segment gets a trailing full-width comma, so segments 09:00-12:00 and
            // 13:00-18:00 give "09:00-12:00，13:00-18:00，". A null time list leaves it empty.
            var scheduleTime = ""
            shiftInfo.time?.forEach {
                scheduleTime += "${it.start}-${it.end}，"
            }

            helper.setText(R.id.hrTvLabel, shiftInfo.short_name)
                    .setText(R.id.hrTvScheduleName, shiftInfo.name)

            when (shiftInfo.type) {
                //0：休息，2：分段班，其他：按时间段显示
                2 -> {
                    // Split shifts show their segments and work hours, with 0 hours when
                    // work_hours is null.
                    helper.setText(R.id.hrTvScheduleTime, mContext.getString(R.string.hr_today_schedule_time_piecewise, scheduleTime, shiftInfo.work_hours
                            ?: 0f))
                }
                0 -> {
                    helper.setText(R.id.hrTvScheduleTime, mContext.getString(R.string.hr_rest_day_off_duty))
                }
                else -> {
                    //时间，休息时间，上班时长
                    val restTime = shiftInfo.rest?.run { "${this.start}-${this.end}" } ?: "-"
                    // The rest period shows as "-" when rest is null.
                    helper.setText(R.id.hrTvScheduleTime, mContext.getString(R.string.hr_today_schedule_time, scheduleTime, restTime, shiftInfo.work_hours
                            ?: 0f))
                }
            }
        }

        val countText = "${item.cnt}人"
        val countSpan = SpannableString(countText)
        // The span ends one character early, so only the number is coloured and the trailing "人"
        // is not; for cnt 12, "12人" colours indices 0 to 2, covering "12".
        countSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.cFF9900)), 0, countText.length - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.getView<TextView>(R.id.hrTvNum).run {
            text = countSpan
            val right = ContextCompat.getDrawable(mContext, R.drawable.icon_gray_right_arrow)
            // setCompoundDrawables draws with the bounds as given, so without these 14dp bounds
            // the arrow would not be sized.
            right?.setBounds(0, 0, DensityUtils.dp2px(14f), DensityUtils.dp2px(14f))
            this.setCompoundDrawables(null, null, right, null)
        }

    }
}
