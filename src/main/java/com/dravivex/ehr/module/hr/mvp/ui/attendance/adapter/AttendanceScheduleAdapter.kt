/*
 * Draws the attendance schedule screen as a list of titled sections, each holding a nested
 * RecyclerView of AttendanceScheduleMultipleItem entries rendered by
 * AttendanceScheduleItemAdapter. For every section, convert uses itemType to pick the nested data,
 * the empty-state message and a layout manager. It then either creates the nested adapter for that
 * RecyclerView or refills the one already attached. The show-more view is registered as a child
 * click, and taps inside the nested list are passed on through onInsideItemClickListener together
 * with the nested adapter.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceScheduleItem
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceScheduleMultipleItem
import app.util2.Logger
import util.DensityUtils

/**
 *  描述：考勤排班适配器
 */
class AttendanceScheduleAdapter : BaseQuickAdapter<AttendanceScheduleItem, BaseViewHolder>(R.layout.hr_item_attendance_schedule, null) {

    //是否显示空布局
    var isUseEmpty = false

    /**
     * Receives the nested adapter and the item that was tapped; while it is null, nested taps do
     * nothing.
     */
    var onInsideItemClickListener: ((AttendanceScheduleItemAdapter, AttendanceScheduleMultipleItem) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: AttendanceScheduleItem) {
        helper.setText(R.id.hrTvItemTitle, item.titleName)
                .addOnClickListener(R.id.hrTvItemShowMore)
        // This default text is kept only when itemType matches none of the three branches below,
        // and in that case data also stays null.
        var msg= mContext.getString(R.string.sdk_no_data)
        val recyclerView = helper.getView<RecyclerView>(R.id.hrRecyclerItemContent)
        var data: List<AttendanceScheduleMultipleItem>? = null
        when (item.itemType) {
            AttendanceScheduleItem.MONTH_OVERVIEW -> {
                data = item.dataMultipleItems
                msg="暂无本月概况"
                val itemData = item.dataMultipleItems
                if (itemData != null && itemData.isNotEmpty()) {
                    // One span per item puts the whole month overview on a single row; for
                    // example, four entries give a four-column grid.
                    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, itemData.size)
                } else {
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                }

                // setGone shows the view when the flag is true and hides it otherwise, so the
                // show-more group appears only when isMore is set.
                helper.setGone(R.id.hrShowMoreGroup, item.isMore)
                val currentPeriod = item.current_period
                // A start and an end are both required; extra entries are ignored, and a shorter
                // or null list hides the date line.
                if (currentPeriod != null && currentPeriod.size >= 2) {
                    val periodStart = currentPeriod[0]
                    val periodEnd = currentPeriod[1]
                    helper.setGone(R.id.hrTvItemDate, true).setText(R.id.hrTvItemDate, "${DateUtils.formatDate(periodStart, DateUtils.FORMAT_SOURCE, DateUtils.FORMAT_TARGET)}-${DateUtils.formatDate(periodEnd, DateUtils.FORMAT_SOURCE, DateUtils.FORMAT_TARGET)}")
                } else {

                    helper.setGone(R.id.hrTvItemDate, false)
                }
            }
            AttendanceScheduleItem.ATTENDANCE_GROUP -> {
                data = item.dataMultipleItems
                msg="暂无考勤组"
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                helper.setGone(R.id.hrShowMoreGroup, item.isMore).setGone(R.id.hrTvItemDate, false)
            }
            AttendanceScheduleItem.SCHEDULE_OVERVIEW -> {
                msg="暂无排班概况"
                val itemData = item.dataMultipleItems
                if (itemData != null && itemData.isNotEmpty()) {
                    // Entries whose attendance_type is 99 or 100 are dropped, and entries with no
                    // statistics bean are kept. For example, types 1, 2 and 99 leave two entries
                    // and a two-column grid.
                    val filterList = itemData.filter { it.attendanceGroupStatisticsBean?.attendance_type != 99 && it.attendanceGroupStatisticsBean?.attendance_type != 100 }
                    // a grid needs at least one span, even when every item was filtered out
                    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, filterList.size.coerceAtLeast(1))
                    data = filterList
                } else {
                    // An empty or null source leaves data null, so the nested adapter shows no
                    // rows.
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                }
                helper.setGone(R.id.hrShowMoreGroup, item.isMore).setGone(R.id.hrTvItemDate, false)

            }
        }
        // A recycled section view keeps its nested adapter, so the adapter is built only the first
        // time a RecyclerView is bound and is reused after that.
        when (recyclerView.adapter) {
            null -> {
                AttendanceScheduleItemAdapter(data).apply {
                    bindToRecyclerView(recyclerView)
                    // The empty view and its message are set only here, when the adapter is
                    // created; later binds of the same RecyclerView keep that first message.
                    setEmptyView(createEmptyView(recyclerView.context, msg))
                    isUseEmpty(this@AttendanceScheduleAdapter.isUseEmpty)
                    setOnItemClickListener { adapter, _, position ->
                        adapter as AttendanceScheduleItemAdapter
                        // getItem is asserted non-null, so a position outside the nested data
                        // throws.
                        onInsideItemClickListener?.invoke(adapter, adapter.getItem(position)!!)
                    }
                }
                Logger.i("进来了  null")
            }
            else -> {
                (recyclerView.adapter as AttendanceScheduleItemAdapter).apply {
                    // isUseEmpty is applied again on every bind, so a change to the outer flag
                    // takes effect the next time a section is rebound.
                    isUseEmpty(this@AttendanceScheduleAdapter.isUseEmpty)
                    this.setNewData(data)
                }
                Logger.i("进来了")
            }

        }

    }

    private fun createEmptyView(context: Context, msg: String): View {
        // The view is inflated without a parent, so its layout params are set by hand below: full
        // width, wrapped height and a 10dp bottom margin.
        val emptyView: View = LayoutInflater.from(context).inflate(R.layout.list_empty, null)
        val tvNoDataHint = emptyView.findViewById<TextView>(R.id.tvNoDataHint)
        tvNoDataHint.text=msg
        emptyView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = DensityUtils.dp2px(10f)
        }
        return emptyView
    }
}
