/*
 * Shows one employee statistics item from a list passed in the intent, as a bar chart or a pie
 * chart depending on its show_type. The companion start method packs the list and a start index
 * into the intent. initView picks the current item, wires click listeners, configures the three
 * charts once and then calls initData. initData switches the portrait and landscape view groups
 * and loads entries into the chart for the current orientation. isLandscape is read at creation
 * and updated in onConfigurationChanged, which reruns initData without configuring the charts
 * again.
 */
package com.dravivex.ehr.module.hr.mvp.ui.statistic

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.dravivex.common.sdk.base.BaseEhrActivity
import com.dravivex.common.sdk.entity.EmpStatisticsBean
import com.dravivex.ehr.module.hr.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter

import com.gyf.immersionbar.BarProperties

class StatisticsDetailActivity : BaseEhrActivity(), View.OnClickListener {
    /**
     * The item on screen; null until initView picks one, and initData does nothing while it stays
     * null.
     */
    private var currentBean: EmpStatisticsBean? = null
    /**
     * Index into datas, taken from the "position" extra with 0 as the default.
     */
    private var currentPosition: Int = 0
    /**
     * Decides which view group is visible, which bar chart gets data, and how setupPieChart and
     * setupBarChart lay out axes and legends.
     */
    private var isLandscape: Boolean = false
    /**
     * Slice colors, resolved on first access, which happens when initData builds a pie; the chart
     * library cycles this list when there are more slices than colors.
     */
    val pieColors: List<Int> by lazy {
        arrayListOf(
            ContextCompat.getColor(this, R.color.c4FA8F9),
            ContextCompat.getColor(this, R.color.c59D8E2),
            ContextCompat.getColor(this, R.color.c66DDB5),
            ContextCompat.getColor(this, R.color.cB8F7AA),
            ContextCompat.getColor(this, R.color.cFFDC8F),
            ContextCompat.getColor(this, R.color.cFF977B),
            ContextCompat.getColor(this, R.color.cFF7394),
            ContextCompat.getColor(this, R.color.cF95578),
            ContextCompat.getColor(this, R.color.cE24D55),
            ContextCompat.getColor(this, R.color.cDE7BFF),
            ContextCompat.getColor(this, R.color.c8F80FF),
            ContextCompat.getColor(this, R.color.c526BFF),
            ContextCompat.getColor(this, R.color.c558AFF)
        )
    }

    override fun layout(): Any {
        return R.layout.hr_activity_statistics_detail
    }

    /**
     * Chart setup must come after currentBean is chosen, because setupBarChart reads it. Chart
     * setup must also come before initData, which only fills in data.
     */
    @Suppress("DEPRECATION")
    override fun initView(savedInstanceState: Bundle?) {
        currentPosition = intent.getIntExtra("position", 0)
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // With no items there is nothing to show, so the activity closes; the return stops
        // datas[0] being read from an empty list.
        if (datas.isEmpty()) {
            finish()
            return
        } else {
            // An index past the end falls back to the first item, e.g. 3 items with position 5
            // shows datas[0].
            currentBean = if (datas.size > currentPosition) {
                datas[currentPosition]
            } else {
                datas[0]
            }
        }
        findViewById<ImageView>(R.id.hrTvSwitch).setOnClickListener(this)
        findViewById<ImageView>(R.id.hrIvLandNavPre).setOnClickListener(this)
        findViewById<ImageView>(R.id.hrIvLandNavNext).setOnClickListener(this)

        // Both bar charts are configured whatever the current orientation, so either is ready when
        // initData picks one.
        val hbcChart = findViewById<HorizontalBarChart>(R.id.hrHbcChart)
        setupBarChart(hbcChart)

        val bcLandChart = findViewById<BarChart>(R.id.hrBcLandChart)
        setupBarChart(bcLandChart)

        val pieChart = findViewById<PieChart>(R.id.hrPcChart)
        setupPieChart(pieChart)
        initData(savedInstanceState)
    }

