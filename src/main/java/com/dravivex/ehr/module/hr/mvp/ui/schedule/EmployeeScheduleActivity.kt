/*
 * Shows one employee's monthly shift schedule on a month calendar and lets users with the right
 * permission reassign shifts day by day. The presenter's month fetch returns shift definitions and
 * per-day schedules. These become calendar schemes kept in originalSchemes, while shifts chosen in
 * the picker dialog are painted as pending edits in changeSchemes. Saving sends the pending edits
 * to the presenter; on success they are folded into originalSchemes before the dialog closes, and
 * closing discards pending edits and redraws from originalSchemes. Each date selection or month
 * scroll refreshes the header and the label panel from shiftInfoDatas, and each month change
 * triggers a new fetch.
 */
package com.dravivex.ehr.module.hr.mvp.ui.schedule

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.eltafen.ehrcommon.view.dialog.ClassesPickerDialog
import com.eltafen.ehrcommon.view.dialog.DataBean
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.attendanceTypes
import com.dravivex.ehr.module.hr.mvp.model.entity.EmployeeScheduleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.Schedule
import com.dravivex.ehr.module.hr.mvp.model.entity.SchedulePeriodsConfigBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ShiftInfoBean
import com.dravivex.ehr.module.hr.mvp.presenter.schedule.EmployeeSchedulePresenter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import app.di.AppComponent
import app.hr.schedule.ScheduleContract
import hr.di.DaggerHrComponent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import kotlinx.android.synthetic.main.hr_activity_employee_schedule.*
import app.util2.Logger
import storage.KeyValueStore
import toast.ToastUtils
import app.util3.PermissionChecker
import app.util3.CalendarUtils
import app.util3.DateUtils
import app.util3.RxHelpers

/**
 * des：雇员个人班次
 */
class EmployeeScheduleActivity : BaseEhrMvpActivity<EmployeeSchedulePresenter>(), ScheduleContract.ScheduleView,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarInterceptListener {

    /**
     * Intent extra keys shared by start and the lazy properties below.
     */
    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_EMP_ID = "emp_id"
        const val EXTRA_EMP_NAME = "emp_Name"
        const val EXTRA_YEAR = "year"
        const val EXTRA_MONTH = "month"

