/*
 * Shows a scrolling list of statistics charts, one row per StatisticsData item. The constructor
 * hands the JSON array to the shared ChartDataBuilder and takes the resulting item list from it.
 * Each item's view type (1 to 4) picks a pie, bar, line or combined row layout in
 * onCreateViewHolder, and onBindViewHolder sends the item to the matching bind method. Each holder
 * applies its fixed chart styling once when it is created, while the bind methods set the per-item
 * data, labels, formatters and visible range. An item's animate flag is set after it is bound, so
 * the entry animation runs only while that flag is still false.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.entity.StatisticsData;
import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.animation.Easing;
import com.ehrold.mikephil.charting.charts.BarChart;
import com.ehrold.mikephil.charting.charts.Chart;
import com.ehrold.mikephil.charting.charts.CombinedChart;
import com.ehrold.mikephil.charting.charts.LineChart;
import com.ehrold.mikephil.charting.charts.PieChart;
import com.ehrold.mikephil.charting.components.AxisBase;
import com.ehrold.mikephil.charting.components.Legend;
import com.ehrold.mikephil.charting.components.XAxis;
import com.ehrold.mikephil.charting.components.YAxis;
import com.ehrold.mikephil.charting.data.BarData;
import com.ehrold.mikephil.charting.data.BarEntry;
import com.ehrold.mikephil.charting.data.ChartData;
import com.ehrold.mikephil.charting.data.CombinedData;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.data.PieData;
import com.ehrold.mikephil.charting.formatter.IAxisValueFormatter;
import com.ehrold.mikephil.charting.formatter.IValueFormatter;
import com.ehrold.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import statistics.chart.ChartColorStyle;
import statistics.chart.ChartDataBuilder;

import formatter.LabelValueFormatter;

import com.google.gson.JsonArray;

/**
 * description ： 统计界面（统计列表）
 */

