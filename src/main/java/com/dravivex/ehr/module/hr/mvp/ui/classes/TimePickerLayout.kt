/*
 * Prepares a custom two-column time-range picker for one group of the shift settings screen.
 * customLayout reads the group's stored start and end times from the owner's classesDetailBean, or
 * falls back to the calendar's current hour and minute. It places the second pair of wheels on the
 * end time and passes the start time back through the shared hourRef and minuteRef. It then
 * refreshes the owner's firstHours from the first period and attaches a confirm listener that
 * holds all four wheels, so the chosen values are read only when the finish text is tapped.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.view.View
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.dravivex.ehr.module.hr.R
import java.util.Calendar
import kotlin.jvm.internal.Ref
import wheeladapter.NumericAdapter
import pickerlistener.CustomLayoutListener

/**
 * hourRef and minuteRef are mutable holders shared with the caller, so values written to them in
 * customLayout can be read by whoever created them.
 */
class TimePickerLayout(
    val owner: ClassesSetTimeActivity,
    val calendar: Calendar,
    val groupId: Int,
    val hourRef: Ref.IntRef,
    val minuteRef: Ref.IntRef,
) : CustomLayoutListener {
    /**
     * Receives the inflated picker view, which must contain the hour, hourSecond, min, minSecond
     * and pickerFinish ids; if an id is missing, the code fails when that view is first used.
     */
    override fun customLayout(view: View) {
        val hour = view.findViewById<WheelView>(R.id.hour)
        val hourSecond = view.findViewById<WheelView>(R.id.hourSecond)
        val min = view.findViewById<WheelView>(R.id.min)
        val minSecond = view.findViewById<WheelView>(R.id.minSecond)
        val tvFinish = view.findViewById<TextView>(R.id.pickerFinish)
        // These calendar values are only defaults: a groupId that matches none of the branches
        // below leaves both start and end at the calendar's current time, for example 14 and 30 at
        // 14:30.
        var currentHour = calendar[Calendar.HOUR_OF_DAY]
        var currentMinute = calendar[Calendar.MINUTE]
        var currentSecondHour = calendar[Calendar.HOUR_OF_DAY]
        var currentSecondMinute = calendar[Calendar.MINUTE]
        // Start and end of the time range that belongs to the tapped group
        if (groupId == R.id.hrGroupCommuter || groupId == R.id.hrGroupUpFirst) {
            // Each branch pairs a start field with the end field of the same period, such as
            // start_1 with end_1 or advance_2 with late_2, and the owner parses the hour and the
            // minute of each field separately.
            currentHour = owner.obtainHour(owner.classesDetailBean.start_1)
            currentMinute = owner.parseMinute(owner.classesDetailBean.start_1)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.end_1)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.end_1)
        } else if (groupId == R.id.hrGroupDownValid || groupId == R.id.hrGroupDownValidFirst) {
            currentHour = owner.obtainHour(owner.classesDetailBean.early_1)
            currentMinute = owner.parseMinute(owner.classesDetailBean.early_1)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.postpone_1)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.postpone_1)
        } else if (groupId == R.id.hrGroupUpValid || groupId == R.id.hrGroupUpValidFirst) {
            currentHour = owner.obtainHour(owner.classesDetailBean.advance_1)
            currentMinute = owner.parseMinute(owner.classesDetailBean.advance_1)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.late_1)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.late_1)
        } else if (groupId == R.id.hrGroupRest) {
            currentHour = owner.obtainHour(owner.classesDetailBean.rest_start_dt)
            currentMinute = owner.parseMinute(owner.classesDetailBean.rest_start_dt)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.rest_end_dt)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.rest_end_dt)
        } else if (groupId == R.id.hrGroupUpSecond) {
            currentHour = owner.obtainHour(owner.classesDetailBean.start_2)
            currentMinute = owner.parseMinute(owner.classesDetailBean.start_2)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.end_2)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.end_2)
        } else if (groupId == R.id.hrGroupUpThird) {
            currentHour = owner.obtainHour(owner.classesDetailBean.start_3)
            currentMinute = owner.parseMinute(owner.classesDetailBean.start_3)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.end_3)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.end_3)
        } else if (groupId == R.id.hrGroupUpValidSecond) {
            currentHour = owner.obtainHour(owner.classesDetailBean.advance_2)
            currentMinute = owner.parseMinute(owner.classesDetailBean.advance_2)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.late_2)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.late_2)
        } else if (groupId == R.id.hrGroupUpValidThird) {
            currentHour = owner.obtainHour(owner.classesDetailBean.advance_3)
            currentMinute = owner.parseMinute(owner.classesDetailBean.advance_3)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.late_3)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.late_3)
        } else if (groupId == R.id.hrGroupDownValidSecond) {
            currentHour = owner.obtainHour(owner.classesDetailBean.early_2)
            currentMinute = owner.parseMinute(owner.classesDetailBean.early_2)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.postpone_2)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.postpone_2)
        } else if (groupId == R.id.hrGroupDownValidThird) {
            currentHour = owner.obtainHour(owner.classesDetailBean.early_3)
            currentMinute = owner.parseMinute(owner.classesDetailBean.early_3)
            currentSecondHour = owner.obtainHour(owner.classesDetailBean.postpone_3)
            currentSecondMinute = owner.parseMinute(owner.classesDetailBean.postpone_3)
        }
        // A non-cyclic wheel stops at the ends of its range, so scrolling past 23 or 59 does not
        // wrap back to 0.
        hourSecond.setCyclic(false)
        hourSecond.setAdapter(NumericAdapter(0, 23))
        // The adapter starts at 0, so the item index equals the value: an end hour of 18 selects
        // item 18, and an end minute of 30 selects item 30 below.
        hourSecond.setCurrentItem(currentSecondHour)
        minSecond.setCyclic(false)
        minSecond.setAdapter(NumericAdapter(0, 59))
        minSecond.setCurrentItem(currentSecondMinute)
        // The start time is not placed on a wheel here; it goes into the shared refs for the
        // caller to read after this method returns.
        hourRef.element = currentHour
        minuteRef.element = currentMinute
        // firstHours is recomputed from start_1 and end_1 whichever group was tapped, and it keeps
        // its previous value when start_1 is null.
        if (owner.classesDetailBean.start_1 != null) {
            owner.firstHours = owner.circularHourDiff(
                owner.obtainHour(owner.classesDetailBean.start_1),
                owner.obtainHour(owner.classesDetailBean.end_1)
            )
        }

        // The listener keeps this layout and all four wheels, so it reads the wheel positions at
        // tap time, not the values set above.
        tvFinish.setOnClickListener(TimeConfirmListener(this, hour, hourSecond, min, minSecond))
    }
}