        /**
         * Opens the screen for one employee and month. With the default requestCode of -1, Android
         * starts the activity without delivering a result. A caller that needs the RESULT_OK set
         * after a save must pass a non-negative code.
         */
        fun start(
                context: AppCompatActivity, empId: String, empName: String, year: Int,
                month: Int, type: Int, requestCode: Int = -1
        ) {
            val intent = Intent(context, EmployeeScheduleActivity::class.java)
            intent.putExtra(EXTRA_EMP_ID, empId)
            intent.putExtra(EXTRA_EMP_NAME, empName)
            intent.putExtra(EXTRA_YEAR, year)
            intent.putExtra(EXTRA_MONTH, month)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private val empId: String? by lazy {
        intent.getStringExtra(EXTRA_EMP_ID)
    }
    private val empName: String? by lazy {
        intent.getStringExtra(EXTRA_EMP_NAME)
    }
    /**
     * Falls back to the calendar view's current year when no extra is given. It looks the view up,
     * so it must not be read before the content view is set; initView satisfies this.
     */
    val year: Int by lazy {
        val calendarView: CalendarView = findViewById(R.id.hrCalendar)
        intent.getIntExtra(EXTRA_YEAR, calendarView.curYear)
    }
    /**
     * Same fallback as year, using the calendar view's current month, with the same need for the
     * content view to be set first.
     */
    val month: Int by lazy {
        val calendarView: CalendarView = findViewById(R.id.hrCalendar)
        intent.getIntExtra(EXTRA_MONTH, calendarView.curMonth)
    }
    /**
     * Compared with attendanceTypes[1].key to decide whether edit controls may show; -1 when the
     * extra is absent.
     */
    val classesType: Int by lazy {
        intent.getIntExtra(EXTRA_TYPE, -1)
    }
    /**
     * Rows for the picker dialog, cleared and rebuilt from the shift map on every successful
     * fetch.
     */
    val classesPickerDatas: MutableList<DataBean> by lazy {
        ArrayList<DataBean>()
    }
    /**
     * Shift definitions looked up by a scheme's shift id in updateScheduleLabel. Each fetch merges
     * its shifts in with putAll, so entries accumulate across months and a repeated key takes the
     * newer value.
     */
    private val shiftInfoDatas: MutableMap<String, ShiftInfoBean> by lazy {
        LinkedHashMap<String, ShiftInfoBean>()
    }
    /**
     * Raw schedules keyed by the year and month of the calendar's selected day, unpadded, joined
     * by a hyphen.
     */
    private val schedules: MutableMap<String, List<Schedule>> by lazy {
        LinkedHashMap<String, List<Schedule>>()
    }
    /**
     * Pending, unsaved edits keyed by Calendar.toString(), the same key form markSchedules uses. A
     * second edit of the same day replaces the first.
     */
    private val changeSchemes: MutableMap<String, Calendar> by lazy {
        LinkedHashMap<String, Calendar>()
    }
    /**
     * Schemes confirmed by the server, from loaded months and saved edits. The calendar is redrawn
     * from this map whenever the dialog closes.
     */
    private val originalSchemes: MutableMap<String, Calendar> by lazy {
        LinkedHashMap<String, Calendar>()
    }
    /**
     * Permission bit field; showClassesPickerDailog requires the bit with value 8.
     */
    private val attendancePermission: Int by lazy {
        PermissionChecker.getInstance().attendancePermission
    }

    //当前选中的班次
    private var dataBean: DataBean? = null

    /**
     * Kept so a successful save can dismiss the dialog, which runs the reset in the dismiss
     * listener.
     */
    private var classesDialog: BaseDialog? = null

    /**
     * True between the dialog's show and dismiss callbacks; it blocks the month picker while edits
     * are pending.
     */
    private var isDialogShowing: Boolean = false

    private fun showClassesPickerDailog() {
        // The infix and binds tighter than <=, so this reads (attendancePermission and 8) <= 0.
        // Without bit 8 set, the user gets a toast and no dialog.
        if (attendancePermission and 8 <= 0) {
            ToastUtils.show("暂无操作权限，请联系管理员")
            return
        }
        val builder = ClassesPickerDialog.Builder(this)
        builder.setDatas(classesPickerDatas)
        builder.setTitle(builder.getString(R.string.hr_modify_schedule))
        // Dismissal discards pending edits unconditionally, whether saved or cancelled, and
        // redraws from originalSchemes. A save must therefore update originalSchemes before
        // dismissing.
        builder.addOnDismissListener {
            //清除选中的班次
            dataBean = null
            //清除修改的日程表
            changeSchemes.clear()
            hrCalendar.clearSchemeDate()
            hrCalendar.addSchemeDate(originalSchemes)
            isDialogShowing = false

            val hrClClasses: ConstraintLayout = findViewById(R.id.hrClClasses)
            hrClClasses.visibility = View.VISIBLE
            val hrNoEdit: Group = findViewById(R.id.hrNoEdit)
            hrNoEdit.visibility = View.VISIBLE
            // Re-enables the month swiping that the show listener turned off.
            hrCalendar.setMonthViewScrollable(true)
        }
        // While the dialog is open the header controls are hidden and month swiping is locked, so
        // edits stay within the displayed month.
        builder.addOnShowListener {
            isDialogShowing = true
            val position = IntArray(2)
            hrCalendar.getLocationInWindow(position)
            val hrNoEdit: Group = findViewById(R.id.hrNoEdit)
            hrNoEdit.visibility = View.GONE
            val hrClClasses: ConstraintLayout = findViewById(R.id.hrClClasses)
            hrClClasses.visibility = View.GONE
            hrCalendar.setMonthViewScrollable(false)
        }
        // Turns each pending edit into a Schedule with an unpadded year-month-day date. The shift
        // id comes from the scheme's other field; createCalendarWithScheme puts exactly one scheme
        // on each day, so schemes[0] is that shift. The month sent is the one of the selected day.
        builder.onCompleteClickListener = {
            if (changeSchemes.isNotEmpty()) {
                val schedules: MutableList<Schedule> = arrayListOf()
                for (item in changeSchemes) {
                    val schedule = Schedule()
                    schedule.access_date = "${item.value.year}-${item.value.month}-${item.value.day}"
                    val shiftId = item.value.schemes[0].other
                    schedule.shift_id = shiftId
                    schedules.add(schedule)
                }
                presenter.updateEmployeeScheduleToMonth(
                        hrCalendar.selectedCalendar.year, hrCalendar.selectedCalendar.month,
                        empId ?: "", schedules
                )
            } else {
                ToastUtils.show("没有修改班次")
            }
        }
        // The entry whose shift_id is manageClasses is skipped. Any other pick becomes the active
        // shift and is painted at once on the selected day as a pending edit with type 1. Later
        // date taps reuse it through onCalendarSelect.
        builder.onItemClickListener = { _, dataBean ->
            if (dataBean.shift_id != "manageClasses") {
                this.dataBean = dataBean
                val dateStr = "${hrCalendar.selectedCalendar.year}-${hrCalendar.selectedCalendar.month}-${hrCalendar.selectedCalendar.day}"
                val id = dataBean.shift_id ?: ""
                val color = dataBean.shift_color ?: "#FFFFFF"
                val shortName = dataBean.shift_short_name ?: ""
                val schedule = createScheduleCalendar(dateStr, id, color, shortName, 1)
                changeSchemes[schedule.toString()] = schedule
                hrCalendar.addSchemeDate(changeSchemes)
            }
        }
        classesDialog = builder.show()
    }


    override fun getPageName(): String = getString(R.string.hr_employee_schedule_table)

    override fun getTitleId(): Int = R.id.hrTitle

    override fun layout(): Any {
        return R.layout.hr_activity_employee_schedule
    }

    override fun initView(savedInstanceState: Bundle?) {
        hrTitle.setTitle(getString(R.string.hr_schedule_table, empName))
        //显示编辑按钮
        hrBtnEditSchedule.visibility = if (classesType == attendanceTypes[1].key) hrBtnEditSchedule.visibility else View.GONE
        hrBtnEditSchedule.setOnClickListener {
            showClassesPickerDailog()
        }

        hrTvEdit.setOnClickListener {
            showClassesPickerDailog()
        }

        // The month picker is disabled while the shift dialog is open.
        hrRlDateLeft.setOnClickListener {
            if (!isDialogShowing) {
                showDatePicker()
            }
        }

        //设置日历的开始日期和结束日期
        val config: SchedulePeriodsConfigBean? = KeyValueStore.decodeParcelable(
                "schedule_periods_config",
                SchedulePeriodsConfigBean::class.java
        )
        // The range ends at the last day of the month after current_month. For example,
        // current_month 12 wraps to month 1 of the following year, and CalendarUtils then gives
        // that month's day count as the end day. Missing start fields use the constants below.
        config?.let {
            //日历当前年月 向后滚动的日期
            var currentYear = it.current_year ?: hrCalendar.curYear
            var currentMonth = (it.current_month ?: hrCalendar.curMonth) + 1
            if (currentMonth > 12) {
                currentMonth = 1
                currentYear += 1
            }
            val startYear = it.start_year ?: 2018
            val startMonth = it.start_month ?: 1
            val startDay = it.start_day ?: 1
            val currentDay: Int = CalendarUtils.getMonthDaysCount(currentYear, currentMonth)
            hrCalendar.setRange(startYear, startMonth, startDay, currentYear, currentMonth, currentDay)
        }
        // Listeners are registered before the scroll below so that a month change from it reaches
        // onMonthChange.
        hrCalendar.setOnMonthChangeListener(this)
        hrCalendar.setOnCalendarSelectListener(this)
        hrCalendar.setOnCalendarInterceptListener(this)
        // When the requested month is the one already selected, its schedule is fetched here;
        // otherwise the fetch comes from onMonthChange when the scroll changes month. In both
        // branches the scroll day is the range's start day if the range starts after day 1 of this
        // month, else 1, so the target never falls before the range.
        val day = if (year == hrCalendar.selectedCalendar.year && month == hrCalendar.selectedCalendar.month) {
            //如果是当前选中的年月 则获取该月的日程信息
            presenter.getEmployeeScheduleToMonth(
                    year, month,
                    empId ?: ""
            )
            if (hrCalendar.minRangeCalendar.year == year && hrCalendar.minRangeCalendar.month == month
                && hrCalendar.minRangeCalendar.day > 1
            ) hrCalendar.minRangeCalendar.day else
                1
        } else {
            if (hrCalendar.minRangeCalendar.year == year && hrCalendar.minRangeCalendar.month == month
                && hrCalendar.minRangeCalendar.day > 1
            ) hrCalendar.minRangeCalendar.day else
                1
        }
        hrCalendar.scrollToCalendar(
                year, month,
                day
        )

    }

    /**
     * Year-and-month picker bounded by the calendar's own range. java.util.Calendar months start
     * at 0, so the month is decreased by 1 going in and increased by 1 coming out.
     */
    private fun showDatePicker() {
        val selectedDate = java.util.Calendar.getInstance()//系统当前时间
        selectedDate.set(java.util.Calendar.YEAR, hrCalendar.selectedCalendar.year)
        selectedDate.set(java.util.Calendar.MONTH, hrCalendar.selectedCalendar.month - 1)
        selectedDate.set(java.util.Calendar.DAY_OF_MONTH, hrCalendar.selectedCalendar.day)
        val timePickerView = TimePickerBuilder(context) { date, _ ->
            val calendar = java.util.Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(java.util.Calendar.YEAR)
            val month = calendar.get(java.util.Calendar.MONTH)
            val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
            // Scrolling to another month reaches onMonthChange, which fetches that month.
            hrCalendar.scrollToCalendar(
                    year, month + 1,
                    day
            )
            // The refresh layout also auto-refreshes, but only in landscape.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                hrRefreshLayout.autoRefresh() //自动刷新
            }
        }.setType(booleanArrayOf(true, true, false, false, false, false))
            .setDate(selectedDate).run {
                val startDate = java.util.Calendar.getInstance()
                startDate.set(java.util.Calendar.YEAR, hrCalendar.minRangeCalendar.year)
                startDate.set(java.util.Calendar.MONTH, hrCalendar.minRangeCalendar.month - 1)
                startDate.set(java.util.Calendar.DAY_OF_MONTH, hrCalendar.minRangeCalendar.day)
                val endDate = java.util.Calendar.getInstance()
                endDate.set(java.util.Calendar.YEAR, hrCalendar.maxRangeCalendar.year)
                endDate.set(java.util.Calendar.MONTH, hrCalendar.maxRangeCalendar.month - 1)
                endDate.set(java.util.Calendar.DAY_OF_MONTH, hrCalendar.maxRangeCalendar.day)
                setRangDate(startDate, endDate).isCenterLabel(false)
                    .setCancelText(
                            getString(R.string.sdk_cancel)
                    )
                    .setSubmitText(getString(R.string.sdk_ok))
                    .setSubmitColor(ContextCompat.getColor(this@EmployeeScheduleActivity, R.color.c0BB27A)) //确定按钮文字颜色
                    .setCancelColor(
                            ContextCompat.getColor(
                                    this@EmployeeScheduleActivity,
                                    R.color.c80848F
                            )
                    ).build()
            }
        timePickerView.show()
    }

