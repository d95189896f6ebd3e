/*
 * Fills a spreadsheet-like panel. Row 0 holds headers, column 0 lists employees, and every other
 * cell shows a shift name on its shift color. Row r above 0 maps to rowDatas[r - 1]. Column c
 * above 0 maps to the schedule at index c - 1 in columnDatas, keyed by that employee's emp_id.
 * getItemViewType picks the cell kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it through the nested holder, which caches the views it looks up.
 */
package com.dravivex.ehr.module.hr.mvp.ui.schedule.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.eltafen.ehrcommon.view.excel.PanelAdapter
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.Schedule
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeDataBean
import app.util3.TimeUtil

class ScheduleOverviewPanelAdapter(
    private var dateHeader: List<String>,
    var rowDatas: List<ScheduleOverviewLandscapeDataBean>,
    var columnDatas: Map<String, List<Schedule>>
) : PanelAdapter() {

    private var mContext: Context? = null
    private lateinit var mLayoutInflater: LayoutInflater
    var onNameItemClickListener: ((PanelAdapter, View, Int) -> Unit)? = null
    /**
     * The three view-type codes only need to differ from each other, because onCreateViewHolder
     * treats any other code as a schedule content cell.
     */
    private val headerViewType = 0x111
    private val headerNameViewType = 0x333
    private val employeeViewType = 0x222

    fun setDateHeader(dateHeader: List<String>) {
        this.dateHeader = dateHeader
    }

    override fun getColumnCount(): Int {
        return dateHeader.size
    }

    /**
     * The row 0, column 0 cell is the corner label, the rest of row 0 are date headers, and column
     * 0 below that lists employees.
     */
    override fun getItemViewType(row: Int, column: Int): Int {
        return when {
            column == 0 && row == 0 -> headerNameViewType
            row == 0 -> headerViewType
            column == 0 && row > 0 -> employeeViewType
            else -> super.getItemViewType(row, column)
        }
    }

    /**
     * One extra row is added for the header. With 3 employees and 8 header entries, the panel is 4
     * rows by 8 columns, and with no headers it has no rows at all.
     */
    override fun getRowCount(): Int {
        return if (dateHeader.isEmpty()) {
            0
        } else {
            rowDatas.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, row: Int, column: Int) {
        holder as BaseViewHolder
        when (getItemViewType(row, column)) {
            headerViewType -> {
                holder.setText(
                    R.id.hrTvHeaderTitle,
                    TimeUtil.formatDate(dateHeader[column], TimeUtil.dateFormatYMD, TimeUtil.dateFormatHeader)
                ).setText(R.id.hrTvHeaderWeek, TimeUtil.getWeekNumber(dateHeader[column], TimeUtil.dateFormatYMD))
            }

            headerNameViewType -> {
                // The corner cell shows dateHeader[0] as plain text, so the first header entry is
                // a label rather than a date.
                holder.setText(R.id.hrTvHeaderTitle, dateHeader[column])
            }

            employeeViewType -> {
                // Row 1 reads rowDatas[0], because row 0 is the header.
                val headerDataInfo = rowDatas[row - 1]
                holder.setText(R.id.hrTvEmployeeName, headerDataInfo.emp_name ?: "")
                    .setText(R.id.hrTvEmployeePost, headerDataInfo.job_title_name ?: "")
                val hrTvFixed = holder.getView<TextView>(R.id.hrTvFixed)
                hrTvFixed.visibility = if (headerDataInfo.attendance_type == 1) View.VISIBLE else View.GONE

                // The row is read back from the tag when a click happens, so a reused holder
                // reports its latest row. Subtracting one gives the listener an index into
                // rowDatas, so row 2 reports 1.
                holder.itemView.tag = row
                holder.itemView.setOnClickListener {
                    onNameItemClickListener?.invoke(this@ScheduleOverviewPanelAdapter, it, it.tag as Int - 1)
                }

            }

            else -> {
                val headerDataInfo = rowDatas[row - 1]
                // Schedules are matched to the row by emp_id, and column c reads the schedule at
                // index c - 1.
                val columnInfo = columnDatas[headerDataInfo.emp_id]
                if (columnInfo != null) {
                    // The size check keeps short lists in range: column 3 needs at least three
                    // schedules, or the cell is blanked to white. A null shift_color also falls
                    // back to white.
                    if (columnInfo.size > column - 1) {
                        holder.setText(R.id.hrTvScheduleName, columnInfo[column - 1].shift_short_name ?: "")
                            .setBackgroundColor(
                                R.id.hrTvScheduleName,
                                Color.parseColor(columnInfo[column - 1].shift_color ?: "#FFFFFF")
                            )
                    } else {
                        holder.setText(R.id.hrTvScheduleName, "")
                            .setBackgroundColor(R.id.hrTvScheduleName, Color.parseColor("#FFFFFF"))
                    }
                }
            }
        }
    }

    /**
     * Context and inflater are refreshed from the parent each time a holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        mLayoutInflater = LayoutInflater.from(mContext)
        return if (viewType == headerViewType) {
            BaseViewHolder(mLayoutInflater.inflate(R.layout.hr_item_schedule_table_header, parent, false))
        } else if (viewType == headerNameViewType) {
            BaseViewHolder(mLayoutInflater.inflate(R.layout.hr_item_schedule_table_header_name, parent, false))
        } else if (viewType == employeeViewType) {
            BaseViewHolder(mLayoutInflater.inflate(R.layout.hr_item_schedule_table_employee, parent, false))
        } else {
            BaseViewHolder(mLayoutInflater.inflate(R.layout.hr_item_schedule_table_content, parent, false))
        }
    }

    /**
     * Holds a lazily created SparseArray cache of child views, and each setter returns the holder
     * itself so calls can be chained.
     */
    class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val views by lazy(ScheduleOverviewPanelAdapterBaseViewHolderViews)
        fun <T : View> getView(@IdRes viewId: Int): T {
            // The first lookup of an id runs findViewById and stores the result, and later lookups
            // reuse it. The cast is unchecked, so the requested type must match the real view.
            var view = views[viewId]
            if (view == null) {
                view = itemView.findViewById<View>(viewId)
                views.put(viewId, view)
            }
            return view!! as T
        }

        fun setText(viewId: Int, value: CharSequence): BaseViewHolder {
            getView<TextView>(viewId).text = value
            return this
        }

        fun setText(viewId: Int, @StringRes strId: Int): BaseViewHolder {
            getView<TextView>(viewId).setText(strId)
            return this
        }

        fun setImageResource(viewId: Int, @DrawableRes imageResId: Int): BaseViewHolder {
            getView<ImageView>(viewId).setImageResource(imageResId)
            return this
        }

        fun setBackgroundColor(viewId: Int, @ColorInt color: Int): BaseViewHolder {
            getView<View>(viewId).setBackgroundColor(color)
            return this
        }

        fun setBackgroundRes(viewId: Int, @DrawableRes backgroundRes: Int): BaseViewHolder {
            getView<View>(viewId).setBackgroundResource(backgroundRes)
            return this
        }
    }
}