    /**
     * Sets the title from description and then fills the chart that matches show_type. "bar" and
     * "vbar" take the same path; any other type besides "pie" only updates the title. It runs
     * again on every rotation.
     */
    override fun initData(savedInstanceState: Bundle?) {

        if (currentBean != null){

            findViewById<TextView>(R.id.hrTvDetailName).text = currentBean?.description

            if (currentBean!!.show_type == "bar" || currentBean!!.show_type == "vbar"){
                if (isLandscape){
                    findViewById<Group>(R.id.hrGroupPort).visibility = View.GONE
                    findViewById<Group>(R.id.hrGroupLand).visibility = View.VISIBLE
                    findViewById<BarChart>(R.id.hrBcLandChart).visibility = View.VISIBLE
                }else{
                    findViewById<Group>(R.id.hrGroupPort).visibility = View.VISIBLE
                    findViewById<Group>(R.id.hrGroupLand).visibility = View.GONE
                    findViewById<BarChart>(R.id.hrBcLandChart).visibility = View.GONE
                    findViewById<HorizontalBarChart>(R.id.hrHbcChart).visibility = View.VISIBLE
                    findViewById<BarChart>(R.id.hrBcLandChart).visibility = View.GONE
                }

                findViewById<PieChart>(R.id.hrPcChart).visibility = View.GONE
                val values = ArrayList<BarEntry>()
                // HorizontalBarChart is a BarChart subclass, so one variable can hold whichever
                // chart is visible.
                val barChart : BarChart = if (isLandscape){
                    findViewById(R.id.hrBcLandChart)
                }else{
                    findViewById(R.id.hrHbcChart)
                }

                // A horizontal bar chart draws x = 0 at the bottom, so in portrait the list is
                // reversed to keep its first item on top. For example, [A, B, C] becomes [C, B,
                // A], putting A at x = 2, the top row.
                val showDatas = if (isLandscape){
                    currentBean!!.table?.show_value_data
                }else{
                    currentBean!!.table?.show_value_data?.reversed()
                }

                // When there are no show_value_data, no data set is built and the chart keeps
                // whatever it held before.
                showDatas?.let {
                    for ((i, showValueDataBean) in showDatas.withIndex()) {//从底往上排序
                        val value = showValueDataBean.value
                        values.add(BarEntry(i.toFloat(), value.toFloat()))
                    }
                    val barDataSet = BarDataSet(values, "")
                    barDataSet.color = ContextCompat.getColor(this, R.color.c4FA8F9)
                    val barData = BarData(barDataSet)
                    // Bar width is in x units and bars sit one unit apart, so each bar fills 0.3
                    // of its slot.
                    barData.barWidth = 0.3f
                    barChart.data = barData
                }
            }else if(currentBean!!.show_type == "pie"){

                if (isLandscape){
                    findViewById<Group>(R.id.hrGroupPort).visibility = View.GONE
                    findViewById<Group>(R.id.hrGroupLand).visibility = View.VISIBLE
                }else{
                    findViewById<Group>(R.id.hrGroupPort).visibility = View.VISIBLE
                    findViewById<Group>(R.id.hrGroupLand).visibility = View.GONE
                    findViewById<BarChart>(R.id.hrBcLandChart).visibility = View.GONE
                    findViewById<HorizontalBarChart>(R.id.hrHbcChart).visibility = View.GONE
                    findViewById<BarChart>(R.id.hrBcLandChart).visibility = View.GONE
                }
                findViewById<PieChart>(R.id.hrPcChart).visibility = View.VISIBLE

                val pieEntries = ArrayList<PieEntry>()
                // A pie with no table or no values gets an empty data set below.
                currentBean!!.table?.let { table ->
                    if (table.show_value_data != null && table.show_value_data.isNotEmpty()) {
                        val dataList = table.show_value_data.filter { s ->
                            currentBean!!.xAxis.contains(s.name.split(":")[0])// name 形如 "名称:说明"，按冒号前的部分过滤
                        }
                        for (i in dataList.indices) {
                            val name = dataList[i].name
                            val split = name.split(":")
                            // Only names with exactly one colon are split; "Sales:East" with
                            // percent "25%" gives the label "Sales    East    25%". Names with no
                            // colon or several colons keep the whole name followed by the percent.
                            if (split.size == 2){
                                pieEntries.add(PieEntry(dataList[i].value.toFloat(), "${split[0]}    ${split[1]}    ${dataList[i].percent}"))
                            }else{
                                pieEntries.add(PieEntry(dataList[i].value.toFloat(), "${name}  ${dataList[i].percent}"))
                            }

                        }
                    }
                }

                val set = PieDataSet(pieEntries, "")
                set.sliceSpace = 2.0f
                set.colors = pieColors
                // Slice values and entry labels are both off, so the legend is the only place the
                // labels appear.
                set.setDrawValues(false)
                val data = PieData(set)
                findViewById<PieChart>(R.id.hrPcChart).data = data
            }
        }
    }

