/*
 * Shows a schedule overview in two modes: a portrait calendar with the selected day's shift list,
 * and a landscape table of employees by date, with a separate searchable copy of that table.
 * Calendar selection sends portrait requests through the presenter. Pull-to-refresh and load-more
 * on either panel send paged landscape requests, and the view callbacks write the results into the
 * collections the panel adapters read. The main table keeps landscapePage, dateHeader, rowData and
 * columnData, and the search table keeps its own copies; whether the search field is visible
 * decides which set load-more and failures touch. A cached periods config, when present, bounds
 * the calendar range before anything is loaded.
 */
package com.dravivex.ehr.module.hr.mvp.ui.schedule

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppComponent
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.eltafen.ehrcommon.view.excel.PanelAdapter
import com.eltafen.ehrcommon.view.excel.ScrollablePanel
import com.eltafen.ehrcommon.view.formlayout.EmojiFilter
import com.eltafen.ehrcommon.view.utils.ShapeUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.Schedule
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeDataBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SchedulePeriodsConfigBean
import com.dravivex.ehr.module.hr.mvp.presenter.schedule.ScheduleOverviewPresenter
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesEmployeeListActivity
import com.dravivex.ehr.module.hr.mvp.ui.schedule.adapter.ScheduleOverviewPanelAdapter
import com.dravivex.ehr.module.hr.mvp.ui.schedule.adapter.TodaySchedulesAdapter
import com.gyf.immersionbar.BarProperties
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jakewharton.rxbinding4.widget.textChanges
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.hr.schedule.ScheduleOverviewContract
import hr.di.DaggerHrComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.hr_activity_schedule_overview.*
import app.util2.Logger
import storage.KeyValueStore
import toast.ToastUtils
import ui.decoration.ItemSpacingDecoration
import util.DensityUtils
import app.util3.CalendarUtils
import app.util3.DateUtils
import app.util3.KeyboardUtils

/**
 * Acts as its own calendar select, month change and intercept listener, registered in
 * bindCalendarListeners. It is also the refresh and load-more listener for both panels, registered
 * in setupPanels.
 */
