/*
 * Shows and edits the attendance times of one shift, then hands the edited ClassesDetailBean back
 * to the caller as an activity result. A caller starts it with startForResult, which packs a rule
 * type, the bean and an optional id into the intent. initView chooses between a single
 * commuter-span layout and a range layout of up to three spans (rule type 2), and fillDetails
 * copies the incoming bean into the form rows and into the hour and minute fields. Clicks go
 * through onClick, which opens either an options picker for the missed-punch choice or a custom
 * hour/minute picker; that picker writes the chosen time into classesDetailBean and recomputes the
 * span durations and work_hours. The save buttons check the required rows, copy the absence counts
 * into the bean and finish with RESULT_OK, so classesDetailBean and the hrs/mins fields are the
 * state shared by every path.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.eltafen.ehrcommon.view.drawable.DrawableCenterButton
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesSetPresenter

import java.util.Calendar

import app.util3.DateUtils

/**
 * The activity is its own View.OnClickListener, so every clickable row and button is routed
 * through onClick, and any id onClick does not list opens the time picker.
 */
class ClassesSetTimeActivity : BaseEhrMvpActivity<ClassesSetPresenter>(), View.OnClickListener {

    /**
     * Each intent extra is read lazily on first access, so the read happens once the activity's
     * intent is available; ruleType falls back to 0 when the extra is absent, and only the value 2
     * changes the layout in initView.
     */
    private val ruleTypeLazy: Lazy<Int> = lazy { intent.getIntExtra(RULE_TYPE_EXTRA, 0) }
    /**
     * Null when startForResult was given no id, because that extra is put only for a non-null id.
     */
    private val classesIdLazy: Lazy<String?> = lazy { intent.getStringExtra(CLASSES_ID_EXTRA) }
    /**
     * Missed-punch choices with keys 0 and 1, each labelled from a string resource. fillDetails
     * indexes this list by miss_type, so a choice's position in the list must equal its key.
     */
    private val unValidTagsLazy: Lazy<ArrayList<OptionsPickerBean>> = lazy {
        arrayListOf(
            OptionsPickerBean(0, getString(R.string.hr_lack_card)),
            OptionsPickerBean(1, getString(R.string.hr_absenteeism))
        )
    }
    /**
     * Bean placed in the intent by startForResult; fillDetails makes this same object the working
     * copy, so later edits change it directly.
     */
    private val classesBeanLazy: Lazy<ClassesDetailBean?> = lazy {
        intent.getParcelableExtra(CLASSES_INFO_EXTRA)
    }


    /**
     * Getters over the lazy holders so the rest of the class reads plain values instead of .value.
     */
    private val ruleType: Int
        get() = ruleTypeLazy.value

    private val classesId: String?
        get() = classesIdLazy.value

    private val unValidTags: List<OptionsPickerBean>
        get() = unValidTagsLazy.value


    private val classesBean: ClassesDetailBean?
        get() = classesBeanLazy.value

    //上下班、三段上班及休息的时长：小时、分钟
    private var commuterHrs: Int = 0
    /**
     * commuterHrs and commuterMins hold the single-span duration; the hrTvTime and hrTvDown picks
     * also add span 2's hours and minutes into them before work_hours is formatted.
     */
    private var commuterMins: Int = 0
    /**
     * hrs1 to mins3 are the per-span durations of the range layout; formatDuration adds all three,
     * so a span that was never set keeps 0 and adds nothing to the total.
     */
    private var hrs1: Int = 0
    private var mins1: Int = 0
    private var hrs2: Int = 0
    private var mins2: Int = 0
    private var hrs3: Int = 0
    private var mins3: Int = 0
    /**
     * restHrs and restMin come from rest_start_dt and rest_end_dt with the same negative-minute
     * borrow step used for the spans.
     */
    private var restHrs: Int = 0
    private var restMin: Int = 0

    /**
     * Layout resource id handed to the base class, which accepts Any here.
     */
    override fun layout(): Any {
        return R.layout.hr_activity_classes_time
    }


    override fun getTitleId(): Int {
        return R.id.hrTbTitle
    }

    override fun getPageName(): String {
        return getString(R.string.hr_set_attendance_time)
    }

    /**
     * Most recently built time picker. The cancel and complete handlers inside showTimePicker
     * reach it through this field, and the reflective read of its wheels needs this same instance;
     * each showTimePicker call replaces it.
     */
    private var pickerView: TimePickerView? = null
    /**
     * Working copy that every picker writes into and returnResult sends back. It starts as an
     * empty bean and is replaced by the incoming bean at the end of fillDetails.
     */
    private var classesDetailBean: ClassesDetailBean = ClassesDetailBean()

    override fun keyboardEnable(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Rule type 2 hides the commuter group and shows the range group; any other value keeps
        // the visibility set in the layout.
        if (ruleType == 2) {
            findViewById<Group>(R.id.hrGroupsCommuter).visibility = View.GONE
            findViewById<Group>(R.id.hrGroupsRange).visibility = View.VISIBLE
        }
        // Runs after the visibility switch; fillDetails writes into rows of both layouts
        // regardless of which one is showing.
        fillDetails()
    }