    /**
     * Rebuilds the picker rows in the map's iteration order, one DataBean per shift carrying its
     * colour, id, name and short name.
     */
    private fun fillClassesPickerDatas(dataMap: Map<String, ShiftInfoBean>) {
        classesPickerDatas.clear()
        for (item in dataMap) {
            classesPickerDatas.add(DataBean(item.value.shift_color, item.value.id, item.value.name, item.value.short_name))
        }
    }

    /**
     * Header text and label panel follow every selection. When a shift is active in the dialog,
     * the tapped day also becomes a pending edit with type 1, replacing any earlier edit of that
     * day.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        Logger.i("日期选中了：")
        hrTvMonth.text = getString(R.string.sdk_month, calendar.month)
        hrTvWeek.text = CalendarUtils.getWeekToChinese(this, calendar.year, calendar.month, calendar.day)
        hrTvYear.text = getString(R.string.sdk_year, calendar.year)
        updateScheduleLabel(calendar)
        dataBean?.let { selected ->
            val dateStr = "${calendar.year}-${calendar.month}-${calendar.day}"
            val id = selected.shift_id ?: ""
            val color = selected.shift_color ?: "#FFFFFF"
            val shortName = selected.shift_short_name ?: ""
            val schedule = createScheduleCalendar(dateStr, id, color, shortName, 1)
            changeSchemes[schedule.toString()] = schedule
            hrCalendar.addSchemeDate(changeSchemes)
        }
    }

    /**
     * Returning false blocks no day from selection.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        return false
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
        // Passing isClick false keeps both edit controls hidden for this day.
        updateScheduleLabel(calendar, false)
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    /**
     * Every month change fetches that month and keeps the same day number selected in the new
     * month.
     */
    override fun onMonthChange(year: Int, month: Int) {
        Logger.i("月份滚动了：")
        hrTvMonth.text = getString(R.string.sdk_month, month)
        hrTvWeek.text = CalendarUtils.getWeekToChinese(this, year, month - 1, hrCalendar.selectedCalendar.day)
        hrTvYear.text = getString(R.string.sdk_year, year)
        presenter.getEmployeeScheduleToMonth(
                year, month,
                empId ?: ""
        )
        hrCalendar.scrollToCalendar(
                year, month,
                hrCalendar.selectedCalendar.day
        )
    }

