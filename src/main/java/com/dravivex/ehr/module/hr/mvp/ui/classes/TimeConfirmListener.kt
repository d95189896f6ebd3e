/*
 * Handles the confirm click of a time-range picker. It reads four wheels (start hour, end hour,
 * start minute, end minute) through fillZero and builds "HH:MM - HH:MM". Then it routes the result
 * by the layout's viewId to one form row on the activity and to the matching start/end pair on
 * classesDetailBean. The commuter, rest and three segment rows also compute a duration and write
 * it to a length row and to the bean's work hours. Those branches share hour and minute totals
 * stored on the activity, so each result depends on which rows were confirmed before.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.view.View

import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.contrarywind.view.WheelView
import com.dravivex.ehr.module.hr.R

import toast.ToastUtils

/**
 * Only the wheels' currentItem indices and their fillZero strings are read; the listener keeps no
 * state of its own, and all results go to the activity.
 */
class TimeConfirmListener(private val timePickerLayout: TimePickerLayout,
                          private val hour: WheelView,
                          private val hourSecond: WheelView,
                          private val min: WheelView,
                          private val minSecond: WheelView) : View.OnClickListener {

    override fun onClick(v: View?) {
        // run makes timePickerLayout the receiver, so activity and viewId below are the layout's
        // members; viewId identifies the form row that opened the picker.
        timePickerLayout.run {
            val startHour: String = activity.fillZero(hour)

            // 结束时
            val endHour: String = activity.fillZero(hourSecond)

            // The minute strings are parsed back to Int below for subtractMinutes, so fillZero
            // must return digits or parseInt throws.
            val firstMin: String = activity.fillZero(min)
            // 结束分
            val endMin: String = activity.fillZero(minSecond)
            // 开始时间
            val startTime: String = "$startHour:$firstMin"
            // 结束时间
            val endTime: String = "$endHour:$endMin"
            // 文本
            val text: String = "$startTime - $endTime"

            // Work time: gross hours and raw minutes are kept in firstHours and firstMinutes, then
            // the rest period stored by the hrGroupRest branch is subtracted to get the net
            // length.
            if (this.viewId == R.id.hrGroupCommuter) { // 上班
                activity.firstHours = activity.circularHourDiff(hour.currentItem, hourSecond.currentItem)
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupCommuter).setContent(text)
                activity.classesDetailBean.setStart_1(startTime)
                activity.classesDetailBean.setEnd_1(endTime)
                // Hours come from the wheel indices alone; minutes are handled separately with
                // borrows below.
                var hours = activity.firstHours - activity.restHours
                var minute = activity.subtractMinutes(Integer.parseInt(firstMin), Integer.parseInt(endMin))
                activity.firstMinutes = minute
                // Borrow an hour when the minutes cannot cover the rest minutes, e.g. minute 10
                // and restMinutes 30 give 10 + 60 - 30 = 40, with hours lowered by one.
                if (minute - activity.restMinutes < 0) {
                    minute += 60
                    minute -= activity.restMinutes
                    hours--
                } else {
                    minute -= activity.restMinutes
                }
                // A negative hour total shows the hr_automation_computer text instead of a
                // duration and leaves the bean's work hours untouched.
                if (hours < 0) {
                    activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent(activity.getString(R.string.hr_automation_computer))
                } else {
                    // Second borrow for minutes still negative after the rest step, e.g. minute
                    // -20 with hours 3 becomes 40 with hours 2.
                    if (minute < 0 && hours > 0) {
                        hours--
                        minute = 60 - Math.abs(minute) //60分钟+负的分钟数 即减去多的分钟数
                        activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent(activity.formatHours(hours, minute))
                    } else if (minute < 0 && hours == 0) {
                        // Toast says that when start and end are one hour apart the start minute
                        // may not be less than the end minute; the length row is not updated here.
                        ToastUtils.show("开始时间与结束时间为一个小时时 开始分钟不能小于结束分钟")
                    } else {
                        activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent(activity.formatHours(hours, minute))
                    }
                    // Runs after all three sub-branches, including the toast case, using the hours
                    // and minutes as they stand at that point.
                    activity.classesDetailBean.setWork_hours(activity.obtainCalculateTine(hours, minute, 1))
                }

            } else if (viewId == R.id.hrGroupUpValid) { // 上班考勤
                // The attendance window rows only show the text and store start/end as
                // advance_1/late_1 or early_1/postpone_1; no duration is computed.
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValid).setContent(text)
                activity.classesDetailBean.setAdvance_1(startTime)
                activity.classesDetailBean.setLate_1(endTime)
            } else if (viewId == R.id.hrGroupDownValid) { // 下班考勤
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValid).setContent(text)
                activity.classesDetailBean.setEarly_1(startTime)
                activity.classesDetailBean.setPostpone_1(endTime)
            } else if (viewId == R.id.hrGroupRest) { // 休息
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupRest).setContent(text)
                activity.classesDetailBean.setRest_start_dt(startTime)
                activity.classesDetailBean.setRest_end_dt(endTime)
                // Rest: restHours and restMinutes are stored for a later commuter confirmation,
                // and the net length is recomputed here from firstHours and firstMinutes stored
                // earlier.
                activity.restHours = activity.circularHourDiff(hour.currentItem, hourSecond.currentItem)
                var hours = activity.firstHours - activity.restHours
                val minute = activity.subtractMinutes(Integer.parseInt(firstMin), Integer.parseInt(endMin))
                activity.restMinutes = minute
                val minute2 =
                        if (activity.firstMinutes - minute < 0) {
                            hours -= 1
                            activity.firstMinutes + 60 - minute
                        } else activity.firstMinutes - minute
                // Length and work hours are only refreshed once the commuter row shows a value, so
                // picking the rest period first leaves them unset until a work time is confirmed.
                if (activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupCommuter).value.isNotEmpty()) {
                    if (hours < 0) {
                        activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent(activity.getString(R.string.hr_automation_computer))
                    } else
                        activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent(activity.formatHours(hours, minute2))
                    // Outside the hours check, so work hours are stored even when the length row
                    // shows the hr_automation_computer text.
                    activity.classesDetailBean.setWork_hours(activity.obtainCalculateTine(hours, minute2, 1))
                }
            } else if (viewId == R.id.hrGroupUpFirst) { // 第一段
                // Segment rows: each stores its own hours and minutes on the activity and then
                // passes all six segment values to formatDuration, so the total covers every
                // segment set so far and re-confirming one recomputes the whole sum.
                activity.rangeHours = activity.circularHourDiff(hour.currentItem, hourSecond.currentItem)
                activity.rangeMinutes = activity.subtractMinutes(Integer.parseInt(firstMin), Integer.parseInt(endMin))
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupUpFirst).setContent(text)
                activity.classesDetailBean.setStart_1(startTime)
                activity.classesDetailBean.setEnd_1(endTime)
                //                当时间计算为负数的情况
                if (activity.rangeMinutes < 0 && activity.rangeHours > 0) {
                    // Borrow for a negative minute difference, e.g. rangeMinutes -15 with
                    // rangeHours 2 becomes 45 and 1; the normalized values are stored back, so the
                    // other segment branches reuse them.
                    activity.rangeMinutes = 60 - Math.abs(activity.rangeMinutes) //60分钟+负的分钟数 即减去多的分钟数
                    activity.rangeHours--
                    activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes))
                    // The call with the trailing 1 gives the bean's work-hours value and the one
                    // without it gives the display text; both get the same six inputs.
                    activity.classesDetailBean.setWork_hours(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes, 1))
                } else if (activity.rangeMinutes < 0 && activity.rangeHours == 0) {
                    // With zero hours and negative minutes only the start/end times set above are
                    // kept; rangeMinutes stays negative on the activity and feeds later totals.
                    ToastUtils.show(
                            "开始时间与结束时间为一个小时时 开始分钟不能小于结束分钟")
                } else {
                    activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes))
                    activity.classesDetailBean.setWork_hours(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes, 1))
                }
            } else if (viewId == R.id.hrGroupUpSecond) { // 第二段
                // Same handling as the first segment, but writing secondHours, secondMinutes and
                // start_2/end_2.
                activity.secondHours = activity.circularHourDiff(hour.currentItem, hourSecond.currentItem)
                activity.secondMinutes = activity.subtractMinutes(Integer.parseInt(firstMin), Integer.parseInt(endMin))
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupUpSecond).setContent(text)
                activity.classesDetailBean.setStart_2(startTime)
                activity.classesDetailBean.setEnd_2(endTime)
                if (activity.secondMinutes < 0 && activity.secondHours > 0) {
                    activity.secondMinutes = 60 - Math.abs(activity.secondMinutes) //60分钟+负的分钟数 即减去多的分钟数
                    activity.secondHours--
                    activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes))
                    activity.classesDetailBean.setWork_hours(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes, 1))
                } else if (activity.secondMinutes < 0 && activity.secondHours == 0) {
                    ToastUtils.show(
                            "开始时间与结束时间为一个小时时 开始分钟不能小于结束分钟")
                } else {
                    activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes))
                    activity.classesDetailBean.setWork_hours(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes, 1))
                }
            } else if (viewId == R.id.hrGroupUpThird) { // 第三段
                // Same handling again for the third segment, writing thirdHours, thirdMinutes and
                // start_3/end_3.
                activity.thirdHours = activity.circularHourDiff(hour.currentItem, hourSecond.currentItem)
                activity.thirdMinutes = activity.subtractMinutes(Integer.parseInt(firstMin), Integer.parseInt(endMin))
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupUpThird).setContent(text)
                activity.classesDetailBean.setStart_3(startTime)
                activity.classesDetailBean.setEnd_3(endTime)
                if (activity.thirdMinutes < 0 && activity.thirdHours > 0) {
                    activity.thirdMinutes = 60 - Math.abs(activity.thirdMinutes) //60分钟+负的分钟数 即减去多的分钟数
                    activity.thirdHours--
                    activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes))
                    activity.classesDetailBean.setWork_hours(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes, 1))
                } else if (activity.thirdMinutes < 0 && activity.thirdHours == 0) {
                    ToastUtils.show(
                            "开始时间与结束时间为一个小时时 开始分钟不能小于结束分钟")
                } else {
                    activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes))
                    activity.classesDetailBean.setWork_hours(activity.formatDuration(activity.rangeHours, activity.rangeMinutes, activity.secondHours, activity.secondMinutes, activity.thirdHours, activity.thirdMinutes, 1))
                }
            } else if (viewId == R.id.hrGroupUpValidFirst) { // 第一次上班考勤有效时间
                // Per-segment check-in rows store start as advance_n and end as late_n; this first
                // one writes the same bean fields as hrGroupUpValid.
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidFirst).setContent(text)
                activity.classesDetailBean.setAdvance_1(startTime)
                activity.classesDetailBean.setLate_1(endTime)
            } else if (viewId == R.id.hrGroupUpValidSecond) { // 第二次上班考勤有效时间
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidSecond).setContent(text)
                activity.classesDetailBean.setAdvance_2(startTime)
                activity.classesDetailBean.setLate_2(endTime)
            } else if (viewId == R.id.hrGroupUpValidThird) { // 第三次上班考勤有效时间
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidThird).setContent(text)
                activity.classesDetailBean.setAdvance_3(startTime)
                activity.classesDetailBean.setLate_3(endTime)
            } else if (viewId == R.id.hrGroupDownValidFirst) { // 第一次下班考勤有效时间
                // Per-segment check-out rows store start as early_n and end as postpone_n, where n
                // matches the row's ordinal.
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidFirst).setContent(text)
                activity.classesDetailBean.setEarly_1(startTime)
                activity.classesDetailBean.setPostpone_1(endTime)
            } else if (viewId == R.id.hrGroupDownValidSecond) { // 第二次下班考勤有效时间
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidSecond).setContent(text)
                activity.classesDetailBean.setEarly_2(startTime)
                activity.classesDetailBean.setPostpone_2(endTime)
            } else if (viewId == R.id.hrGroupDownValidThird) { // 第三次下班考勤有效时间
                activity.findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidThird).setContent(text)
                activity.classesDetailBean.setEarly_3(startTime)
                activity.classesDetailBean.setPostpone_3(endTime)
            }
            // Dismisses the picker after every branch, including toast cases and a viewId that
            // matches no row; a null pickerView is skipped.
            activity.pickerView?.dismiss()
        }

    }
}
