/*
 * Shows a pull-to-refresh RecyclerView with three fixed rows: month overview, schedule overview
 * and attendance group. The rows begin as titled items built in datas. Pulling to refresh asks the
 * presenter for data. The success callback swaps the matching row in place, while both failure
 * callbacks switch the adapter's empty flag on. Taps on rows, or on entries nested inside them,
 * open ScheduleOverviewActivity or AttendanceGroupManagerActivity. Because useEventBus returns
 * true, the screen also receives RefreshEvent and closes itself when a permission change clears
 * bit 2 of the attendance permission.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.util3.PermissionChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceScheduleItem
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceScheduleMultipleItem
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceSchedulePresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter.AttendanceScheduleAdapter
import com.dravivex.ehr.module.hr.mvp.ui.schedule.ScheduleOverviewActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import hr.di.DaggerHrComponent
import util.DensityUtils
import toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.decoration.ListSpacingDecoration
import kotlinx.android.synthetic.main.hr_activity_attendance_schedule.*

@Route(path = "/hr/AttendanceScheduleActivity")
class AttendanceScheduleActivity : BaseEhrMvpActivity<AttendanceSchedulePresenter>(),
    app.hr.schedule.AttendanceScheduleContract.AttendanceScheduleView, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private val attendanceScheduleAdapter: AttendanceScheduleAdapter by lazy {
        AttendanceScheduleAdapter()
    }
    // Fixed three-row model: positions 0, 1 and 2 hold month overview, schedule overview and
    // attendance group, and getAttendanceSchedulePageSuccess writes back into exactly those slots,
    // so the order here must not change.
    private val datas: MutableList<AttendanceScheduleItem> by lazy {
        mutableListOf(
            AttendanceScheduleItem(
                getString(R.string.hr_month_overview),
                AttendanceScheduleItem.MONTH_OVERVIEW
            ),
            AttendanceScheduleItem(
                getString(R.string.hr_schedule_overview),
                AttendanceScheduleItem.SCHEDULE_OVERVIEW
            ),
            AttendanceScheduleItem(
                getString(R.string.hr_attendance_group),
                AttendanceScheduleItem.ATTENDANCE_GROUP
            )
        )
    }
    private val attendancePermission: Int by lazy {
        PermissionChecker.getInstance().attendancePermission
    }

    override fun layout(): Any = R.layout.hr_activity_attendance_schedule

    override fun useEventBus(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        hrRefreshLayout.setOnRefreshListener(this)
        hrRecyclerContent.layoutManager = LinearLayoutManager(this)
        hrRecyclerContent.addItemDecoration(
            ListSpacingDecoration(
                DensityUtils.dp2px(10f)
            )
        )
        attendanceScheduleAdapter.bindToRecyclerView(hrRecyclerContent)
        attendanceScheduleAdapter.setNewData(datas)
        attendanceScheduleAdapter.setEmptyView(createEmptyView())

        // Handles taps on a row's child views, where the row's itemType picks the target screen; a
        // MONTH_OVERVIEW row has no branch, so tapping it does nothing here.
        attendanceScheduleAdapter.setOnItemChildClickListener { adapter, view, position ->
            val attendanceScheduleItem = (adapter as AttendanceScheduleAdapter).getItem(position)
            attendanceScheduleItem?.apply {
                when (itemType) {
                    AttendanceScheduleItem.SCHEDULE_OVERVIEW ->
                        ScheduleOverviewActivity.start(this@AttendanceScheduleActivity)
                    AttendanceScheduleItem.ATTENDANCE_GROUP ->
                        AttendanceGroupManagerActivity.start(this@AttendanceScheduleActivity, -1)
                }
            }
        }

        // Handles taps on entries nested inside a row: month entries only show a hint toast, while
        // the other two open their screens with the entry's attendance_type, or -1 when
        // attendanceGroupStatisticsBean is null.
        attendanceScheduleAdapter.onInsideItemClickListener = { adapter, multipleItem ->
            if (multipleItem.itemType == AttendanceScheduleMultipleItem.MONTH_OVERVIEW) {
                ToastUtils.show(R.string.hr_month_overview_hint)
            } else if (multipleItem.itemType == AttendanceScheduleMultipleItem.SCHEDULE_OVERVIEW) {
                ScheduleOverviewActivity.start(
                    this@AttendanceScheduleActivity,
                    1,
                    multipleItem.attendanceGroupStatisticsBean?.attendance_type ?: -1
                )
            } else if (multipleItem.itemType == AttendanceScheduleMultipleItem.ATTENDANCE_GROUP) {
                AttendanceGroupManagerActivity.start(
                    this@AttendanceScheduleActivity,
                    multipleItem.attendanceGroupStatisticsBean?.attendance_type ?: -1
                )
            }
        }
    }

    override fun setupActivityComponent(component: app.di.AppComponent) {
        DaggerHrComponent //如找不到该类,请编译一下项目
            .builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    override fun getPageName(): String = getString(R.string.hr_attendance_schedule)

    // Inflates the shared no-data layout without a parent and fills in its hint text before the
    // adapter receives it.
    private fun createEmptyView(): View = layoutInflater.inflate(R.layout.list_empty, null).also {
        it.findViewById<TextView>(R.id.tvNoDataHint).text = getString(R.string.sdk_no_data)
    }

    // Sets the adapter's isUseEmpty flag and redraws every row; getAttendanceSchedulePageFail
    // below does the same.
    override fun getSchedulePeriodsConfigFail(error: Throwable) {
        attendanceScheduleAdapter.isUseEmpty = true
        attendanceScheduleAdapter.notifyDataSetChanged()
    }

    // Replaces one row chosen by itemType. For example, an item of type SCHEDULE_OVERVIEW
    // overwrites datas[1] and only row 1 is rebound. Items of any other type are ignored.
    override fun getAttendanceSchedulePageSuccess(data: AttendanceScheduleItem) {
        when (data.itemType) {
            AttendanceScheduleItem.MONTH_OVERVIEW -> {
                datas[0] = data
                attendanceScheduleAdapter.notifyItemChanged(0)
            }
            AttendanceScheduleItem.SCHEDULE_OVERVIEW -> {
                datas[1] = data
                attendanceScheduleAdapter.notifyItemChanged(1)
            }
            AttendanceScheduleItem.ATTENDANCE_GROUP -> {
                datas[2] = data
                attendanceScheduleAdapter.notifyItemChanged(2)
            }
        }
    }

    override fun getAttendanceSchedulePageFail() {
        attendanceScheduleAdapter.isUseEmpty = true
        attendanceScheduleAdapter.notifyDataSetChanged()
    }

    // Delivered on the main thread, which lets the handler finish the activity and show a toast
    // directly.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mRefreshEvent: RefreshEvent) {
        if (mRefreshEvent.code == RefreshEvent.REFRESH_PERMISSION_CHANGE) {
            // Infix and binds tighter than <=, so this reads (permission and 2) <= 0. For example,
            // 5 and 2 = 0 closes the screen, while 6 and 2 = 2 keeps it open.
            if (PermissionChecker.getInstance().attendancePermission and 2 <= 0) {
                finish()
                ToastUtils.show(context.getString(R.string.sdk_attendance_schedule_no_permission))
            }
        }
    }

    // Pull-to-refresh is the only place this class asks the presenter for data.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getSchedulePeriodsConfig()
    }

    /**
     * 停止加载
     */
    override fun stopLoading() {
        // The super<BaseEhrMvpActivity> qualifier picks the base activity's hideLoading
        // explicitly; then both the refresh and load-more indicators of hrRefreshLayout are ended.
        super<BaseEhrMvpActivity>.hideLoading()
        hrRefreshLayout.apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    /**
     *  隐藏加载中
     */
    override fun hideLoading() {
        // Unlike stopLoading, this ends only the refresh indicator.
        super<BaseEhrMvpActivity>.hideLoading()
        hrRefreshLayout.finishRefresh()
    }

    override fun getTitleId(): Int = R.id.hrTitle
}