    /**
     * Copies the incoming bean into the form and seeds the duration fields, so the first pick
     * already has the other spans' durations to add. When no bean was passed nothing happens and
     * classesDetailBean stays empty.
     */
    private fun fillDetails() {
        classesBean?.let(fun(bean) {

            // Span 1 fills both the commuter row and the first range row and seeds both
            // commuterHrs/commuterMins and hrs1/mins1 from the same start and end, because which
            // layout is showing depends only on ruleType.
            if (bean.start_1 != null) {
                findViewById<EhrItemGroupLayout>(R.id.hrGroupCommuter).setContent(bean.start_1 + "-" + bean.end_1)

                findViewById<EhrItemGroupLayout>(R.id.hrGroupUpFirst).setContent(bean.start_1 + "-" + bean.end_1)

                // Both times are parsed with TIME_FORMAT and DateUtils returns the hour part and
                // the minute part of their offset separately; the minute part can be negative and
                // is adjusted below.
                commuterHrs = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.start_1), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.end_1))
                commuterMins = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.start_1), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.end_1))
                hrs1 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.start_1), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.end_1))
                mins1 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.start_1), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.end_1))
                // Borrow step: a positive hour part with a negative minute part becomes one hour
                // less and 60 minus the minutes. Example: 2 hours and -15 minutes become 1 hour
                // and 45 minutes. With 0 hours a negative minute part is kept as it is.
                if (hrs1 > 0 && mins1 < 0) {
                    hrs1--
                    mins1 = 60 - Math.abs(mins1)
                }
                if (commuterHrs > 0 && commuterMins < 0) {
                    commuterHrs--
                    commuterMins = 60 - Math.abs(commuterMins)
                }
            }
            // Span 2 exists only in the range layout, so only hrGroupUpSecond and hrs2/mins2 are
            // filled.
            if (bean.start_2 != null) {
                findViewById<EhrItemGroupLayout>(R.id.hrGroupUpSecond).setContent(bean.start_2 + "-" + bean.end_2)
                hrs2 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.start_2), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.end_2))
                mins2 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.start_2), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.end_2))
                if (hrs2 > 0 && mins2 < 0) {
                    hrs2--
                    mins2 = 60 - Math.abs(mins2)
                }
            }

            // A window start of "0" means no window: the row shows the please-choose hint instead
            // of a value. Any other value is shown joined to late_1 with a dash, in both the
            // commuter window row and the first range window row.
            bean.advance_1?.let {
                if (bean.advance_1 == "0") {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValid).setHintRestContent(getString(R.string.view_please_choose))
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidFirst).setHintRestContent(getString(R.string.view_please_choose))
                } else {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValid).setContent(bean.advance_1 + "-" + bean.late_1)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidFirst).setContent(bean.advance_1 + "-" + bean.late_1)
                }
            }
            // Second-span start window, same "0" rule; it has only a range-layout row.
            bean.advance_2?.let {
                if (bean.advance_2 == "0") {

                    findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidSecond).setHintRestContent(getString(R.string.view_please_choose))
                } else {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidSecond).setContent(bean.advance_2 + "-" + bean.late_2)
                }
            }
            // End windows follow the same rule with early_1 joined to postpone_1, again written to
            // both the commuter and first range rows.
            bean.early_1?.let {
                if (bean.early_1 == "0") {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValid).setHintRestContent(getString(R.string.view_please_choose))
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidFirst).setHintRestContent(getString(R.string.view_please_choose))
                } else {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValid).setContent(bean.early_1 + "-" + bean.postpone_1)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidFirst).setContent(bean.early_1 + "-" + bean.postpone_1)
                }
            }
            // Second-span end window; only the range row exists for it.
            bean.early_2?.let {
                if (bean.early_2 == "0") {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidSecond).setHintRestContent(getString(R.string.view_please_choose))
                } else {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidSecond).setContent(bean.early_2 + "-" + bean.postpone_2)
                }
            }
            // A rest start of "0" shows the hint and leaves restHrs and restMin at 0; otherwise
            // the rest span is shown and its duration derived with the usual borrow step.
            bean.rest_start_dt?.let {
                if (bean.rest_start_dt == "0") {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupRest).setHintRestContent(getString(R.string.view_please_choose))
                } else {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupRest).setContent(bean.rest_start_dt + "-" + bean.rest_end_dt)
                    restHrs = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.rest_start_dt), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.rest_end_dt))
                    restMin = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.rest_start_dt), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.rest_end_dt))
                    if (restHrs > 0 && restMin < 0) {
                        restHrs--
                        restMin = 60 - Math.abs(restMin)
                    }
                }

            }

            // A stored third start reveals the third-span group and restyles the add button as a
            // delete button, the same state onClick's toggle produces, so the next tap on that
            // button hides and clears span 3.
            if (bean.start_3 != null) {
                findViewById<Group>(R.id.hrGroupThird).visibility = View.VISIBLE
                findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).text = getString(R.string.hr_delete_third_time)
                findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).setTextColor(ContextCompat.getColor(getContext(), R.color.cED3F14))

                findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).background = ContextCompat.getDrawable(getContext(), R.drawable.hr_classes_new_third_time_del)

                findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.drawable.hr_classes_small_del),
                    null,
                    null,
                    null
                )
                // Third span uses the same start-end text and "0" window rules as the first two.
                findViewById<EhrItemGroupLayout>(R.id.hrGroupUpThird).setContent(bean.start_3 + "-" + bean.end_3)
                bean.advance_3?.let {
                    if (bean.advance_3 == "0") {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidThird).setHintRestContent(getString(R.string.view_please_choose))
                    } else {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidThird).setContent(bean.advance_3 + "-" + bean.late_3)
                    }

                }
                bean.early_3?.let {
                    if (bean.early_3 == "0") {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidThird).setHintRestContent(getString(R.string.view_please_choose))
                    } else {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidThird).setContent(bean.early_3 + "-" + bean.postpone_3)
                    }

                }
                // Span 3's duration is seeded here so formatDuration includes it from the first
                // pick onward.
                hrs3 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.start_3), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.end_3))
                mins3 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.start_3), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, bean.end_3))
                if (hrs3 > 0 && mins3 < 0) {
                    hrs3--
                    mins3 = 60 - Math.abs(mins3)
                }

            }

            // Shift types 0 and 1 use the commuter rows and type 2 uses the range rows. A row is
            // changed only when miss_type is 1: it then shows the label at index 1 and makes the
            // absence-count row visible with absenteeism as text; for 0 the layout's default text
            // and visibility remain.
            if (bean.shift_type == 0 || bean.shift_type == 1) {
                if (bean.miss_type_1 == 1) {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupUnValid).setContent(unValidTags[bean.miss_type_1].value)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupValidUnSign).visibility = View.VISIBLE
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupValidUnSign)
                        .setContent(bean.absenteeism_1.toString())
                }

            } else if (bean.shift_type == 2) {
                // In the range layout each of the three spans has its own missed-punch choice and
                // absence count.
                if (bean.miss_type_1 == 1) {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupAttendanceFirst).setContent(unValidTags[bean.miss_type_1].value)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignFirst).visibility = View.VISIBLE
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignFirst).setContent(bean.absenteeism_1.toString())
                }
                if (bean.miss_type_2 == 1) {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupAttendanceSecond).setContent(unValidTags[bean.miss_type_2].value)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignSecond).visibility = View.VISIBLE
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignSecond)
                        .setContent(bean.absenteeism_2.toString())
                }
                if (bean.miss_type_3 == 1) {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupAttendanceThird).setContent(unValidTags[bean.miss_type_3].value)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignThird).visibility = View.VISIBLE
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignThird).setContent(bean.absenteeism_3.toString())
                }
            }

            // work_hours is shown as stored, in the commuter total row for types 0 and 1 and in
            // the range total row for type 2; the text set is identical whether or not it contains
            // .00.
            if (bean.shift_type == 1 || bean.shift_type == 0) {
                val workTime = bean.work_hours
                if (workTime != null) {
                    if (workTime.contains(".00")) {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent("" + workTime + "")
                    } else {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent("" + workTime + "")
                    }
                }
            } else if (bean.shift_type == 2) {
                val workTime = bean.work_hours
                if (workTime != null) {
                    if (workTime.contains(".00")) {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent("" + workTime + "")
                    } else {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent("" + workTime + "")
                    }
                }
            }
            // Assigned last, so the rows above are filled from bean while classesDetailBean is
            // still the empty default; from here on all edits go into the incoming object.
            classesDetailBean = bean
        })
    }

    /**
     * hour minute
     */
    private fun obtainCalculateTine(hrs: Int, mins: Int, type: Int = 0): String {
        // Turns hours plus minutes into decimal hours with two places: 8 and 30 give 8 + 30/60f,
        // shown as 8.50. Minutes above 59 still add correctly, so 9 and 75 give 10.25. Both
        // branches of type build the same string, and String.format uses the default locale's
        // decimal separator.
        var result = ""
        if (type == 0) {
            result += String.format("%.2f", (hrs + mins / 60f))
            result = "$result"
        } else {
            result = String.format("%.2f", (hrs + mins / 60f))

        }
        return result
    }

    /**
     * Sums three spans into decimal hours with two places. Whole hours in the minute total are
     * carried by integer division and the remainder is divided by 60f. Example: 3h30, 4h45 and 0h0
     * give 75 minutes, carry 1, hours 3 + 4 + 0 + 1 = 8, remainder 15 gives 0.25, result 8.25. The
     * type argument gives the same string either way.
     */
    fun formatDuration(hrs1: Int, mins1: Int, hrs2: Int, mins2: Int, hrs3: Int, mins3: Int, type: Int = 0): String {
        var result = ""
        if (type == 0) {
            result += String.format("%.2f", ((hrs1 + hrs2 + hrs3 + (mins1 + mins2 + mins3) / 60) + (mins1 + mins2 + mins3) % 60 / 60f))
            result = "$result"
        } else {
            result = String.format("%.2f", ((hrs1 + hrs2 + hrs3 + (mins1 + mins2 + mins3) / 60) + (mins1 + mins2 + mins3) % 60 / 60f))

        }
        return result
    }


    /**
     * 取出时间中的小时，为空时取当前小时
     */
    private fun obtainHour(defaultStr: String?): Int {
        // Null or empty text falls back to Calendar's current HOUR_OF_DAY. Otherwise the first
        // element of the split result is parsed with toInt, which throws NumberFormatException
        // when that element is not a whole number; an empty split result gives 0.
        return if (TextUtils.isEmpty(defaultStr)) Calendar.getInstance().get(Calendar.HOUR_OF_DAY) else (defaultStr!!.split(*charArrayOf())).let {
            if (it.isNotEmpty()) it[0].toInt() else 0
        }
    }

    /**
     * Counterpart of obtainHour for minutes: empty text gives the current MINUTE, a split result
     * with fewer than two elements gives 0, and otherwise the second element is parsed with toInt.
     */
    fun extractMins(defaultStr: String?): Int {
        return if (TextUtils.isEmpty(defaultStr)) Calendar.getInstance().get(Calendar.MINUTE) else (defaultStr!!.split(*charArrayOf())).let {
            if (it.size > 1) it[1].toInt() else 0
        }
    }

    /**
     * 不足两位时前面补0
     */
    private fun fillZero(wheelView: WheelView): String {
        // Works on the wheel's currentItem index: 9 becomes "09" and 10 stays "10"; the result is
        // one half of the HH:mm text built in showTimePicker.
        return if (wheelView.currentItem > 9) wheelView.currentItem.toString() else "0" + wheelView.currentItem.toString()
    }

    /**
     * Extra keys shared by startForResult, which writes them, and the lazy fields, which read
     * them.
     */
    companion object {
        const val RULE_TYPE_EXTRA = "rule_type"
        const val CLASSES_INFO_EXTRA = "classes_info"
        const val CLASSES_ID_EXTRA = "classes_id"

        /**
         * Casts context to Activity, so a context that is not an Activity throws
         * ClassCastException. The bean is always put and the id only when it is non-null. The
         * caller gets the result in onActivityResult under requestCode, carrying the
         * classes_new_data extra set by returnResult.
         */
        fun startForResult(context: Context, ruleType: Int, classesDetailBean: ClassesDetailBean, classesId: String?, requestCode: Int) {
            (context as Activity).startActivityForResult(Intent(context, ClassesSetTimeActivity::class.java).also {
                it.putExtra(RULE_TYPE_EXTRA, ruleType)
                if (classesId != null) {
                    it.putExtra(CLASSES_ID_EXTRA, classesId)
                }
                it.putExtra(CLASSES_INFO_EXTRA, classesDetailBean)

            }, requestCode)
        }
    }

    /**
     * 弹出时间选择器，选中后写回对应的时间项
     */
    private fun showTimePicker(itemId: Int) {
        // tempHrs and tempMins are not changed anywhere, so setDate below always opens the wheels
        // at 00:00 of the current day.
        var tempHrs = 0
        var tempMins = 0

        // The builder's own selection callback is empty; the choice is taken when the custom
        // layout's complete button is tapped, which reads the wheels directly.
        pickerView = TimePickerBuilder(getContext()) { _, _ ->
        }.setLayoutRes(R.layout.hr_item_custom_time) { v ->
            v.findViewById<TextView>(R.id.hrTmCancel).setOnClickListener {
                // Cancel only dismisses; no bean field or row is touched.
                pickerView?.dismiss()
            }
            v.findViewById<TextView>(R.id.hrTmComplete).setOnClickListener {
                pickerView?.dismiss()
                // Reads the picker's private timePickerView field by reflection to reach the view
                // holding the hour and min wheels. getDeclaredField throws NoSuchFieldException if
                // the field name is not present in the picker class.
                val select = TimePickerView::class.java.getDeclaredField("timePickerView")

                select.isAccessible = true
                val layoutReference: View = select.get(pickerView) as View
                // Builds the picked time as two zero-padded wheel indexes joined by a colon, e.g.
                // indexes 8 and 5 give "08:05"; this text is what every branch below stores and
                // parses with TIME_FORMAT.
                var txt = fillZero(layoutReference.findViewById(R.id.hour)) + ":" + fillZero(layoutReference.findViewById(R.id.min))

                // itemId is the clicked view's id passed from onClick and decides which bean field
                // receives txt. Span start and end picks recompute their own span, re-derive the
                // other two from the bean, and store formatDuration's total in work_hours.
                when (itemId) {
                    // First-span start: the row shows only the start until an end is picked, and
                    // the duration is computed only once end_1 is known.
                    R.id.hrTvTimeFirst -> {
                        classesDetailBean.start_1 = "$txt"
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupUpFirst).setContent("$txt")
                        if (classesDetailBean.end_1 != null) {
                            hrs1 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            mins1 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"), DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            if (hrs1 > 0 && mins1 < 0) {
                                hrs1--
                                mins1 = 60 - Math.abs(mins1)
                            }
                        }
                        // Spans 2 and 3 are re-derived from the stored bean on every pick so the
                        // total always reflects the saved times, not durations left from an
                        // earlier pick.
                        if (classesDetailBean.start_2 != null && classesDetailBean.end_2 != null) {
                            hrs2 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            mins2 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            if (hrs2 > 0 && mins2 < 0) {
                                hrs2--
                                mins2 = 60 - Math.abs(mins2)
                            }
                        }
                        if (classesDetailBean.start_3 != null && classesDetailBean.end_3 != null) {
                            hrs3 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            mins3 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            if (hrs3 > 0 && mins3 < 0) {
                                hrs3--
                                mins3 = 60 - Math.abs(mins3)
                            }
                        }
                        // work_hours holds the formatted string, e.g. 8.25, and the range total
                        // row shows the same value.
                        classesDetailBean.work_hours = formatDuration(hrs1, mins1, hrs2, mins2, hrs3, mins3)
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent("${classesDetailBean.work_hours}")
                    }
                    // First-span end: the row switches to start-end text only when start_1 is
                    // already set; without a start, end_1 is stored but the row and hrs1/mins1 are
                    // unchanged.
                    R.id.hrTvDownFirst -> {
                        classesDetailBean.end_1 = "$txt"
                        if (classesDetailBean.start_1 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpFirst)
                                .setContent(classesDetailBean.start_1 + "-" + classesDetailBean.end_1)
                            hrs1 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"))
                            mins1 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"))
                            if (hrs1 > 0 && mins1 < 0) {
                                hrs1--
                                mins1 = 60 - Math.abs(mins1)
                            }
                        }
                        if (classesDetailBean.start_2 != null && classesDetailBean.end_2 != null) {
                            hrs2 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            mins2 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            if (hrs2 > 0 && mins2 < 0) {
                                hrs2--
                                mins2 = 60 - Math.abs(mins2)
                            }
                        }
                        if (classesDetailBean.start_3 != null && classesDetailBean.end_3 != null) {
                            hrs3 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            mins3 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            if (hrs3 > 0 && mins3 < 0) {
                                hrs3--
                                mins3 = 60 - Math.abs(mins3)
                            }

                        }
                        classesDetailBean.work_hours = formatDuration(hrs1, mins1, hrs2, mins2, hrs3, mins3)
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent("${classesDetailBean.work_hours}")
                    }
                    // Second-span start, handled like the first: span 2 is recomputed from txt
                    // once end_2 exists, while spans 1 and 3 come from the bean.
                    R.id.hrTvTimeSecond -> {
                        classesDetailBean.start_2 = "$txt"
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupUpSecond).setContent("$txt")
                        if (classesDetailBean.end_2 != null) {
                            hrs2 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            mins2 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            if (hrs2 > 0 && mins2 < 0) {
                                hrs2--
                                mins2 = 60 - Math.abs(mins2)
                            }
                        }

                        if (classesDetailBean.start_1 != null && classesDetailBean.end_1 != null) {
                            hrs1 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            mins1 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            if (hrs1 > 0 && mins1 < 0) {
                                hrs1--
                                mins1 = 60 - Math.abs(mins1)
                            }

                        }
                        if (classesDetailBean.start_3 != null && classesDetailBean.end_3 != null) {
                            hrs3 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            mins3 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            if (hrs3 > 0 && mins3 < 0) {
                                hrs3--
                                mins3 = 60 - Math.abs(mins3)
                            }
                        }

                        classesDetailBean.work_hours = formatDuration(hrs1, mins1, hrs2, mins2, hrs3, mins3)
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent("${classesDetailBean.work_hours}")
                    }
                    // Second-span end; the combined text and duration appear only when start_2 is
                    // set.
                    R.id.hrTvDownSecond -> {
                        classesDetailBean.end_2 = "$txt"
                        if (classesDetailBean.start_2 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpSecond)
                                .setContent(classesDetailBean.start_2 + "-" + classesDetailBean.end_2)

                            hrs2 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            mins2 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            if (hrs2 > 0 && mins2 < 0) {
                                hrs2--
                                mins2 = 60 - Math.abs(mins2)
                            }
                        }

                        if (classesDetailBean.start_1 != null && classesDetailBean.end_1 != null) {
                            hrs1 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            mins1 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            if (hrs1 > 0 && mins1 < 0) {
                                hrs1--
                                mins1 = 60 - Math.abs(mins1)
                            }

                        }
                        if (classesDetailBean.start_3 != null && classesDetailBean.end_3 != null) {
                            hrs3 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            mins3 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            if (hrs3 > 0 && mins3 < 0) {
                                hrs3--
                                mins3 = 60 - Math.abs(mins3)
                            }
                        }
                        classesDetailBean.work_hours = formatDuration(hrs1, mins1, hrs2, mins2, hrs3, mins3)
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent("${classesDetailBean.work_hours}")
                    }
                    // Third-span start; spans 1 and 2 are re-derived from the bean for the total.
                    R.id.hrTvTimeThird -> {
                        classesDetailBean.start_3 = "$txt"
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupUpThird).setContent("$txt")
                        if (classesDetailBean.end_3 != null) {
                            hrs3 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            mins3 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            if (hrs3 > 0 && mins3 < 0) {
                                hrs3--
                                mins3 = 60 - Math.abs(mins3)
                            }
                        }
                        if (classesDetailBean.start_1 != null && classesDetailBean.end_1 != null) {
                            hrs1 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            mins1 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            if (hrs1 > 0 && mins1 < 0) {
                                hrs1--
                                mins1 = 60 - Math.abs(mins1)
                            }
                        }
                        if (classesDetailBean.start_2 != null && classesDetailBean.end_2 != null) {
                            hrs2 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            mins2 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            if (hrs2 > 0 && mins2 < 0) {
                                hrs2--
                                mins2 = 60 - Math.abs(mins2)
                            }
                        }
                        classesDetailBean.work_hours = formatDuration(hrs1, mins1, hrs2, mins2, hrs3, mins3)
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent("${classesDetailBean.work_hours}")
                    }
                    // Third-span end; its text and duration update only when start_3 is set.
                    R.id.hrTvDownThird -> {
                        classesDetailBean.end_3 = "$txt"
                        if (classesDetailBean.start_3 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpThird)
                                .setContent(classesDetailBean.start_3 + "-" + classesDetailBean.end_3)

                            hrs3 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            mins3 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_3),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_3))
                            if (hrs3 > 0 && mins3 < 0) {
                                hrs3--
                                mins3 = 60 - Math.abs(mins3)
                            }
                        }
                        if (classesDetailBean.start_1 != null && classesDetailBean.end_1 != null) {
                            hrs1 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            mins1 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            if (hrs1 > 0 && mins1 < 0) {
                                hrs1--
                                mins1 = 60 - Math.abs(mins1)
                            }
                        }
                        if (classesDetailBean.start_2 != null && classesDetailBean.end_2 != null) {
                            hrs2 = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            mins2 = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_2),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_2))
                            if (hrs2 > 0 && mins2 < 0) {
                                hrs2--
                                mins2 = 60 - Math.abs(mins2)
                            }
                        }
                        classesDetailBean.work_hours = formatDuration(hrs1, mins1, hrs2, mins2, hrs3, mins3)
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent("${classesDetailBean.work_hours}")
                    }
                    // Commuter start, written into the same start_1 as the first range span.
                    R.id.hrTvTime -> {
                        classesDetailBean.start_1 = "$txt"
                        // The row text is built before the null check, so with end_1 still null
                        // the template renders the word null after the dash, e.g. 08:00-null.
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupCommuter).setContent("$txt-${classesDetailBean.end_1}")

                        if (classesDetailBean.end_1 != null) {

                            commuterHrs = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            commuterMins = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            if (commuterHrs > 0 && commuterMins < 0) {
                                commuterHrs--
                                commuterMins = 60 - Math.abs(commuterMins)
                            }
                        }
                        // Span 2's duration is added into the commuter total; it is 0 unless a
                        // second span came in the bean or was picked. Example: 8h30 plus 1h45
                        // gives 9h and 75 minutes, which obtainCalculateTine turns into 10.25.
                        commuterHrs += hrs2
                        commuterMins += mins2

                        classesDetailBean.work_hours = obtainCalculateTine(commuterHrs, commuterMins)
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent("${classesDetailBean.work_hours}")
                    }
                    // Commuter end, stored in end_1; the duration is recomputed only when start_1
                    // exists.
                    R.id.hrTvDown -> {
                        classesDetailBean.end_1 = "$txt"
                        if (classesDetailBean.start_1 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupCommuter)
                                .setContent("${classesDetailBean.start_1}-${classesDetailBean.end_1}")

                            commuterHrs = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            commuterMins = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.start_1),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.end_1))
                            if (commuterHrs > 0 && commuterMins < 0) {
                                commuterHrs--
                                commuterMins = 60 - Math.abs(commuterMins)
                            }
                        }
                        commuterHrs += hrs2
                        commuterMins += mins2
                        classesDetailBean.work_hours = obtainCalculateTine(commuterHrs, commuterMins)
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupLong).setContent("${classesDetailBean.work_hours}")
                    }
                    // Window rows write only the first value of a pair. late_1 is not assigned
                    // anywhere in this activity, so the combined text appears only when the
                    // incoming bean supplied it; otherwise the row text stays unchanged.
                    R.id.hrGroupUpValidFirst -> {
                        classesDetailBean.advance_1 = "$txt"
                        if (classesDetailBean.late_1 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidFirst)
                                .setContent(classesDetailBean.advance_1 + "-" + classesDetailBean.late_1)
                        }
                    }
                    // Second-span start window, same rule with late_2.
                    R.id.hrGroupUpValidSecond -> {
                        classesDetailBean.advance_2 = "$txt"
                        if (classesDetailBean.late_2 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidSecond)
                                .setContent(classesDetailBean.advance_2 + "-" + classesDetailBean.late_2)
                        }
                    }
                    // Third-span start window; late_3 is otherwise only cleared by clearThirdTime.
                    R.id.hrGroupUpValidThird -> {
                        classesDetailBean.advance_3 = "$txt"
                        if (classesDetailBean.late_3 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidThird)
                                .setContent(classesDetailBean.advance_3 + "-" + classesDetailBean.late_3)
                        }
                    }
                    // Commuter-layout counterpart of hrGroupUpValidFirst; both write advance_1, so
                    // the two layouts share one start window.
                    R.id.hrGroupUpValid -> {
                        classesDetailBean.advance_1 = "$txt"
                        if (classesDetailBean.late_1 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValid)
                                .setContent(classesDetailBean.advance_1 + "-" + classesDetailBean.late_1)
                        }
                    }
                    // End windows store early_x and show early_x joined to postpone_x only when
                    // postpone_x is set.
                    R.id.hrGroupDownValidFirst -> {
                        classesDetailBean.early_1 = "$txt"
                        if (classesDetailBean.postpone_1 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidFirst)
                                .setContent(classesDetailBean.early_1 + "-" + classesDetailBean.postpone_1)
                        }
                    }
                    R.id.hrGroupDownValidSecond -> {
                        classesDetailBean.early_2 = "$txt"
                        if (classesDetailBean.postpone_2 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidSecond)
                                .setContent(classesDetailBean.early_2 + "-" + classesDetailBean.postpone_2)
                        }
                    }
                    R.id.hrGroupDownValidThird -> {
                        classesDetailBean.early_3 = "$txt"
                        if (classesDetailBean.postpone_3 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidThird)
                                .setContent(classesDetailBean.early_3 + "-" + classesDetailBean.postpone_3)
                        }
                    }
                    // Commuter-layout end window, sharing early_1 with hrGroupDownValidFirst.
                    R.id.hrGroupDownValid -> {
                        classesDetailBean.early_1 = "$txt"
                        if (classesDetailBean.postpone_1 != null) {
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValid)
                                .setContent(classesDetailBean.early_1 + "-" + classesDetailBean.postpone_1)
                        }
                    }
                    // Rest start; the duration and the row text update only once rest_end_dt is
                    // known.
                    R.id.hrGroupRest -> {
                        classesDetailBean.rest_start_dt = "${txt}"

                        if (classesDetailBean.rest_end_dt != null) {
                            restHrs = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.rest_end_dt))
                            restMin = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.rest_end_dt))
                            if (restHrs > 0 && restMin < 0) {
                                restHrs--
                                restMin = 60 - Math.abs(restMin)
                            }
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupRest).setContent(classesDetailBean.rest_start_dt + "-" + classesDetailBean.rest_end_dt)
                        }
                    }
                    else -> {
                        // Every itemId not matched above lands here and is stored as the rest end
                        // time.
                        classesDetailBean.rest_end_dt = "$txt"
                        if (classesDetailBean.rest_start_dt != null) {

                            restHrs = DateUtils.getOffectHour(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.rest_start_dt),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"))
                            restMin = DateUtils.getOffectMinutesClass(DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, classesDetailBean.rest_start_dt),
                                DateUtils.getDatelongMills(DateUtils.TIME_FORMAT, "$txt"))
                            if (restHrs > 0 && restMin < 0) {
                                restHrs--
                                restMin = 60 - Math.abs(restMin)
                            }
                            // The rest row is shown as start-end once both ends exist.
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupRest).setContent(classesDetailBean.rest_start_dt + "-" + classesDetailBean.rest_end_dt)
                        }
                    }
                }
                // After any branch, including commuter and window picks, the range total row is
                // redrawn from the current span fields.
                findViewById<EhrItemGroupLayout>(R.id.hrGroupLongRange).setContent(
                    formatDuration(hrs1, mins1, hrs2, mins2, hrs3, mins3)
                )
            }
        }.setTitleBgColor(Color.WHITE)
            .setLabel("", "", "", "", "", "")
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setSubCalSize(17)
            .setCancelColor(ContextCompat.getColor(getContext(), R.color.c0BB27A))
            .setSubmitColor(ContextCompat.getColor(getContext(), R.color.c80848F))
            .build()
        // Only the hour and minute of the current Calendar are overwritten, with the fixed 0
        // values above.
        val selectedTime = Calendar.getInstance()
        selectedTime.set(Calendar.HOUR_OF_DAY, tempHrs)
        selectedTime.set(Calendar.MINUTE, tempMins)
        pickerView?.setDate(selectedTime)

        // The picker is shown last, after the date has been applied.
        pickerView?.show()
    }

    private fun showOptionsPicker(options: List<OptionsPickerBean>, tv: EhrItemGroupLayout, flContent: EhrItemGroupLayout) {
        // The local pickerView is an options picker and is separate from the time-picker field. On
        // selection, key 1 shows flContent and any other key hides it, and tv always shows the
        // chosen label.
        val pickerView = OptionsPickerBuilder(this) { pos1, _, _, _ ->
            flContent.visibility = if (options[pos1].key == 1) View.VISIBLE else View.GONE
            tv.setContent(options[pos1].value)
            // The row is identified by comparing tv with findViewById results: hrGroupUnValid and
            // hrGroupAttendanceFirst both set miss_type_1, and a row not listed here updates only
            // its text.
            when {
                tv == findViewById<View>(R.id.hrGroupUnValid) -> classesDetailBean.miss_type_1 = options[pos1].key
                tv == findViewById<View>(R.id.hrGroupAttendanceFirst) -> classesDetailBean.miss_type_1 = options[pos1].key
                tv == findViewById<View>(R.id.hrGroupAttendanceSecond) -> classesDetailBean.miss_type_2 = options[pos1].key
                tv == findViewById<View>(R.id.hrGroupAttendanceThird) -> classesDetailBean.miss_type_3 = options[pos1].key
            }
        }.setTitleBgColor(Color.WHITE)
            .setSubCalSize(17)
            .setCancelColor(ContextCompat.getColor(getContext(), R.color.c0BB27A))
            .setSubmitColor(ContextCompat.getColor(getContext(), R.color.c80848F)).build<OptionsPickerBean>()

        // The options list is displayed using the picker's rendering of each OptionsPickerBean.
        pickerView.setPicker(options)
        pickerView.show()
    }

    fun subtractMinutes(startMins: Int, endMins: Int): Int {
        // Plain difference, negative when endMins is smaller: 50 and 10 give -40.
        return endMins - startMins
    }

    fun circularHourDiff(startHour: Int, endHour: Int): Int {
        // Hour difference across midnight: 22 to 6 gives 24 - 22 + 6 = 8, and equal hours give 0,
        // never 24.
        return if (startHour <= endHour) {
            endHour - startHour
        } else {
            24 - startHour + endHour
        }
    }

    /**
     * Routes each click by view id; listed ids open the missed-punch picker, save or toggle span
     * 3, and every other id opens the time picker for that row.
     */
    override fun onClick(view: View) {

        when (view.id) {
            // Commuter-layout missed-punch choice, paired with the commuter absence-count row.
            R.id.hrGroupUnValid -> {
                val options = unValidTags
                showOptionsPicker(options, findViewById(R.id.hrGroupUnValid), findViewById(R.id.hrGroupValidUnSign))
            }
            // Save for the commuter layout.
            R.id.hrBtnSave -> {
                saveCommuter()
            }
            // Save for the range layout.
            R.id.hrBtnSaveRange -> {
                saveRange()
            }
            // Range-layout missed-punch choices, one per span, each paired with that span's
            // absence-count row.
            R.id.hrGroupAttendanceFirst -> {
                val options = unValidTags
                showOptionsPicker(options, findViewById(R.id.hrGroupAttendanceFirst), findViewById(R.id.hrGroupValidSignFirst))
            }
            R.id.hrGroupAttendanceSecond -> {
                val options = unValidTags
                showOptionsPicker(options, findViewById(R.id.hrGroupAttendanceSecond), findViewById(R.id.hrGroupValidSignSecond))
            }
            R.id.hrGroupAttendanceThird -> {
                val options = unValidTags
                showOptionsPicker(options, findViewById(R.id.hrGroupAttendanceThird), findViewById(R.id.hrGroupValidSignThird))
            }
            // The third-span group's visibility is the toggle state: hidden means the button
            // offers add, shown means it offers delete. Hiding also calls clearThirdTime so span
            // 3's times are dropped from the returned bean.
            R.id.hrBtnAddThird -> {
                if (findViewById<Group>(R.id.hrGroupThird).visibility == View.GONE) {
                    findViewById<Group>(R.id.hrGroupThird).visibility = View.VISIBLE
                    findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).text = getString(R.string.hr_delete_third_time)
                    findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).setTextColor(ContextCompat.getColor(getContext(), R.color.cED3F14))

                    findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).background = ContextCompat.getDrawable(getContext(), R.drawable.hr_classes_new_third_time_del)

                    findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(getContext(), R.drawable.hr_classes_small_del),
                        null,
                        null,
                        null
                    )
                } else {
                    findViewById<Group>(R.id.hrGroupThird).visibility = View.GONE
                    findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).text = getString(R.string.hr_add_third_time)

                    findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).background = ContextCompat.getDrawable(getContext(), R.drawable.hr_classes_new_third_time_add)
                    findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).setTextColor(ContextCompat.getColor(getContext(), R.color.c0BB27A))
                    findViewById<DrawableCenterButton>(R.id.hrBtnAddThird).setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(getContext(), R.drawable.hr_classes_small_add),
                        null,
                        null,
                        null
                    )
                    // Clearing runs after the restyle, when the group is already hidden.
                    clearThirdTime()
                }

            }
            else -> {
                // Any other clicked view, such as a time row, opens the time picker keyed by its
                // own id.
                showTimePicker(view.id)
            }
        }
    }

    private fun saveCommuter() {
        // The commuter row must have text; the message says commute times must be filled in, and
        // the screen stays open.
        if (findViewById<EhrItemGroupLayout>(R.id.hrGroupCommuter).value.isEmpty()) {
            showMessage("上下班时间必须填写")
            return
        }

        // An empty absence row leaves absenteeism_1 as it was; text that is not a whole number
        // makes toInt throw NumberFormatException before any result is sent.
        if (findViewById<EhrItemGroupLayout>(R.id.hrGroupValidUnSign).value.isNotEmpty()) classesDetailBean.absenteeism_1 =
            findViewById<EhrItemGroupLayout>(R.id.hrGroupValidUnSign).value.toInt()
        returnResult()
    }

    /**
     * The first and second spans are both required, each checked by its row text and reported with
     * the same message; span 3 is optional.
     */
    private fun saveRange() {
        if (findViewById<EhrItemGroupLayout>(R.id.hrGroupUpFirst).value.isEmpty()) {
            showMessage("上下班时间必须填写")
            return
        }
        if (findViewById<EhrItemGroupLayout>(R.id.hrGroupUpSecond).value.isEmpty()) {
            showMessage("上下班时间必须填写")
            return
        }

        // Each span's absence count is copied only when its row has text, with the same toInt rule
        // as saveCommuter.
        if (findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignFirst).value.isNotEmpty()) classesDetailBean.absenteeism_1 =
            findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignFirst).value.toInt()
        if (findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignSecond).value.isNotEmpty()) classesDetailBean.absenteeism_2 =
            findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignSecond).value.toInt()
        if (findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignThird).value.isNotEmpty()) classesDetailBean.absenteeism_3 =
            findViewById<EhrItemGroupLayout>(R.id.hrGroupValidSignThird).value.toInt()
        returnResult()
    }

    /**
     * Clears span 3 from the bean and its rows. Pairs are cleared only when their first value is
     * non-null, and fields are set to empty strings rather than null.
     */
    private fun clearThirdTime() {
        if (classesDetailBean.start_3 != null) {
            classesDetailBean.start_3 = ""
            classesDetailBean.end_3 = ""
            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpThird).setContent("")
        }
        if (classesDetailBean.advance_3 != null) {
            classesDetailBean.advance_3 = ""
            classesDetailBean.late_3 = ""
            findViewById<EhrItemGroupLayout>(R.id.hrGroupUpValidThird).setContent("")
        }

        if (classesDetailBean.early_3 != null) {
            classesDetailBean.early_3 = ""
            classesDetailBean.postpone_3 = ""
            findViewById<EhrItemGroupLayout>(R.id.hrGroupDownValidThird).setContent("")
        }
        // Resets the choice and the count to 0 and shows the key 0 label, matching unValidTags[0].
        classesDetailBean.miss_type_3 = 0
        classesDetailBean.absenteeism_3 = 0

        findViewById<EhrItemGroupLayout>(R.id.hrGroupAttendanceThird).setContent(getString(R.string.hr_lack_card))
    }

    private fun returnResult() {
        // setResult delivers this intent to the activity that started this one whatever its target
        // class, carrying classesDetailBean under classes_new_data with RESULT_OK; finish then
        // closes the screen.
        setResult(RESULT_OK, Intent(this, ClassesNewActivity::class.java).apply {
            putExtra("classes_new_data", classesDetailBean)
        })
        finish()
    }
}
