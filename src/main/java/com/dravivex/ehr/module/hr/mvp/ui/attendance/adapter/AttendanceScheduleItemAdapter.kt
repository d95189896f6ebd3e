/*
 * Renders the cells inside each section of the attendance schedule screen, choosing one of three
 * layouts per item through the view types registered in init. Month overview cells show a label
 * and a count chosen by monthOverviewType. Attendance group cells show a type name looked up in
 * attendanceTypes, a highlighted group count and an arrow. Schedule overview cells show a title
 * chosen by attendance_type, plus the employee count. If a cell's bean is null, or its
 * monthOverviewType matches no case, its views keep whatever text the recycled view already held.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.attendanceTypes
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceScheduleMultipleItem
import util.DensityUtils

/**
 *
 * 描述： 考勤 排班 汇总数据 适配器
 */
class AttendanceScheduleItemAdapter(data: List<AttendanceScheduleMultipleItem>?) :
    BaseMultiItemQuickAdapter<AttendanceScheduleMultipleItem, BaseViewHolder>(data) {

    /**
     * Maps each item type constant to its layout; convert dispatches on the same three constants
     * through helper.itemViewType.
     */
    init {
        addItemType(AttendanceScheduleMultipleItem.MONTH_OVERVIEW, R.layout.hr_item_month_overview)
        addItemType(AttendanceScheduleMultipleItem.ATTENDANCE_GROUP, R.layout.hr_item_attendance_group)
        addItemType(AttendanceScheduleMultipleItem.SCHEDULE_OVERVIEW, R.layout.hr_item_schedule_overview)
    }


    override fun convert(helper: BaseViewHolder, item: AttendanceScheduleMultipleItem) {
        when (helper.itemViewType) {
            AttendanceScheduleMultipleItem.MONTH_OVERVIEW -> {
                // This string selects both the label and the count field; for example, "leave"
                // shows the leave label with monthOverviewBean.leave, and a null bean shows 0.
                when (item.monthOverviewType) {
                    "attend" -> {
                        helper.setText(R.id.hrTvItemName, mContext.getString(R.string.hr_total_attendance))
                                .setText(R.id.hrTvItemNum, (item.monthOverviewBean?.total_emp ?: 0).toString())
                    }
                    "leave" -> helper.setText(R.id.hrTvItemName, mContext.getString(R.string.hr_leave)).setText(R.id.hrTvItemNum, (item.monthOverviewBean?.leave ?: 0).toString())
                    "overtime" -> helper.setText(R.id.hrTvItemName, mContext.getString(R.string.hr_over_time)).setText(R.id.hrTvItemNum, (item.monthOverviewBean?.overtime ?: 0).toString())
                    "outing_work" -> helper.setText(R.id.hrTvItemName, mContext.getString(R.string.hr_outing_work)).setText(R.id.hrTvItemNum, (item.monthOverviewBean?.outing_work ?: 0).toString())
                }
            }
            AttendanceScheduleMultipleItem.ATTENDANCE_GROUP -> {
                val attendanceGroupBean = item.attendanceGroupStatisticsBean
                attendanceGroupBean?.run {
                    val attendanceType = this.attendance_type
                    // Entries in attendanceTypes are matched by key, and the value of the first
                    // match becomes the displayed name; with no match the name is null.
                    val matchingTypes = attendanceTypes.filter {
                        it.key == attendanceType
                    }
                    val typeName = matchingTypes.map {
                        it.value
                    }.firstOrNull()
                    // The span ends one character before the end, so only the count is colored;
                    // for example, cnt 12 gives "12组" with its first two characters colored.
                    val value = "${this.cnt}组"
                    val builder = SpannableString(value).apply {
                        setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.cFF9900)), 0, value.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    helper.setText(R.id.hrTvItemName, typeName)
                            .setText(R.id.hrTvItemNum, builder)
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.view_icon_gray_right_arrow)
                    // setCompoundDrawables draws the drawable with the bounds it already has, so
                    // they are set to a 12dp square first.
                    drawable?.setBounds(0, 0, DensityUtils.dp2px(12f), DensityUtils.dp2px(12f))
                    helper.getView<TextView>(R.id.hrTvItemNum).setCompoundDrawables(null, null, drawable, null)
                }
            }

            AttendanceScheduleMultipleItem.SCHEDULE_OVERVIEW -> {
                val scheduleOverviewBean = item.attendanceGroupStatisticsBean
                scheduleOverviewBean?.run {
                    val attendanceType = this.attendance_type
                    // Any value not listed falls back to the fixed-schedule title. When the data
                    // comes from AttendanceScheduleAdapter, types 99 and 100 have already been
                    // filtered out before they reach this adapter.
                    val title = when (attendanceType) {
                        1 -> {
                            mContext.getString(R.string.hr_fixed_schedules)
                        }
                        2 -> {
                            mContext.getString(R.string.hr_custom_schedules)
                        }
                        99 -> {
                            mContext.getString(R.string.hr_no_attendance)
                        }
                        100 -> {
                            mContext.getString(R.string.hr_free_work)
                        }
                        98 -> {
                            mContext.getString(R.string.hr_no_clock)
                        }
                        else -> {
                            mContext.getString(R.string.hr_fixed_schedules)
                        }
                    }
                    helper.setText(R.id.hrTvItemName, title)
                            .setText(R.id.hrTvItemNum, this.employee_nums.toString())
                }
            }
        }
    }


}