    /**
     * Runs once from initView, so the legend layout follows the orientation at creation time.
     * Portrait puts a vertical legend centred below the chart. Landscape puts it top right, with a
     * 180 right offset leaving room for it beside the pie.
     */
    private fun setupPieChart(chart : PieChart) {
        val description = chart.description
        description.isEnabled = false

        // 中间圆孔
        chart.isDrawHoleEnabled = true

        chart.isRotationEnabled = false
        // A radius of 0 removes the translucent ring drawn around the hole.
        chart.setTransparentCircleRadius(0.0f)
        chart.setDrawEntryLabels(false)

        chart.dragDecelerationFrictionCoef = 0.95f

        val legend = chart.legend

        if (!isLandscape){
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            legend.orientation = Legend.LegendOrientation.VERTICAL
            // The negative top offset pulls the pie upward to make space for the legend below it.
            chart.setExtraOffsets(40.0f, -40.0f, 40.0f, 0.0f)

            legend.formSize = 14.0f
            legend.textSize = 14.0f
            legend.yOffset = 80.0f
            legend.xOffset = 0.0f
        }else{
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            legend.orientation = Legend.LegendOrientation.VERTICAL
            chart.setExtraOffsets(20.0f, 20.0f, 180.0f, 20.0f)
            legend.yOffset = 20.0f
            legend.xOffset = 60.0f

            legend.formSize = 12.0f
            legend.textSize = 12.0f
            legend.isWordWrapEnabled = true
        }

        legend.textColor = ContextCompat.getColor(this, R.color.c787878)
        // Redraws with the new settings, then animates the pie in over 1000 ms with an ease-in-out
        // curve.
        chart.invalidate()
        chart.animateY(1000, Easing.EaseInOutQuad)
    }

    /**
     * Copies the current item's values into a local list that hides the datas property. It sorts
     * the copy by value, largest first. The sorted list only sets the label count and the
     * landscape y-axis cap; the chart data comes from initData.
     */
    private fun setupBarChart(chart : BarChart) {

        val datas = ArrayList<EmpStatisticsBean.TableBean.ShowValueDataBean>()
        if (currentBean != null && currentBean!!.table != null) {
            if (currentBean!!.table!!.show_value_data != null) {
                datas.addAll(currentBean!!.table!!.show_value_data!!)
            }
        }

        if (datas.size > 1) {
            datas.sortWith(ValueDescComparator())
        }
        val gridColor = ContextCompat.getColor(this, R.color.cECECEC)

        //不允许缩放
        chart.setScaleEnabled(false)

        // Pads the x range by half a bar so the first and last bars are not clipped at the edges.
        chart.setFitBars(true)

        val description = chart.description
        description.isEnabled = false

        chart.isAutoScaleMinMaxEnabled = true
        chart.viewPortHandler.setMaximumScaleY(3f)
        chart.viewPortHandler.setMaximumScaleX(3f)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = ContextCompat.getColor(this, R.color.c787878)
        xAxis.setDrawAxisLine(isLandscape)
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 12.0f
        // Granularity 1 keeps labels on whole x values, matching the integer indexes initData
        // assigns.
        xAxis.granularity = 1.0f
        xAxis.labelCount = datas.size
        // Every x label gets the same text from ConstantValueFormatter.
        xAxis.valueFormatter = ConstantValueFormatter()

        // Only the left axis is used; the right one is switched off.
        val yAxisRight = chart.axisRight
        yAxisRight.setDrawLabels(false)
        yAxisRight.setDrawAxisLine(false)
        yAxisRight.setDrawGridLines(false)
        yAxisRight.axisMinimum = 0.0f
        yAxisRight.isEnabled = false

        val yAxis = chart.axisLeft
        // In portrait the left axis line, grid and labels are hidden, leaving bare bars.
        yAxis.setDrawAxisLine(isLandscape)
        yAxis.setDrawGridLines(isLandscape)
        yAxis.setDrawLabels(isLandscape)
        yAxis.gridColor = gridColor
        yAxis.axisLineColor = gridColor
        yAxis.textColor = ContextCompat.getColor(this, R.color.c787878)
        // After the descending sort datas[0] holds the largest value. For example, values 8, 3, 5
        // sort to 8, 5, 3; since 8 ≤ 10, the axis tops out at 10.
        if (isLandscape && (datas.size > 0 && datas[0].value <= 10f)) {
            //最大值不超过10时，Y轴上限固定为10
            yAxis.axisMaximum = 10f
        }

        yAxis.axisMinimum = 0.0f

        //横屏时X轴至少显示9个条目的范围
        if (isLandscape){
            chart.setVisibleXRangeMinimum(9f)
        }

        val legend = chart.legend
        legend.isEnabled = false
        // Portrait adds room on the right and top of the horizontal bars.
        if (!isLandscape) {
            chart.extraRightOffset = 50f
            chart.extraTopOffset = 20f
        }
    }

