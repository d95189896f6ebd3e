/*
 * Binds each employee-statistics item to one list row, filling the title, up to two leading
 * entries and a chart, or an empty-state label when the item lacks data. convert copies the item's
 * value entries and sorts them largest first, and that sorted list feeds both the text labels and
 * the chart. show_type picks a three-bar chart, a pie chart or no chart. Every path sets the
 * visibility of the charts and the empty label, so a recycled row never keeps the views of the
 * item it showed before.
 */
package com.dravivex.ehr.module.hr.mvp.ui.statistic.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.common.sdk.entity.EmpStatisticsBean
import com.dravivex.ehr.module.hr.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class StatisticsListAdapter :
    BaseQuickAdapter<EmpStatisticsBean, BaseViewHolder>(R.layout.hr_item_statistics_list) {

    override fun convert(helper: BaseViewHolder, item: EmpStatisticsBean) {
        helper.setText(R.id.hrTvItemTitle, item.description)

        val leftDesc: TextView = helper.getView(R.id.hrTvItemDesc1)
        val rightDesc: TextView = helper.getView(R.id.hrTvItemDesc2)

        val emptyLayout: TextView = helper.getView(R.id.hrTvItemEmpty)


        val barChart: BarChart = helper.getView(R.id.hrBcItemChart)
        val pieChart: PieChart = helper.getView(R.id.hrPcItemChart)

        val tableData = item.table
        val showData = item.showdata
        // A row counts as empty if the table is null, it has no value entries, showdata is null or
        // empty, or the first showdata element has no series; showdata is only checked here and is
        // not drawn.
        if (tableData == null || tableData.show_value_data.isNullOrEmpty() ||
            showData.isNullOrEmpty() || showData[0].series.isNullOrEmpty()
        ) {
            leftDesc.visibility = View.INVISIBLE
            rightDesc.visibility = View.INVISIBLE
            emptyLayout.visibility = View.VISIBLE
            barChart.visibility = View.GONE
            pieChart.visibility = View.GONE
            return
        }

        // Sorting a new list leaves the order of the item's own list untouched.
        val showValueData = arrayListOf<EmpStatisticsBean.TableBean.ShowValueDataBean>()
        showValueData.addAll(tableData.show_value_data)

        // Largest value first, so values 5, 12, 3 become 12, 5, 3 and index 0 is always the
        // leading entry.
        showValueData.sortWith(
            compareByDescending(EmpStatisticsBean.TableBean.ShowValueDataBean::value)
        )

        emptyLayout.visibility = View.GONE
        // The guard above leaves at least one entry, so one branch always runs; with a single
        // entry the right label is INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        when {
            showValueData.size >= 2 -> {
                leftDesc.visibility = View.VISIBLE
                leftDesc.text = "${showValueData[0].name} ${showValueData[0].percent}"
                rightDesc.visibility = View.VISIBLE
                rightDesc.text = "${showValueData[1].name} ${showValueData[1].percent}"
            }
            showValueData.size >= 1 -> {
                leftDesc.visibility = View.VISIBLE
                leftDesc.text = "${showValueData[0].name} ${showValueData[0].percent}"
                rightDesc.visibility = View.INVISIBLE
            }
        }

        // "bar" and "vbar" render the same way; any other type hides both charts but keeps the
        // text labels.
        when (item.show_type) {
            "bar", "vbar" -> {
                barChart.visibility = View.VISIBLE
                pieChart.visibility = View.GONE
                barChart.setDrawGridBackground(false)
                barChart.description.isEnabled = false
                barChart.xAxis.isEnabled = false
                barChart.xAxis.setDrawAxisLine(true)
                barChart.xAxis.axisLineColor = ContextCompat.getColor(barChart.context, R.color.c4FA8F9)
                barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                barChart.xAxis.labelCount = 3
                barChart.xAxis.setDrawLabels(false)
                barChart.xAxis.setDrawGridLines(false)
                barChart.axisRight.isEnabled = false
                // A zero minimum on both y axes makes every bar start from the same baseline.
                barChart.axisRight.axisMinimum = 0f
                barChart.axisLeft.isEnabled = false
                barChart.axisLeft.axisMinimum = 0f
                barChart.animateY(1000)
                barChart.description.isEnabled = false
                barChart.legend.isEnabled = false
                barChart.legend.setDrawInside(false)
                barChart.setTouchEnabled(false)

                val yVals = arrayListOf<BarEntry>()

                // Takes at most the three largest values; a zero or negative value is drawn as 0.1
                // so a small stub still shows, e.g. values 7 and 0 give bars of 7 and 0.1.
                for (i in 0 until if (showValueData.size >= 3) 3 else showValueData.size) {
                    yVals.add(
                        BarEntry(
                            i.toFloat(),
                            if (showValueData[i].value.toFloat() > 0) {
                                showValueData[i].value.toFloat()
                            } else {
                                0.1f
                            }
                        )
                    )
                }

                // 不足三根柱子时用极小值补齐
                if (yVals.size < 3) {
                    // Pads to exactly three x positions, 0 to 2, so two entries 7 and 0.1 gain a
                    // third bar of 0.1.
                    for (i in yVals.size until 3) {
                        yVals.add(
                            BarEntry(
                                i.toFloat(),
                                0.1f
                            )
                        )
                    }
                }

                val set1 = BarDataSet(yVals, "")
                set1.color = ContextCompat.getColor(barChart.context, R.color.c4FA8F9)
                set1.setDrawValues(false)
                val data = BarData(set1)
                // Each bar spans 0.6 of one x unit, leaving a 0.4 gap between neighbouring bars.
                data.barWidth = 0.6f
                barChart.data = data
            }
            "pie" -> {
                //隐藏柱状图
                barChart.visibility = View.GONE

                //显示圆饼图
                pieChart.visibility = View.VISIBLE
                // 禁用图表的触摸旋转功能
                pieChart.isRotationEnabled = false
                // 禁用点击高亮
                pieChart.isHighlightPerTapEnabled = false

                // 禁用图表描述文字
                pieChart.description.isEnabled = false
                // 设置图表动画时间
                pieChart.animateY(1400, Easing.EaseInOutQuad)
                // PieChart的图例是否可见
                pieChart.legend.isEnabled = false
                // 设置内部透明圆的半径
                pieChart.setTransparentCircleRadius(0f)
                // 设置是否绘制标签
                pieChart.setDrawEntryLabels(false)

                pieChart.setTouchEnabled(false)

                val yVals = arrayListOf<PieEntry>()

                // Unlike the bar chart, the pie uses every sorted entry with its raw value and no
                // 0.1 substitution, so the slices run from largest to smallest.
                for (i in 0 until showValueData.size) {
                    yVals.add(PieEntry(showValueData[i].value.toFloat(), ""))
                }

                val pieDataSet = PieDataSet(yVals, "")
                pieDataSet.sliceSpace = 2f
                // MPAndroidChart picks colors by index modulo the list size, so an item with more
                // entries than colors reuses them from the start.
                pieDataSet.colors = pieColors
                pieDataSet.setDrawValues(false)
                val pieData = PieData(pieDataSet)
                pieChart.data = pieData
            }
            else -> {
                //隐藏柱状图
                barChart.visibility = View.GONE

                //隐藏圆饼图
                pieChart.visibility = View.GONE
            }
        }
    }

    /**
     * Built on first access, which happens inside convert on the first pie row, using the
     * adapter's mContext; the same resolved colors are then shared by every later pie row.
     */
    val pieColors: List<Int> by lazy {
        arrayListOf(
            ContextCompat.getColor(mContext, R.color.c4FA8F9),
            ContextCompat.getColor(mContext, R.color.c59D8E2),
            ContextCompat.getColor(mContext, R.color.c66DDB5),
            ContextCompat.getColor(mContext, R.color.cB8F7AA),
            ContextCompat.getColor(mContext, R.color.cFFDC8F),
            ContextCompat.getColor(mContext, R.color.cFF977B),
            ContextCompat.getColor(mContext, R.color.cFF7394),
            ContextCompat.getColor(mContext, R.color.cF95578),
            ContextCompat.getColor(mContext, R.color.cE24D55),
            ContextCompat.getColor(mContext, R.color.cDE7BFF),
            ContextCompat.getColor(mContext, R.color.c8F80FF),
            ContextCompat.getColor(mContext, R.color.c526BFF),
            ContextCompat.getColor(mContext, R.color.c558AFF)
        )
    }
}