class ScheduleOverviewActivity : BaseEhrMvpActivity<ScheduleOverviewPresenter>(),
    ScheduleOverviewContract.ScheduleOverviewView, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,
    OnRefreshListener, ScrollablePanel.OnLoadMore, CalendarView.OnCalendarInterceptListener  {
    /**启动类型：1 以横屏表格进入，其他以竖屏进入*/
    private val startType: Int by lazy {
        // Read once, on first access. Any value other than 1, including the default 2, opens the
        // activity in portrait.
        intent.getIntExtra("startType", DEFAULT_START_TYPE)
    }
    /**
     * Holds the debounced text of the search field. It is sent with every landscape request, both
     * refresh and load-more, even when null or empty.
     */
    private var searchKeyword: String? = null

    /**
     * Filter sent with landscape requests. The intent default of -1 and null both mean no filter,
     * because -1 is mapped to null when a request is built.
     */
    private var attendanceType: Int? = null

    /**当日排班适配器*/
    private val todaySchedulesAdapter by lazy {
        TodaySchedulesAdapter()
    }

    /**数据适配器*/
    private val scheduleOverviewPanelAdapter by lazy {
        // The adapter holds the same dateHeader, rowData and columnData instances the activity
        // fills. Results therefore reach the screen by changing those collections and calling
        // notifyDataSetChanged on the panel.
        ScheduleOverviewPanelAdapter(dateHeader, rowData, columnData)
    }

    /**搜索的数据适配器*/
    private val searchPanelAdapter by lazy {
        // Shares searchDateHeader, searchRowData and searchColumnData by reference, in the same
        // way as the main panel adapter.
        ScheduleOverviewPanelAdapter(searchDateHeader, searchRowData, searchColumnData)
    }

    /**搜索的时间内容*/
    private val searchDateHeader by lazy {
        // Each reset clears this list and re-adds the name title at index 0, so the date_head
        // entries always follow the name column.
        mutableListOf<String>(getString(R.string.hr_name))
    }

    /**列数据信息*/
    private val searchColumnData by lazy {
        // Keyed by emp_id. If an emp_id appears again on a later page, its schedules replace the
        // earlier ones, while searchRowData gains a second row.
        mutableMapOf<String, List<Schedule>>()
    }

    /**行数据信息*/
    private val searchRowData by lazy {
        // Row order is display order. Only items with a non-null emp_id are added here.
        mutableListOf<ScheduleOverviewLandscapeDataBean>()
    }

    private var periodsConfig: SchedulePeriodsConfigBean? = null
    /**
     * Last bar state from onBarChange. showTimePicker uses it to inset the dialog in landscape,
     * and it stays null until the first callback.
     */
    private var barProperties: BarProperties? = null

    override fun layout(): Any = R.layout.hr_activity_schedule_overview

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the module component with this view and the app component, then injects this
        // activity, which supplies the presenter used below.
        DaggerHrComponent
            .builder().view(this).appComponent(appComponent).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to -1 when the extra is absent, which requests later treat as no filter.
        attendanceType = intent.getIntExtra("attendanceType", -1)
        // Listeners and panels are wired before inflatePeriodsConfig. That call scrolls the
        // calendar and may auto-refresh the table, and both rely on these listeners being in
        // place.
        bindCalendarListeners()
        initListener()
        setupTodayList()
        setupPanels()
        // 根据启动类型切换横竖屏
        requestedOrientation = if (startType == 1) {
            // A landscape start hides the portrait group and shows the table group. The value of
            // the branch's last line is the orientation that gets assigned.
            hrPortraitGroup.visibility = View.GONE
            hrLandscapeGroup.visibility = View.VISIBLE
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            hrPortraitGroup.visibility = View.VISIBLE
            hrLandscapeGroup.visibility = View.GONE
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // 显示当前的日期
        hrTvMonth.text = getString(R.string.sdk_month, hrCalendar.curMonth)
        hrTvWeek.text = CalendarUtils.getWeekToChinese(this, hrCalendar.curYear, hrCalendar.curMonth, hrCalendar.curDay)
        hrTvYear.text = getString(R.string.sdk_year, hrCalendar.curYear)
        // Runs after requestedOrientation is set, because both of its paths check the orientation:
        // the portrait request passes it as a flag, and the cached path auto-refreshes only in
        // landscape.
        inflatePeriodsConfig()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from EmployeeScheduleActivity, started with
        // REQUEST_SCHEDULE_EDIT, reloads the main table from page 1 through onRefresh.
        if (REQUEST_SCHEDULE_EDIT == requestCode && resultCode == RESULT_OK) {
            Logger.i("个人修改了排班")
            hrRefreshLayout.autoRefresh()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only swaps which group is visible; no data is reloaded here. Any other orientation value
        // leaves both groups unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                hrPortraitGroup.visibility = View.GONE
                hrLandscapeGroup.visibility = View.VISIBLE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                hrPortraitGroup.visibility = View.VISIBLE
                hrLandscapeGroup.visibility = View.GONE
                // Returning to portrait calls initImmersionBar again.
                initImmersionBar()
            }
        }
    }

    /**读取缓存的考勤周期配置，没有则请求当日排班*/
    private fun inflatePeriodsConfig() {
        // With a cached config, the calendar range is set from it. Otherwise the portrait list is
        // requested directly, using the unpadded date form (month 3, day 5 gives 3-5, not 03-05)
        // that getScheduleOverviewPortraitSuccess compares against.
        KeyValueStore.CacheStore.decodeParcelable(
            "schedule_periods_config",
            SchedulePeriodsConfigBean::class.java
        )?.let {
            applyPeriodsConfig(it)
        } ?: run {
            presenter.getScheduleOverviewPortrait("${hrCalendar.selectedCalendar.year}-${hrCalendar.selectedCalendar.month}-${hrCalendar.selectedCalendar.day}", requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * The range starts at the config's start fields, which default to year 2018, month 1, day 1
     * when null. It ends on the last day of the month after the current one. For example,
     * current_month 12 gives endMonth 13, which rolls over to month 1 of the next year.
     */
    private fun applyPeriodsConfig(bean: SchedulePeriodsConfigBean) {
        periodsConfig = bean
        // Set before the range and scroll changes, so that the next onCalendarSelect call returns
        // early instead of updating the header and requesting data.
        skipNextSelect = true
        var scrollDay = 1
        var endYear = bean.current_year ?: hrCalendar.curYear
        var endMonth = (bean.current_month ?: hrCalendar.curMonth) + 1
        if (endMonth > 12) {
            endYear = (bean.current_year ?: hrCalendar.curYear) + 1
            endMonth = 1
        }
        hrCalendar.setRange(
            bean.start_year ?: 2018,
            bean.start_month ?: 1,
            bean.start_day ?: 1,
            endYear,
            endMonth,
            CalendarUtils.getMonthDaysCount(endYear, endMonth)
        )
        // If the range starts in the current month after day 1, the scroll targets that start day
        // so the target stays inside the range. For example, a start day of 20 gives scrollDay 20;
        // otherwise scrollDay stays 1.
        if (hrCalendar.minRangeCalendar.year == (bean.current_year ?: hrCalendar.curYear) &&
            hrCalendar.minRangeCalendar.month == (bean.current_month ?: hrCalendar.curMonth) &&
            hrCalendar.minRangeCalendar.day > 1
        ) {
            scrollDay = hrCalendar.minRangeCalendar.day
        }

        hrCalendar.scrollToCalendar(
            bean.current_year ?: hrCalendar.curYear,
            bean.current_month ?: hrCalendar.curMonth,
            scrollDay,
            false
        )

        // In landscape the table is not loaded by calendar selection, so it is refreshed
        // explicitly here.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            hrRefreshLayout.autoRefresh()
        }
    }

    private fun bindCalendarListeners() {
        hrCalendar.setOnCalendarSelectListener(this)
        hrCalendar.setOnMonthChangeListener(this)
        hrCalendar.setOnCalendarInterceptListener(this)
    }

    private fun initListener() {
        // Debounces typing by 500 ms, delivers on the main thread and disposes with the lifecycle.
        // Text is acted on only while the search field is visible. An empty keyword clears the
        // search table and disables pull-to-refresh. A non-empty keyword triggers a refresh, so
        // onRefresh requests page 1 with it.
        hrAEtSearch.textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.toString() }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                searchKeyword = it
                if (hrAEtSearch.isVisible) {
                    if (TextUtils.isEmpty(searchKeyword)) {
                        hrSearchRefreshLayout.setEnableRefresh(false)
                        searchDateHeader.clear()
                        searchDateHeader.add(0, getString(R.string.hr_name))
                        searchRowData.clear()
                        searchColumnData.clear()
                        hrSearchListEmpty.isVisible = false
                        hrScheduleSearchPanel.notifyDataSetChanged()
                    } else {
                        hrSearchRefreshLayout.setEnableRefresh(true)
                        hrSearchRefreshLayout.autoRefresh()
                    }
                }
            }

        hrRlDateLeft.setOnClickListener {
            showTimePicker()
        }

        // Switches to landscape and refreshes the main table. onConfigurationChanged swaps the
        // visible groups when the orientation actually changes.
        hrIvTableSwitch.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            hrRefreshLayout.autoRefresh()
        }

        // Has two roles. While searching, it closes the search and resets its state. Otherwise it
        // clears the filter and returns to portrait.
        hrTvExitView.setOnClickListener {
            if (hrAEtSearch.isVisible) {
                hrAEtSearch.isGone = true
                hrSearchRefreshLayout.isGone = true
                hrSearchListEmpty.isGone = true
                hrTvExitView.text = getString(R.string.hr_exit_view)
                // The field is hidden before its text is cleared, so the debounced subscriber
                // ignores the resulting empty text.
                searchKeyword = ""
                hrAEtSearch.setText("")
                searchDateHeader.clear()
                searchDateHeader.add(0, getString(R.string.hr_name))
                searchRowData.clear()
                searchColumnData.clear()
                KeyboardUtils.hideKeyboard(hrAEtSearch)
                hrScheduleSearchPanel.notifyDataSetChanged()
            } else {
                // Clearing the filter makes every later landscape request unfiltered, even after
                // switching back to the table.
                attendanceType = null
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // Opening search only shows the field and its refresh layout. No request is sent until the
        // field receives non-empty text.
        hrTvSearchPlaceholder.setOnClickListener {
            hrAEtSearch.isVisible = true
            hrSearchRefreshLayout.isVisible = true
            hrTvExitView.text = getString(R.string.sdk_cancel)
            searchKeyword = ""
        }
    }

    private fun setupPanels() {
        // Both layouts share onRefresh, which cannot tell them apart and simply sends the current
        // searchKeyword with page 1.
        hrRefreshLayout.setOnRefreshListener(this)
        hrSearchRefreshLayout.setOnRefreshListener(this)

        scheduleOverviewPanelAdapter.onNameItemClickListener = onNameItemClickLinstener()
        searchPanelAdapter.onNameItemClickListener = onNameItemClickLinstener()

        // Load-more stays off until a page 1 response reports more than one page.
        hrSchedulePanel.setCanLoadingMore(false)
        hrSchedulePanel.setPanelAdapter(scheduleOverviewPanelAdapter)
        hrSchedulePanel.setLoadMore(this)
        hrListEmpty.isGone = true
        hrListEmpty.findViewById<TextView>(R.id.tvNoDataHint).text = "该考勤周期暂无排班"

        hrScheduleSearchPanel.setCanLoadingMore(false)
        hrScheduleSearchPanel.setPanelAdapter(searchPanelAdapter)
        hrScheduleSearchPanel.setLoadMore(this)
        hrSearchListEmpty.isGone = true
        hrSearchListEmpty.findViewById<TextView>(R.id.tvNoDataHint).text = getString(R.string.hr_no_search_employee)
        // Appends EmojiFilter and keeps any filters the field already has.
        hrAEtSearch.filters = hrAEtSearch.filters + EmojiFilter()
    }

    private fun setupTodayList() {
        hrRecyclerToday.addItemDecoration(ItemSpacingDecoration(DensityUtils.dp2px(15f)))
        hrRecyclerToday.layoutManager = LinearLayoutManager(this@ScheduleOverviewActivity)
        todaySchedulesAdapter.bindToRecyclerView(hrRecyclerToday)
        todaySchedulesAdapter.setHeaderAndEmpty(true)
        todaySchedulesAdapter.emptyView = createEmptyView()
        // Builds a description from the shift's periods. Each period is followed by a full-width
        // comma, so 09:00-12:00 and 13:00-18:00 become "09:00-12:00，13:00-18:00，". Type 0 uses the
        // rest-day text, and type 2 adds work hours. Any other type also adds the rest period, or
        // "-" when it is missing.
        todaySchedulesAdapter.setOnItemClickListener { adapter, _, position ->
            todaySchedulesAdapter.getItem(position)?.let {
                var times = ""
                it.shift_info?.time?.forEach { time ->
                    times = times.plus("${time.start}-${time.end}，")
                }
                val classesTime = when (it.shift_info?.type) {
                    0 -> {
                        getString(R.string.hr_rest_day_off_duty)
                    }
                    2 -> {
                        getString(R.string.hr_today_schedule_time_piecewise, times, (it.shift_info.work_hours ?: 0f))
                    }
                    else -> {
                        getString(
                            R.string.hr_today_schedule_time,
                            times,
                            it.shift_info?.rest?.let { rest -> "${rest.start}-${rest.end}" } ?: "-",
                            (it.shift_info?.work_hours ?: 0f)
                        )
                    }
                }
                // This date is zero-padded (month 3 gives 03), unlike the unpadded form used for
                // portrait requests. Missing id, name and short name are sent as empty strings.
                ClassesEmployeeListActivity.startActivity(
                    this,
                    "${hrCalendar.selectedCalendar.year}-${String.format("%02d", hrCalendar.selectedCalendar.month)}-${String.format("%02d", hrCalendar.selectedCalendar.day)}",
                    it.shift_info?.id ?: "",
                    it.shift_info?.name ?: "",
                    classesTime,
                    it.shift_info?.short_name ?: "",
                    it.cnt,
                    it.shift_info?.shift_color ?: "#84CE6A"
                )
            }
        }
    }

    private fun createEmptyView(): View {
        // Inflated without a parent, so explicit layout params are set: full width, 95 dp tall, on
        // a white background with 3 dp rounded corners.
        return layoutInflater.inflate(R.layout.hr_today_schedule_empty, null).apply {
            background = ShapeUtil.drawRoundRect(Color.WHITE, DensityUtils.dp2px(3f))
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(95f))
        }
    }

    /**
     * Casts to ScheduleOverviewPanelAdapter and reads that adapter's rowDatas. One lambda
     * therefore serves both panels, with position indexing the clicked adapter's rows.
     */
    private fun onNameItemClickLinstener(): (PanelAdapter, View, Int) -> Unit {
        return { adapter, _, position ->
            adapter as ScheduleOverviewPanelAdapter
            EmployeeScheduleActivity.start(
                this,
                adapter.rowDatas[position].emp_id ?: "",
                adapter.rowDatas[position].emp_name ?: "",
                hrCalendar.selectedCalendar.year,
                hrCalendar.selectedCalendar.month,
                adapter.rowDatas[position].attendance_type,
                REQUEST_SCHEDULE_EDIT
            )
        }
    }

    /**底部选择日期的时间选择器*/
    private fun showTimePicker() {
        // The picker shows only year and month columns. On confirm it scrolls the calendar to the
        // picked date and, in landscape, refreshes the table for that month.
        TimePickerBuilder(context) { date, _ ->
            val calendar = java.util.Calendar.getInstance()
            calendar.time = date
            // Adds 1 because java.util.Calendar months are 0-based while the calendar view's
            // months are 1-based. The setDate and setRangDate values below subtract 1 for the same
            // reason.
            hrCalendar.scrollToCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH))
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                hrRefreshLayout.autoRefresh()
            }
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setDate(
                java.util.Calendar.getInstance().apply {
                    set(java.util.Calendar.YEAR, hrCalendar.selectedCalendar.year)
                    set(java.util.Calendar.MONTH, hrCalendar.selectedCalendar.month - 1)
                    set(java.util.Calendar.DAY_OF_MONTH, hrCalendar.selectedCalendar.day)
                }
            )
            .setRangDate(
                java.util.Calendar.getInstance().apply {
                    set(java.util.Calendar.YEAR, hrCalendar.minRangeCalendar.year)
                    set(java.util.Calendar.MONTH, hrCalendar.minRangeCalendar.month - 1)
                    set(java.util.Calendar.DAY_OF_MONTH, hrCalendar.minRangeCalendar.day)
                },
                java.util.Calendar.getInstance().apply {
                    set(java.util.Calendar.YEAR, hrCalendar.maxRangeCalendar.year)
                    set(java.util.Calendar.MONTH, hrCalendar.maxRangeCalendar.month - 1)
                    set(java.util.Calendar.DAY_OF_MONTH, hrCalendar.maxRangeCalendar.day)
                }
            )
            .isCenterLabel(false)
            .setCancelText(getString(R.string.sdk_cancel))
            .setLineSpacingMultiplier(2f)
            .setSubmitText(getString(R.string.sdk_ok))
            .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
            .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
            .build().apply {
                // In landscape, the notch height goes on the notch side and the navigation bar
                // height on the opposite side. Which side is which depends on isLandscapeLeft.
                // Nothing changes while barProperties is still null.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    val layoutParams = dialogContainerLayout.layoutParams as FrameLayout.LayoutParams
                    barProperties?.let {
                        if (it.isLandscapeLeft) {
                            layoutParams.leftMargin = it.notchHeight
                            layoutParams.rightMargin = it.navigationBarHeight
                        } else {
                            layoutParams.rightMargin = it.notchHeight
                            layoutParams.leftMargin = it.navigationBarHeight
                        }
                    }
                }
            }.show()
    }



    /**
     * Ends refresh and load-more on both layouts, whichever one started the request.
     */
    override fun stopLoading() {
        hideLoading()
        hrRefreshLayout.finishRefresh()
        hrRefreshLayout.finishLoadMore()
        hrSearchRefreshLayout.finishRefresh()
        hrSearchRefreshLayout.finishLoadMore()
    }

    override fun getScheduleOverviewPortraitSuccess(date: String, portraitBeans: List<ScheduleOverviewPortraitBean>) {
        Logger.i("请求成功的的日期：${date}   目前选中的日期：${hrCalendar.selectedCalendar.year}-${hrCalendar.selectedCalendar.month}-${hrCalendar.selectedCalendar.day}")

        // Discards a response whose date is no longer the selected day, so a slow reply for an
        // earlier tap cannot overwrite the list for a later one. Both sides use the unpadded
        // year-month-day form.
        if (date != "${hrCalendar.selectedCalendar.year}-${hrCalendar.selectedCalendar.month}-${hrCalendar.selectedCalendar.day}") {
            Logger.i("成功拦截下来了")
            return
        }

        todaySchedulesAdapter.setNewData(portraitBeans)
    }

    override fun getScheduleOverviewLandscapeSuccess(isSearch: Boolean, landscapeBeanPageResp: PageResp<ScheduleOverviewLandscapeBean>) {
        // Page 1 resets the target collections before appending, and later pages only append. The
        // next page number is always p + 1.
        landscapeBeanPageResp.objects!!.let {
            if (isSearch) {
                if (landscapeBeanPageResp.p == 1) {
                    hrSearchRefreshLayout.finishRefresh()
                    // For page 1, load-more is allowed when totalpage > 1. For later pages, it
                    // compares against searchPage before updating it. With totalpage 3, the page 2
                    // response sees searchPage 2 and allows more; the page 3 response sees 3 and
                    // stops.
                    hrScheduleSearchPanel.setCanLoadingMore(landscapeBeanPageResp.totalpage > 1)
                    searchDateHeader.clear()
                    searchDateHeader.add(0, getString(R.string.hr_name))
                    searchRowData.clear()
                    searchColumnData.clear()

                    it.date_head?.let { list -> searchDateHeader.addAll(list) }
                    it.data?.forEach { item ->
                        item.emp_id?.let { emp_id ->
                            searchRowData.add(item)
                            searchColumnData.put(emp_id, item.schedules ?: arrayListOf())
                        }
                    }

                    // The empty view appears only when the response produced no rows.
                    hrSearchListEmpty.isVisible = (searchRowData.size <= 0) && searchColumnData.isEmpty()
                    hrScheduleSearchPanel.notifyDataSetChanged()
                } else {
                    hrScheduleSearchPanel.loadDataComplete()
                    hrScheduleSearchPanel.setCanLoadingMore(landscapeBeanPageResp.totalpage > searchPage)
                    it.data?.forEach { item ->
                        item.emp_id?.let { emp_id ->
                            searchRowData.add(item)
                            searchColumnData.put(emp_id, item.schedules ?: arrayListOf())
                        }
                    }

                    hrScheduleSearchPanel.notifyDataSetChanged()
                }

                searchPage = landscapeBeanPageResp.p + 1
            } else {
                if (landscapeBeanPageResp.p == 1) {
                    // Shows the attendance cycle as the current period's start and end,
                    // reformatted from SOURCE_PATTERN to TARGET_PATTERN.
                    it.current_period?.let { currentPeriod ->
                        hrTvAttendanceCycle.text = getString(
                            R.string.hr_attendance_cycle,
                            DateUtils.formatDate(currentPeriod.period_start, DateUtils.SOURCE_PATTERN, DateUtils.TARGET_PATTERN),
                            DateUtils.formatDate(currentPeriod.period_end, DateUtils.SOURCE_PATTERN, DateUtils.TARGET_PATTERN)
                        )
                    }

                    dateHeader.clear()
                    dateHeader.add(0, getString(R.string.hr_name))
                    rowData.clear()
                    columnData.clear()

                    it.date_head?.let { list -> dateHeader.addAll(list) }
                    it.data?.forEach { item ->
                        item.emp_id?.let { emp_id ->
                            rowData.add(item)
                            columnData.put(emp_id, item.schedules ?: arrayListOf())
                        }
                    }

                    hrListEmpty.isVisible = (rowData.size <= 0) && columnData.isEmpty()
                    hrRefreshLayout.finishRefresh()
                    hrSchedulePanel.notifyDataSetChanged()
                    // Uses the same page rule as the search table, here applied to landscapePage.
                    hrSchedulePanel.setCanLoadingMore(landscapeBeanPageResp.totalpage > 1)
                } else {
                    it.data?.forEach { item ->
                        item.emp_id?.let { emp_id ->
                            rowData.add(item)
                            columnData.put(emp_id, item.schedules ?: arrayListOf())
                        }
                    }

                    hrSchedulePanel.notifyDataSetChanged()
                    hrSchedulePanel.loadDataComplete()
                    hrSchedulePanel.setCanLoadingMore(landscapeBeanPageResp.totalpage > landscapePage)
                }

                landscapePage = landscapeBeanPageResp.p + 1
            }
        }
    }

    /**
     * On page 1, the refresh ends as failed, and the empty view shows only if no rows remain from
     * before. Later pages just end loading. Page counters are not advanced, so a retry requests
     * the same page.
     */
    override fun getScheduleOverviewLandscapeFail(page: Int, msg: String) {
        if (page == 1) {
            if (hrAEtSearch.isVisible) {
                hrSearchListEmpty.isVisible = (searchRowData.size <= 0) && searchColumnData.isEmpty()
                hrSearchRefreshLayout.finishRefresh(false)
            } else {
                hrListEmpty.isVisible = (rowData.size <= 0) && columnData.isEmpty()
                hrRefreshLayout.finishRefresh(false)
            }
        } else {
            if (hrAEtSearch.isVisible) {
                hrScheduleSearchPanel.loadDataComplete()
            } else {
                hrSchedulePanel.loadDataComplete()
            }
        }
        ToastUtils.show(msg)
    }

    override fun getPageName(): String {
        return getString(R.string.hr_schedule_overview)
    }

    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    /**请求更多*/
    override fun onLoadMore() {
        // Chooses the page counter by whether the search field is visible. An attendanceType of -1
        // is sent as null.
        presenter.getScheduleOverviewLandscape(
            hrCalendar.selectedCalendar.year.toString(),
            hrCalendar.selectedCalendar.month.toString(),
            if (hrAEtSearch.isVisible) searchPage else landscapePage,
            if (attendanceType == -1) null else attendanceType,
            searchKeyword
        )
    }

    /**
     * Consumed by the next onCalendarSelect, which resets it and returns early.
     */
    private var skipNextSelect = false
    /**
     * Both counters start at 2 because page 1 always comes from onRefresh. Each successful
     * response then sets its counter to p + 1.
     */
    private var searchPage = 2
    private var landscapePage = 2

    /**下拉刷新*/
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Always requests page 1, which makes the success handler reset the target table.
        presenter.getScheduleOverviewLandscape(
            hrCalendar.selectedCalendar.year.toString(),
            hrCalendar.selectedCalendar.month.toString(),
            FIRST_PAGE,
            if (attendanceType == -1) null else attendanceType,
            searchKeyword
        )
    }

    /**横屏时根据刘海位置调整边距*/
    override fun onBarChange(barProperties: BarProperties) {
        // Stored for showTimePicker. Padding is added on the notch side only for a notched screen
        // in landscape; every other case removes the padding.
        this.barProperties = barProperties
        if (barProperties.isNotchScreen && !barProperties.isPortrait) {
            if (barProperties.isLandscapeLeft) {
                if (hrCLRoot != null) {
                    hrCLRoot.setPadding(barProperties.notchHeight, 0, 0, 0)
                }
            } else {
                if (hrCLRoot != null) {
                    hrCLRoot.setPadding(0, 0, barProperties.notchHeight, 0)
                }
            }
        } else {
            if (hrCLRoot != null) {
                hrCLRoot.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**日历选择的是哪一天*/
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Ignores exactly one selection after applyPeriodsConfig, then resumes normal handling.
        if (skipNextSelect) {
            skipNextSelect = false
            return
        }
        hrTvMonth.text = getString(R.string.sdk_month, calendar.month)
        hrTvWeek.text = CalendarUtils.getWeekToChinese(this, calendar.year, calendar.month, calendar.day)
        hrTvYear.text = getString(R.string.sdk_year, calendar.year)
        Logger.i("选中的日期：${calendar.month}:${calendar.day} 日历选中的日期：${hrCalendar.selectedCalendar.month}:${hrCalendar.selectedCalendar.day}")
        // Clears the list before requesting, so the previous day's shifts are not shown while the
        // new ones load.
        todaySchedulesAdapter.setNewData(null)
        presenter.getScheduleOverviewPortrait("${calendar.year}-${calendar.month}-${calendar.day}", requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {

    }

    /**处理月份变化*/
    override fun onMonthChange(year: Int, month: Int) {
        hrTvMonth.text = getString(R.string.sdk_month, month)
        hrTvWeek.text = CalendarUtils.getWeekToChinese(this, year, month - 1, hrCalendar.selectedCalendar.day)
        hrTvYear.text = getString(R.string.sdk_year, year)
        // Keeps the same day number when the month changes.
        hrCalendar.scrollToCalendar(year, month, hrCalendar.selectedCalendar.day)
    }

    /**不拦截任何日期*/
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        // Returning false blocks no date, so the calendar range is the only limit on selection.
        return false
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {

    }

    /**
     * Backing collections for the main panel. Because they are lazy, the adapter and the activity
     * get the same instances no matter where they are declared in the class.
     */
    private val columnData by lazy { mutableMapOf<String, List<Schedule>>() }
    private val dateHeader by lazy { mutableListOf<String>(getString(R.string.hr_name)) }
    private val rowData by lazy { mutableListOf<ScheduleOverviewLandscapeDataBean>() }

    override fun onLoadMoreBefore() {
    }

    companion object {
        /**
         * Any start type other than 1, including this default, opens in portrait.
         */
        const val DEFAULT_START_TYPE = 2
        /**
         * Identifies the employee schedule edit result in onActivityResult.
         */
        const val REQUEST_SCHEDULE_EDIT = 0x123
        const val FIRST_PAGE = 1

        /**
         * Puts both extras under the same keys that startType and initView read. The defaults open
         * in portrait with no attendance filter.
         */
        fun start(context: Context, startType: Int = DEFAULT_START_TYPE, attendanceType: Int = -1) {
            Intent(context, ScheduleOverviewActivity::class.java).also {
                it.putExtra("startType", startType)
                it.putExtra("attendanceType", attendanceType)
                context.startActivity(it)
            }
        }
    }


}