    /**
     * The previous buttons move currentPosition up by one and wrap to the first item once it
     * passes the end. For example, with 3 items at position 2 it becomes 3 and shows datas[0].
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.hrTvNavPre, R.id.hrIvLandNavPre -> {
                currentPosition ++
                currentBean = if (datas.size > currentPosition) {
                    datas[currentPosition]
                } else {
                    datas[0]
                }
            }
            R.id.hrTvNavNext, R.id.hrIvLandNavNext -> {
            }
            R.id.hrTvSwitch -> {
            }
        }
    }

    /**
     * Portrait screens and screens without a notch leave padding unchanged. Landscape-left pads
     * the left edge by notchHeight; any other landscape pads the right edge. The other three sides
     * keep their current padding.
     */
    override fun onBarChange(barProperties: BarProperties) {
        // 刘海屏横屏时，在刘海一侧为根布局留出内边距
        if (barProperties.isNotchScreen) {
            if (!barProperties.isPortrait) {
                if (barProperties.isLandscapeLeft) {
                    findViewById<ConstraintLayout>(R.id.hrClRoot)?.setPadding(barProperties.notchHeight, findViewById<ConstraintLayout>(R.id.hrClRoot).paddingTop, findViewById<ConstraintLayout>(R.id.hrClRoot).paddingRight, findViewById<ConstraintLayout>(R.id.hrClRoot).paddingBottom)
                } else {
                    findViewById<ConstraintLayout>(R.id.hrClRoot)?.setPadding(findViewById<ConstraintLayout>(R.id.hrClRoot).paddingLeft, findViewById<ConstraintLayout>(R.id.hrClRoot).paddingTop, barProperties.notchHeight, findViewById<ConstraintLayout>(R.id.hrClRoot).paddingBottom)
                }
            }
        }

    }

    /**
     * Ignores the axis value and returns one fixed string for every label.
     */
    class ConstantValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return "这是内容"
        }
    }

    /**
     * Passes b before a to compareValues, so larger values sort first. For example, a = 3 and b =
     * 8 gives compareValues(8, 3) > 0, putting b ahead. Both arguments are cast to
     * ShowValueDataBean, so it only works on lists of that type.
     */
    class ValueDescComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues(
            (b as EmpStatisticsBean.TableBean.ShowValueDataBean).value,
            (a as EmpStatisticsBean.TableBean.ShowValueDataBean).value
        )
    }

    /**
     * Android calls this when the activity handles rotation itself instead of being recreated.
     * Orientations other than landscape or portrait leave isLandscape as it was. initData then
     * redraws using the chart settings from creation time.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> isLandscape = true
            Configuration.ORIENTATION_PORTRAIT -> isLandscape = false
        }

        initData(null)
    }

    /**
     * Read once on first access; a missing extra gives an empty list, which makes initView finish
     * the activity.
     */
    private val datas: List<EmpStatisticsBean> by lazy {
        intent.getParcelableArrayListExtra<EmpStatisticsBean>("datas") ?: arrayListOf()
    }

    companion object {
        /**
         * beans is cast to ArrayList for the intent extra, so callers must pass an ArrayList;
         * position picks the first item shown and defaults to 0.
         */
        fun start(context: Context, beans: List<EmpStatisticsBean>, position: Int = 0) {

            val intent = Intent(context, StatisticsDetailActivity::class.java).apply {
                putParcelableArrayListExtra("datas", beans as ArrayList<EmpStatisticsBean>)
                putExtra("position", position)

            }
            context.startActivity(intent)
        }
    }
}