    /**
     * Saved edits are copied into originalSchemes with every scheme's type reset to -1, the value
     * loaded schedules carry; the scheme objects are the same ones held in changeSchemes.
     * Dismissing last lets the dismiss listener clear changeSchemes and redraw from the updated
     * originalSchemes. RESULT_OK tells the caller that data changed.
     */
    override fun updateEmployeeScheduleToMonthSuccess() {
        val newOriginSchemes = LinkedHashMap<String, Calendar>()
        newOriginSchemes.putAll(changeSchemes)
        for (item in newOriginSchemes) {
            item.value.schemes?.forEach { scheme ->
                scheme.type = -1
            }
            originalSchemes[item.key] = item.value
        }
        updateScheduleLabel(hrCalendar.selectedCalendar)
        ToastUtils.show(getString(R.string.hr_modify_success))
        setResult(Activity.RESULT_OK)
        classesDialog?.dismiss()
    }

    /**
     * Pending edits are kept and the dialog stays open, so the user can retry.
     */
    override fun updateEmployeeScheduleToMonthFail(msg: String) {
        ToastUtils.show(msg)
    }

    /**
     * Shift definitions are merged in before the schedules are marked, so updateScheduleLabel can
     * find the shifts the new schemes refer to.
     */
    override fun getEmployeeScheduleToMonthSuccess(bean: EmployeeScheduleBean) {
        bean.shifts?.let {
            shiftInfoDatas.putAll(it)
            fillClassesPickerDatas(it)
        }
        // Stored under the year and month of the calendar's selected day at the time the response
        // arrives.
        bean.schedules?.let { schedules ->
            this.schedules["${hrCalendar.selectedCalendar.year}-${hrCalendar.selectedCalendar.month}"] = schedules
            markSchedules(schedules)
        }
    }