public class StatisticsAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes. StatisticsData.getViewType() values are matched against these in both
     * onCreateViewHolder and onBindViewHolder, so the two switches must stay in step.
     */
    public static final int TYPE_PIE = 1;
    public static final int TYPE_BAR = 2;
    public static final int TYPE_LINE = 3;
    public static final int TYPE_COMBINED = 4;

    /**
     * Item list taken from the builder. Its size is the row count, and positions index straight
     * into it.
     */
    public final List<StatisticsData> statisticsDatas;
    public final LayoutInflater inflater;
    public final ChartDataBuilder dataManager;
    public final Context context;
    /**
     * Colors are resolved once in the constructor. The holders read hintColor and whiteColor
     * through the static getters below, and bindLineChart uses mainTextColor.
     */
    public final int hintColor;
    public final int whiteColor;
    public final int mainTextColor;

    public StatisticsAdapter(Context context, JsonArray jsonArray) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The builder comes from getInstance(), so this adapter and any other caller of
        // getInstance() work on the same builder object.
        dataManager = ChartDataBuilder.getInstance();
        // initValue receives the JSON before getEntryDatas is called, so the list read below is
        // built from this adapter's array.
        dataManager.initValue(jsonArray);

        statisticsDatas = dataManager.getEntryDatas();
        hintColor = context.getResources().getColor(R.color.text_hint);
        whiteColor = context.getResources().getColor(R.color.white);
        mainTextColor = context.getResources().getColor(R.color.text_main);
    }


    @Override
    public int getItemCount() {
        return statisticsDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the data item itself, so all items with the same code share
        // holders of the same class.
        StatisticsData statisticsData = statisticsDatas.get(position);


        return statisticsData.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps this holder out of the recycle pool, so a chart view is not handed to a different
        // position while it is set up for this one.
        holder.setIsRecyclable(false);
        StatisticsData statisticsData = statisticsDatas.get(position);

        String label = statisticsData.getName();
        Log.d("onBindViewHolder", statisticsData.getViewType() + ":position:" + position);
        // Each cast relies on onCreateViewHolder having built the holder class that belongs to the
        // same view type.
        switch (statisticsData.getViewType()) {
            case TYPE_PIE:
                bindPieChart(label, statisticsData, (PieViewHolder) holder);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case TYPE_BAR:
                bindBarChart(label, statisticsData, (BarViewHolder) holder);

                break;
            case TYPE_LINE:
                bindLineChart(label, statisticsData, (LineViewHolder) holder);

                break;
            case TYPE_COMBINED:
                bindCombinedChart(label, statisticsData, (CombinedViewHolder) holder);

                break;
            default:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Each type inflates its own row layout. Passing attachToRoot false lets the RecyclerView
        // add the view itself, while parent still supplies the layout params.
        switch (viewType) {
            case TYPE_PIE:
                viewHolder = new PieViewHolder(inflater.inflate(R.layout.item_statistics_pie,
                        parent, false));
                break;
            case TYPE_BAR:
                viewHolder = new BarViewHolder(inflater.inflate(R.layout.item_statistics_bar,
                        parent, false));
                break;
            case TYPE_LINE:
                viewHolder = new LineViewHolder(inflater.inflate(R.layout.item_statistics_line, parent, false));
                break;
            case TYPE_COMBINED:
                viewHolder = new CombinedViewHolder(inflater.inflate(R.layout.item_statistics_combine,
                        parent, false));
                break;
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    /**
     * Always sets the label. Only when the item has pie data does it also attach the data, hide
     * the value text and turn off tap highlighting. With null data, only the label changes.
     */
    private void bindPieChart(String label, StatisticsData statisticsData, final PieViewHolder pieChartViewHolder) {
        PieChart pieChart = pieChartViewHolder.mPieChart;//要初始化的对象


        pieChartViewHolder.mPieLabel.setText(label);

        PieData pieData = statisticsData.getPieData();
        if (pieData != null) {
            pieChart.setData(pieData);
            // getData() returns the PieData just set, so value drawing is switched off on this
            // item's own data object.
            pieChart.getData().setDrawValues(false);
            // The 1400 ms ease-in-out Y animation runs only on the first bind of this item. The
            // flag set right after makes later rebinds draw without animating.
            if (!statisticsData.isAnimate()) {

                pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            }
            statisticsData.setAnimate(true);
            pieChart.setHighlightPerTapEnabled(false);


        }
    }

    /**
     * Turns a JSON array of integers into line entries at half-step x positions. For example, [4,
     * 7, 2] becomes (0.5, 4), (1.5, 7), (2.5, 2). An element that cannot be read as an int throws.
     */
    private List<Entry> createLineEntries(JsonArray jsonArray) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            entries.add(new Entry(0.5f + i, jsonArray.get(i).getAsInt()));

        }

        return entries;
    }

    /**
     * Fills a bar row. The value text, both y-axis maximums, the x-axis label step, the legend,
     * the visible range and the animation all depend on the item's BarData and its x labels.
     */
    private void bindBarChart(String label, StatisticsData statisticsData, final BarViewHolder barViewHolder) {
        BarChart barChart = barViewHolder.mBarChart;


        barViewHolder.mLabelText.setText(label);
        List<String> label_list = statisticsData.getxAxisLabel();
        BarData barData = statisticsData.getBarData();
        barData.setValueTextColor(context.getResources().getColor(R.color.text_main));
        barData.setValueTextSize(10f);

        // Value labels show the integer part of each bar value, passed through
        // ChartColorStyle.subStr with a limit of 4. For example, 123.7 becomes "123" before that
        // call.
        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ChartColorStyle.subStr(String.valueOf((int) value), 4);
            }
        });
        barChart.setData(barData);//显示效果
        barChart.getData().setHighlightEnabled(false);//点击不高亮
        // Both y axes get the same maximum, the largest y value in the data, so the left and right
        // scales match. Their minimum of 0 was set in the holder.
        barViewHolder.leftAxis.setAxisMaximum(barData.getMaxYValue());
        barViewHolder.rightAxis.setAxisMaximum(barData.getMaxYValue());

        //数据集个数大于1
        if (barChart.getData().getDataSetCount() > 1) {
            // With grouped data sets, each x category spans dataSetCount + 1 units, and that step
            // goes to the formatter and to the granularity. For example, 2 data sets give a step
            // of 3. A single set uses a step of 1 and hides the legend.
            barViewHolder.xAxis.setValueFormatter(new LabelValueFormatter(label_list,
                    barChart.getBarData().getDataSetCount() + 1));
            barViewHolder.xAxis.setGranularity(barChart.getBarData().getDataSetCount() + 1);
            Legend l = barChart.getLegend();
            l.setEnabled(true);//显示图例
        } else {
            barViewHolder.xAxis.setValueFormatter(new LabelValueFormatter(label_list));
            barViewHolder.xAxis.setGranularity(1f);
            Legend l = barChart.getLegend();
            l.setEnabled(false);//隐藏图例
        }

        // getEntryCount() counts entries across all data sets, so grouped data asks for one label
        // per bar rather than one per group.
        barViewHolder.xAxis.setLabelCount(barData.getEntryCount());//设置x轴标签个数
        barChart.getBarData().setBarWidth(0.1f);//设置条形图宽度

        //条形数大于8条，设置bar可视化的x范围为7.5
        if (barData.getEntryCount() > 8) {
            barChart.setVisibleXRange(0, 7.5f);

        } else {
            // With 8 or fewer entries all bars fit in the view. setFitBars pads the x range by
            // half a bar width on each side so the outer bars are not cut off.
            barChart.setFitBars(true);
        }
        if (!statisticsData.isAnimate()) {
            barChart.animateY(1400);
        }
        statisticsData.setAnimate(true);

        barChart.setOnChartClick(new Chart.ChartOnClick() {
            @Override
            public void onClick() {
            }
        });


    }

    /**
     * Sets the label formatter and the value text styling before setData, then limits the view to
     * 4.8 x units at once. For example, points one unit apart show about five at a time, and the
     * rest are reached by scrolling.
     */
    private void bindLineChart(String label, StatisticsData statisticsData, final LineViewHolder lineViewHolder) {
        LineChart lineChart = lineViewHolder.mLineChart;

        lineViewHolder.mLineLabel.setText(label);

        List<String> list = statisticsData.getxAxisLabel();
        ChartData chartData = statisticsData.getLineData();
        lineViewHolder.xAxis.setValueFormatter(new LabelValueFormatter(list));
        chartData.setValueTextColor(mainTextColor);
        chartData.setValueTextSize(9f);
        chartData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Drops the fraction, so 12.9 shows as "12".
                return "" + (int) value;
            }
        });
        lineChart.setData(chartData);
        lineChart.setVisibleXRange(0, 4.8f);
        // As with the other chart types, the 1400 ms animation, here along X, only plays before
        // the item's animate flag is set.
        if (!statisticsData.isAnimate()) {
            lineChart.animateX(1400);
        }
        statisticsData.setAnimate(true);

        lineChart.setOnChartClick(new Chart.ChartOnClick() {
            @Override
            public void onClick() {
            }
        });
    }

    private void bindCombinedChart(String label, StatisticsData statisticsData, final CombinedViewHolder combinedViewHolder) {
        CombinedChart combinedChart = combinedViewHolder.mCombinedChart;


        combinedViewHolder.mCombineLabel.setText(label);
        final List<String> xAxisLabels = statisticsData.getxAxisLabel();

        XAxis xAxis = combinedChart.getXAxis();
        // Centres each x label between grid positions rather than on them.
        xAxis.setCenterAxisLabels(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casts the axis value down to an index, and an index outside the label list gives
                // an empty string. For example, with 3 labels, 2.6 maps to the third label and 3.0
                // to "".
                int index = (int) value;

                return index >= 0 && index < xAxisLabels.size() ? xAxisLabels.get(index) : "";

            }
        });
        CombinedData combinedData = statisticsData.getCombinedData();

        combinedChart.setData(combinedData);
        // Ends the x axis one unit past the last x value, read from the data that was just set.
        // For example, an xMax of 5 gives an axis maximum of 6.
        xAxis.setAxisMaximum(combinedData.getXMax() + 1f);
        //bar可视化的x范围最大为8
        combinedChart.setVisibleXRangeMaximum(8f);
        if (!statisticsData.isAnimate()) {
            combinedChart.animateY(1400);
        }
        statisticsData.setAnimate(true);

        combinedChart.setOnChartClick(new Chart.ChartOnClick() {
            @Override
            public void onClick() {
            }
        });

    }

    /**
     * Same conversion as createLineEntries, but at whole-number x positions, so [4, 7] gives bars
     * at (0, 4) and (1, 7).
     */
    private List<BarEntry> createBarEntries(JsonArray jsonArray) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            entries.add(new BarEntry(i, jsonArray.get(i).getAsInt()));
        }


        return entries;
    }

    /**
     * These static getters take the adapter explicitly. The inner holders call them with
     * StatisticsAdapter.this, and the constructor has already set both colors before any holder
     * can be created.
     */
    public static int getHintColor(StatisticsAdapter adapter) {
        return adapter.hintColor;
    }

    public static int getWhiteColor(StatisticsAdapter adapter) {
        return adapter.whiteColor;
    }

    /**
     * Pie row holder. All styling happens here once, so bindPieChart only supplies data. Touch is
     * disabled, values are shown as percentages, and the legend sits outside the chart at the top
     * right as a vertical list that wraps.
     */
    public class PieViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_statistics_pie_chart)
        public PieChart mPieChart;
        @BindView(R.id.item_statistics_pie_label)
        public TextView mPieLabel;

        public PieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mPieChart.setUsePercentValues(true);//显示成百分比
            mPieChart.setDrawHoleEnabled(true);//饼图中间的空白
            mPieChart.setDrawEntryLabels(false);//设置pieChart图表上文性显示
            mPieChart.getDescription().setEnabled(false);//设置描述不显示
            mPieChart.setDragDecelerationEnabled(false);//设置惯性滑动是否可用
            mPieChart.setTouchEnabled(false);//设置点击无效

            // The offsets are left, top, right and bottom. The larger right offset of 50 widens
            // the margin on the side where the legend is aligned.
            mPieChart.setExtraOffsets(0f, 20f, 50f, 20f);
            mPieChart.setTransparentCircleRadius(0f);

            Legend legend = mPieChart.getLegend();//图例
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(false);
            legend.setWordWrapEnabled(true);
            legend.setXEntrySpace(7f);
        }
    }

    /**
     * Keeps the chart's axes in fields so that bindBarChart can change their maximums, label
     * formatter and granularity for each item without fetching them again.
     */
    public class BarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_statistics_bar_chart)
        public BarChart mBarChart;
        @BindView(R.id.item_statistics_bar_label)
        public TextView mLabelText;
        public YAxis leftAxis;
        public YAxis rightAxis;
        public XAxis xAxis;

        public BarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mBarChart.setDrawBarShadow(false);
            mBarChart.getDescription().setEnabled(false);

            // scaling can now only be done on x- and y-axis separately
            mBarChart.setPinchZoom(false);

            mBarChart.setScaleEnabled(false);//禁用缩放
            mBarChart.setDrawGridBackground(false);
            mBarChart.setAutoScaleMinMaxEnabled(true);
            mBarChart.setNeedClick(true);

            mBarChart.setAutoScaleMinMaxEnabled(true);

            xAxis = mBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setTextSize(10f);//设置label字体大小
            xAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            xAxis.setAxisLineColor(getHintColor(StatisticsAdapter.this));

            leftAxis = mBarChart.getAxisLeft();
            // Both y axes start at 0 here. bindBarChart sets their maximum later, from the data.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setSpaceTop(15f);//设置bar离头部间距
            leftAxis.setGridColor(getHintColor(StatisticsAdapter.this));
            leftAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            leftAxis.setAxisLineColor(getWhiteColor(StatisticsAdapter.this));

            rightAxis = mBarChart.getAxisRight();

            //设置右边Y轴头部间距
            rightAxis.setAxisMinimum(0f);
            rightAxis.setSpaceTop(15f);
            rightAxis.setGridColor(getHintColor(StatisticsAdapter.this));
            rightAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            rightAxis.setAxisLineColor(getWhiteColor(StatisticsAdapter.this));


        }
    }

    /**
     * Line row holder. Touch scaling and tap highlighting are off and the legend is hidden. The
     * axes are kept in fields, and bindLineChart sets the x-axis label formatter through xAxis.
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_statistics_line_chart)
        public LineChart mLineChart;
        @BindView(R.id.item_statistics_line_label)
        public TextView mLineLabel;
        public YAxis leftAxis;
        public YAxis rightAxis;
        public XAxis xAxis;

        public LineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mLineChart.getDescription().setEnabled(false);
            mLineChart.setPinchZoom(false);
            mLineChart.setScaleEnabled(false);
            mLineChart.setHighlightPerTapEnabled(false);
            mLineChart.setNeedClick(true);
            xAxis = mLineChart.getXAxis();
            xAxis.setAxisLineColor(getHintColor(StatisticsAdapter.this));
            xAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);

            xAxis.setTextSize(8f);
            // Granularity 1 stops the x-axis label interval from dropping below one unit.
            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f);

            leftAxis = mLineChart.getAxisLeft();
            leftAxis.setAxisLineColor(getHintColor(StatisticsAdapter.this));
            leftAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            leftAxis.setAxisMinimum(0f);

            rightAxis = mLineChart.getAxisRight();
            rightAxis.setAxisLineColor(getHintColor(StatisticsAdapter.this));
            rightAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            rightAxis.setAxisMinimum(0f);
            mLineChart.getLegend().setEnabled(false);
        }
    }

    /**
     * Combined row holder. The legend sits below the chart, centred and wrapping, and all three
     * axes get the hint color, with both y axes starting at 0.
     */
    public class CombinedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_statistics_combine_chart)
        public CombinedChart mCombinedChart;
        @BindView(R.id.item_statistics_combine_label)
        public TextView mCombineLabel;
        public YAxis leftAxis;
        public YAxis rightAxis;
        public XAxis xAxis;

        public CombinedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //初始化
            mCombinedChart.getDescription().setEnabled(false);
            mCombinedChart.setScaleEnabled(false);
            mCombinedChart.setPinchZoom(false);
            mCombinedChart.setDrawBarShadow(false);
            mCombinedChart.setHighlightFullBarEnabled(false);
            mCombinedChart.setNeedClick(true);

            Legend legend = mCombinedChart.getLegend();
            legend.setWordWrapEnabled(true);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);


            //设置左y轴样式
            leftAxis = mCombinedChart.getAxisLeft();
            leftAxis.setAxisLineColor(getHintColor(StatisticsAdapter.this));
            leftAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            leftAxis.setAxisMinimum(0f);


            //设置右y轴样式
            rightAxis = mCombinedChart.getAxisRight();
            rightAxis.setAxisLineColor(getHintColor(StatisticsAdapter.this));
            rightAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            rightAxis.setAxisMinimum(0f);


            xAxis = mCombinedChart.getXAxis();
            xAxis.setAxisLineColor(getHintColor(StatisticsAdapter.this));
            xAxis.setTextColor(getHintColor(StatisticsAdapter.this));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);

            xAxis.setTextSize(8f);

            xAxis.setGranularityEnabled(true);
            // bindCombinedChart fetches this same x axis from the chart again to set label
            // centring, the formatter and the maximum.
            xAxis.setGranularity(1f);


        }
    }
}