    /**
     * Converts schedules to one calendar each and collects them into a single map with
     * CalendarKeyFunction, so a later entry for the same day wins. The subscription is tied to
     * this activity's lifecycle through AutoDispose.
     */
    private fun markSchedules(list: List<Schedule>) {
        Observable.fromIterable(list)
            .compose(RxHelpers.rxSchedulerHelper())
            .map {
                // A missing colour defaults to opaque white in #AARRGGBB form. An unparsable
                // colour makes Color.parseColor throw, which ends the stream in ErrorLogConsumer
                // and marks nothing.
                createScheduleCalendar(it.access_date ?: "", it.shift_id ?: "", it.shift_color ?: "#FFFFFFFF", it.shift_short_name ?: "")
            }
            .toMap(CalendarKeyFunction)
                .to(
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(this)
                        )
                )
            .subscribe(
                { t ->
                    originalSchemes.putAll(t)
                    // Loaded schemes also go into originalSchemes so they survive the redraw when
                    // the dialog closes.
                    hrCalendar.addSchemeDate(t)
                    updateScheduleLabel(hrCalendar.selectedCalendar)
                },
                ErrorLogConsumer
            )
    }

    /**
     * Parses the date string with DateUtils.FORMAT_YMD and builds a library Calendar with a
     * 1-based month carrying one scheme. The type defaults to -1 for loaded data, while edits pass
     * 1.
     */
    private fun createScheduleCalendar(
            yyyyMMdd: String,
            shiftId: String,
            shiftColor: String,
            shortName: String,
            type: Int = -1
    ):
            Calendar {
        val date = DateUtils.getDateByFormat(yyyyMMdd, DateUtils.FORMAT_YMD)
        val calendar = java.util.Calendar.getInstance()
        calendar.time = date
        return createCalendarWithScheme(
                calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH),
                shiftId,
                Color.parseColor(shiftColor), shortName, type
        )
    }

    /**
     * Every day gets exactly one scheme, which the save path relies on when it reads schemes[0].
     */
    private fun createCalendarWithScheme(
            year: Int,
            month: Int,
            day: Int,
            scheme: String,
            shcemeColor: Int,
            shortName: String,
            type: Int = -1
    ): Calendar {
        val calendar = createCalendar(year, month, day)
        val schemes: MutableList<Calendar.Scheme> = ArrayList()
        schemes.add(createScheme(shcemeColor, scheme, shortName, type))
        calendar.schemes = schemes
        return calendar
    }

    /**
     * The shift id goes into the scheme's other field and the short name into its visible scheme
     * text. updateScheduleLabel and the save path read other back as the shift id.
     */
    private fun createScheme(schemeColor: Int, scheme: String, shortName: String, type: Int = -1):
            Calendar.Scheme {
        val calendarScheme = Calendar.Scheme()
        calendarScheme.shcemeColor = schemeColor
        calendarScheme.scheme = shortName
        calendarScheme.other = scheme
        calendarScheme.type = type
        return calendarScheme
    }

    private fun createCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * Fills the label panel from the first scheme of the day whose shift id is in shiftInfoDatas,
     * then returns; otherwise it shows the no-schedule view. With isClick false, both edit
     * controls stay hidden.
     */
    private fun updateScheduleLabel(calendar: Calendar, isClick: Boolean = true) {
        calendar.schemes?.run {
            for (item in calendar.schemes) {
                if (shiftInfoDatas.containsKey(item.other)) {
                    shiftInfoDatas[item.other]?.let {
                        // Each period adds start-end and a full-width comma, so two periods give
                        // start1-end1，start2-end2， with the trailing comma kept.
                        var times = ""
                        it.time?.forEach { time ->
                            times += "${time.start}-${time.end}，"
                        }
                        hrTvLabel.text = it.short_name
                        hrTvLabel.setBackgroundColor(Color.parseColor(it.shift_color ?: "#FFFFFF"))
                        hrTvScheduleName.text = it.name
                        // Type 2 shows piecewise times and hours, and 0 shows the rest-day text.
                        // Any other type also shows the rest interval, or - when rest is null;
                        // missing work_hours show as 0.
                        when (it.type) {
                            2 -> {
                                hrTvScheduleTime.text =
                                        getString(R.string.hr_today_schedule_time_piecewise, times, it.work_hours?.toFloat() ?: 0F)
                            }
                            0 -> {
                                hrTvScheduleTime.text = getString(R.string.hr_rest_day_off_duty)
                            }
                            else -> {
                                val rest = it.rest?.run {
                                    "$start${"-"}$end"
                                } ?: "-"

                                hrTvScheduleTime.text =
                                        getString(R.string.hr_today_schedule_time, times, rest, it.work_hours?.toFloat() ?: 0F)
                            }
                        }
                        hrGroupClasses.visibility = View.VISIBLE
                        hrTvEdit.visibility = if (classesType == attendanceTypes[1].key && isClick) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        hrTvNoScheduleSelDay.visibility = View.GONE
                        hrBtnEditSchedule.visibility = View.GONE
                        return
                    }
                }
            }
        }
        // Reached when the day has no schemes or none of its shift ids is known.
        hrTvNoScheduleSelDay.visibility = View.VISIBLE
        hrBtnEditSchedule.visibility = if (classesType == attendanceTypes[1].key && isClick) {
            View.VISIBLE
        } else {
            View.GONE
        }
        hrGroupClasses.visibility = View.GONE
        hrTvEdit.visibility = View.GONE
    }

    /**
     * 初始化标签失败时打印日志
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        /**
         * Only logs, so a failed marking leaves the month without loaded schemes and shows the
         * user no message.
         */
        override fun accept(e: Throwable) {
            Logger.i("初始化标签失败：${e.localizedMessage}")
        }
    }

    /**
     * Builds the HR Dagger component with this activity as the view and injects this activity's
     * fields.
     */
    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
                .builder()
                .appComponent(component)
                .view(this)
                .build()
                .inject(this)
    }

    /**
     * Keys each Calendar by toString(), the same key form used for changeSchemes entries.
     */
    private object CalendarKeyFunction : Function<Calendar, String>{
        override fun apply(t: Calendar): String {
            return t.toString()
        }
    }
}
