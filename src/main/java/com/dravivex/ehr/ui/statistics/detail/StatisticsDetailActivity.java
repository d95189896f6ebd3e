/*
 * Shows one statistics item from the list held by the ChartDataBuilder singleton as a pie, bar,
 * line or salary chart, or as a table, and lets the user step to the previous or next item.
 * onCreate reads the item's position from the intent extra and fetches the matching data. initData
 * runs on first window focus and again on each page switch: it picks the chart through updateView,
 * then fills the table and the navigation. Rotation re-runs updateView and updateNavigation, and
 * most builders branch on the shared landscape flag. A portrait tap on a chart value opens the
 * employee list for that item, and the salary chart first loads its JSON through ApiEHR.
 */
package com.dravivex.ehr.ui.statistics.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.SituationListEntity;
import com.dravivex.ehr.entity.StatisticsData;
import com.dravivex.ehr.ui.statistics.CustomMarkerView;
import com.dravivex.ehr.ui.statistics.list.SituationsEmployeeListActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.animation.Easing;
import com.ehrold.mikephil.charting.charts.BarChart;
import com.ehrold.mikephil.charting.charts.Chart;
import com.ehrold.mikephil.charting.charts.CombinedChart;
import com.ehrold.mikephil.charting.charts.HorizontalBarChart;
import com.ehrold.mikephil.charting.charts.PieChart;
import com.ehrold.mikephil.charting.components.AxisBase;
import com.ehrold.mikephil.charting.components.Legend;
import com.ehrold.mikephil.charting.components.XAxis;
import com.ehrold.mikephil.charting.components.YAxis;
import com.ehrold.mikephil.charting.data.BarData;
import com.ehrold.mikephil.charting.data.BarDataSet;
import com.ehrold.mikephil.charting.data.BarEntry;
import com.ehrold.mikephil.charting.data.CombinedData;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.data.LineData;
import com.ehrold.mikephil.charting.data.LineDataSet;
import com.ehrold.mikephil.charting.data.PieData;
import com.ehrold.mikephil.charting.formatter.IAxisValueFormatter;
import com.ehrold.mikephil.charting.formatter.IValueFormatter;
import com.ehrold.mikephil.charting.highlight.Highlight;
import com.ehrold.mikephil.charting.listener.ChartTouchListener;
import com.ehrold.mikephil.charting.listener.OnChartGestureListener;
import com.ehrold.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ehrold.mikephil.charting.utils.ViewPortHandler;

import com.gyf.immersionbar.BarProperties;

import java.util.ArrayList;
import java.util.List;

import statistics.chart.ChartColorStyle;
import statistics.chart.ChartDataBuilder;

import formatter.LabelValueFormatter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 图表展示页面
 */

@Route(path = "/old/hr/StatisticsDetailActivity")
public class StatisticsDetailActivity extends BaseActivity {
    /**
     * Intent extra key: startThis stores the SituationListEntity under it, and onCreate reads it
     * back as a Serializable.
     */
    public static final String EXTRA_DATA_KEY = "extra_data";
    public static final String EXTRA_TYPE_KEY = "extra_type";
    @BindView(R.id.statistics_layout)
    public RelativeLayout mStatisticsLayout;
    @BindView(R.id.change_chart)
    public ImageView mChangeChart;
    @BindView(R.id.table_change)
    public ImageView mChangeTable;
    @BindView(R.id.pre_chart)
    public TextView mPreChart;
    @BindView(R.id.next_chart)
    public TextView mNextChart;
    @BindView(R.id.chart_left)
    public TextView mChartLeft;
    @BindView(R.id.chart_right)
    public TextView mChartRight;
    @BindView(R.id.chartLayout)
    public RelativeLayout mChartLayout;
    @BindView(R.id.pie_chart)
    public PieChart mPieChart;
    @BindView(R.id.no_data_layout)
    public View mNoDataLayout;
    @BindView(R.id.no_data_name)
    public TextView mNoDataName;
    @BindView(R.id.navigation_bar)
    public View mNavigation;
    @BindView(R.id.landscape_navigation)
    public View mLandscapeNavigation;
    @BindView(R.id.navigation_pre)
    public ImageView mLandscapeNavigationPre;
    @BindView(R.id.navigation_next)
    public ImageView mLandscapeNavigationNext;
    @BindView(R.id.navigation_num)
    public TextView mLandscapeNavigationNum;
    @BindView(R.id.vertical_bar_chart)
    public BarChart mVerticalBarChart;
    @BindView(R.id.vertical_bar_right)
    public TextView mVerticalBarRight;
    @BindView(R.id.horizontal_bar_chart)
    public HorizontalBarChart mHorizontalBarChart;
    @BindView(R.id.bar_layout)
    public View mBarLayout;
    @BindView(R.id.mChart)
    public CombinedChart mChart;
    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.table_layout)
    public View mTableLayout;
    @BindView(R.id.table_name)
    public TextView mTableName;
    @BindView(R.id.mRecycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    public View mScrollVew;
    @BindView(R.id.bar_label_name)
    public TextView mBarLabelName;
    @BindView(R.id.pie_label_name)
    public TextView mPieLabelName;
    /**
     * Axes of the combined chart mChart, assigned in setupChartAxes. buildLineChart uses xAxis, so
     * setupChartAxes must run before it.
     */
    public YAxis rightAxis;
    public YAxis leftAxis;
    public XAxis xAxis;
    /**
     * Index of the shown item in the ChartDataBuilder list. It starts at the entity's position and
     * moves by one step in switchPage, but only when data exists for the target index.
     */
    public int position;
    /**
     * Size of that list, read once in onCreate. updateNavigation compares position + 1 with it to
     * mark the last item.
     */
    public int listSize;
    public SituationListEntity listEntity;
    /**
     * Starts true and is cleared once buildTable adds the grid-line decoration, so repeated
     * buildTable calls on page switches add it only once.
     */
    public boolean needsDivider = true;
    /**
     * Cell count of the first table row. It is the span count of the grid, and the adapter uses it
     * to pick header cells.
     */
    public int tableColumnCount;
    /**
     * Set on the first window focus so that initData does not run again when focus returns.
     */
    public boolean dataLoaded;
    //控件高度
    public int scrollHeight = 0;
    //横屏滚动时宽度
    public int scrollWidth = 0;
    /**
     * True between a single-tap callback and the end of that gesture. The value-selected listener
     * acts only while it is set.
     */
    public boolean singleTapped = false;
    public boolean tableMode = false;
    /**
     * Current orientation, set in onCreate and onConfigurationChanged. The chart builders read it
     * to choose layout and data, and updateNavigation reads it to choose the navigation bar.
     */
    public boolean landscape = false;
    public LayoutInflater inflater;
    /**
     * Icon for the chart toggle in the table view. It is set only for pie and bar items and read
     * by buildTable after updateView has run.
     */
    public int menuIconRes;
    public int currentChartType;
    /**
     * Data of the shown item. switchPage replaces it before initData redraws.
     */
    public StatisticsData statisticsData;
    /**
     * Table cells flattened row by row, each cut to the text before its first ':'.
     */
    public List<String> tableItems;
    /**
     * Salary JSON stored by loadSalaryYear and read by buildSalaryChart.
     */
    public JsonObject statisticsJson;
    /**
     * Chart kind taken from statisticsData: 1 pie, 2 bar, 3 line, 4 salary. Any other value builds
     * no chart.
     */
    public int viewType;

    /**
     * 启动
     *
     * @param context
     * @param mEntity
     */
    public static void startThis(Context context, SituationListEntity mEntity) {
        // Passes the entity itself; onCreate takes its position to find the matching chart data.
        Intent intent = new Intent(context, StatisticsDetailActivity.class);
        intent.putExtra(EXTRA_DATA_KEY, mEntity);
        context.startActivity(intent);
    }

    /**
     * 启动
     *
     * @param context
     * @param position
     */
    public static void startThis(Context context, int position) {
        Intent intent = new Intent(context, StatisticsDetailActivity.class);
        // Takes the entity at this index from the shared ChartDataBuilder list, so the index has
        // to lie within that list.
        intent.putExtra(EXTRA_DATA_KEY, ChartDataBuilder.getInstance().getListEntity().get(position));
        context.startActivity(intent);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension named status_bar_height. If no such resource is found
        // (id 0), the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_detail);
        ButterKnife.bind(this);
        // Orientation at creation; later changes arrive through onConfigurationChanged.
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        inflater = LayoutInflater.from(this);
        listEntity = (SituationListEntity) getIntent().getSerializableExtra(EXTRA_DATA_KEY);
        // The entity's position keys both the data lookup below and the page navigation.
        position = listEntity.getPosition();
        //通过详情筛选的数据
        statisticsData = ChartDataBuilder.getInstance().getSituationEntity(listEntity.getPosition());
        //列表数据
        listSize = ChartDataBuilder.getInstance().getListEntity().size();
        mNavigation.getBackground().setLevel(3);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //避免后台退到前台后, 数据重复加载
        if (!dataLoaded) {
            // The flag is set before initData so that later focus changes skip the rebuild. By the
            // time the window first gains focus the views have been laid out, which buildPieChart
            // relies on when it reads mScrollVew's measured height and width.
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onBarChange(BarProperties event) {
        // Only notch screens in landscape are padded. The notch height goes into the left padding
        // when the device is turned landscape-left and into the right padding otherwise, and the
        // other sides keep their padding.
        if (event.isNotchScreen() && !event.isPortrait()) {
            RelativeLayout rlRoot = findViewById(R.id.rl_root);
            if (event.isLandscapeLeft()) {
                if (rlRoot != null) {
                    rlRoot.setPadding(event.getNotchHeight(), rlRoot.getPaddingTop(), rlRoot.getPaddingRight(), rlRoot.getPaddingBottom());
                }
            } else {
                if (rlRoot != null) {
                    rlRoot.setPadding(rlRoot.getPaddingLeft(), rlRoot.getPaddingTop(), event.getNotchHeight(), rlRoot.getPaddingBottom());
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        if (statisticsData != null) {
            viewType = statisticsData.getViewType();
        }

        initTitle();

        // updateView runs before buildTable because it sets menuIconRes, which buildTable puts on
        // the toggle button. updateNavigation then refreshes the counters for the current
        // position.
        updateView();

        buildTable();
        updateNavigation();
    }

    private void initTitle() {
        mTitleBar.setTitle("图表详情");
    }

    /**
     * 表格模式切换
     */
    private void toggleTableMode() {
        // Entering table mode locks the screen to portrait, and leaving it hands orientation back
        // to the sensor. Only one of the chart layout and the table layout is visible at a time.
        tableMode = !tableMode;

        if (tableMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        mStatisticsLayout.setVisibility(tableMode ? View.GONE : View.VISIBLE);
        mTableLayout.setVisibility(tableMode ? View.VISIBLE : View.GONE);
    }

    /**
     * The chart-view and table-view buttons both flip the same flag, so each one acts as a toggle.
     */
    @OnClick(R.id.change_chart)
    public void onChangeChart() {
        toggleTableMode();
    }

    @OnClick(R.id.table_change)
    public void onChangeTable() {
        toggleTableMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait values change the flag; any other orientation keeps the
        // previous value. Chart and navigation are then rebuilt for the new layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        }
        updateView();
        updateNavigation();
    }

    /**
     * 刷新视图
     */
    private void updateView() {
        // Landscape hides the title bar, the bottom navigation and the table button so the chart
        // gets the screen. The landscape arrows are handled in updateNavigation.
        if (landscape) {
            mTitleBar.setVisibility(View.GONE);
            mNavigation.setVisibility(View.GONE);
            mChangeTable.setVisibility(View.GONE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            mNavigation.setVisibility(View.VISIBLE);
            mChangeTable.setVisibility(View.VISIBLE);
        }
        // An empty item shows the no-data panel with the item's name and builds no chart.
        if (statisticsData.isEmpty()) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mNoDataName.setText(statisticsData.getName());
        } else {
            mNoDataLayout.setVisibility(View.GONE);

            // Line (3) and salary (4) items share the combined chart, so both go through
            // setupChartAxes before their own builder.
            switch (viewType) {
                case 1: // 饼状图
                    menuIconRes = R.drawable.icon_menu_pie;
                    buildPieChart();
                    break;
                case 2: // 柱状图
                    menuIconRes = R.drawable.icon_menu_bar;
                    buildBarChart();
                    break;
                case 3: // 线形图
                case 4: // 工资图
                    setupChartAxes();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 设置线形图与工资图的坐标轴与高度
     */

    private void setupChartAxes() {
        int leftAxisColor = getResources().getColor(R.color.text_hint);
        int rightAxisColor = getResources().getColor(R.color.white);
        mPieLabelName.setText(statisticsData.getName());
        //去掉描绘
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setScaleEnabled(false);
        xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis starts at 0 here, and both y axes start at 0 below, so bars and lines are
        // drawn from zero.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.text_hint));
        // Sets the chart height to the screen width in pixels, so the chart area is as tall as the
        // screen is wide.
        mChart.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(leftAxisColor);
        leftAxis.setTextColor(leftAxisColor);
        rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);
        // Picks the builder after the shared axis setup. The salary case draws only after its data
        // arrives through loadSalaryYear.
        switch (viewType) {
            case 3:
                buildLineChart();
                break;
            case 2:
                buildBarChart();
                break;
            case 4:
                loadSalaryYear();
                break;
        }
    }

    /**
     * Portrait and landscape navigation each have their own next and previous controls. All four
     * move one item through switchPage.
     */
    @OnClick(R.id.next_chart)
    public void onNextChart() {
        switchPage(1);
    }

    @OnClick(R.id.pre_chart)
    public void onPreChart() {
        switchPage(-1);
    }

    @OnClick(R.id.navigation_next)
    public void onLandscapeNext() {
        switchPage(1);
    }

    @OnClick(R.id.navigation_pre)
    public void onLandscapePre() {
        switchPage(-1);
    }

    /**
     * 切换到前后图表
     *
     * @param offset 位置偏移
     */
    private void switchPage(int offset) {
        // Fetches the neighbouring item first, and if ChartDataBuilder returns null for that index
        // nothing changes. Otherwise the position moves, the new data replaces statisticsData, and
        // initData rebuilds the chart, the table and the navigation.
        StatisticsData situationEntity = ChartDataBuilder.getInstance().getSituationEntity(position + offset);
        if (situationEntity != null) {
            position += offset;
            updateNavigation();
            statisticsData = situationEntity;
            initData();
        }
    }

    /**
     * 刷新页面导航
     */
    private void updateNavigation() {
        // Landscape shows the compact arrow bar, and each arrow turns grey at its end of the list.
        // Example: position 0 of 5 shows "1 /5" with a grey left arrow.
        if (landscape) {
            mNavigation.setVisibility(View.GONE);
            mLandscapeNavigation.setVisibility(View.VISIBLE);
            mLandscapeNavigationNext.setImageResource((position + 1) >= listSize
                    ? R.drawable.icon_circle_right_gray : R.drawable.icon_circle_right);
            mLandscapeNavigationPre.setImageResource(position == 0
                    ? R.drawable.icon_circle_left_gray : R.drawable.icon_circle_left);
            mLandscapeNavigationNum.setText((position + 1) + " /" + listSize);
        } else {
            mNavigation.setVisibility(View.VISIBLE);
            mLandscapeNavigation.setVisibility(View.GONE);
            // Portrait shows "current/total" and the title of the next item. On the last item it
            // shows the end-of-list text in hint colour instead; for example, position 4 of 5
            // gives "5/5".
            mPreChart.setText((position + 1) + "/" + listSize);

            if ((position + 1) >= listSize) {
                mNextChart.setText("没有了");
                mNextChart.setTextColor(getResources().getColor(R.color.text_hint));
            } else {
                mNextChart.setText(ChartDataBuilder.getInstance().getListTitle().get(position + 1));
                mNextChart.setTextColor(getResources().getColor(R.color.text_main));
            }
        }
    }

    /**
     * 建立表格
     */
    private void buildTable() {
        // The toggle icon is set before the null check, so it follows the current item even when
        // there is no table.
        mChangeChart.setImageResource(menuIconRes);
        if (statisticsData.getTableData() == null) {
            return;
        }
        List<List<String>> tableData = statisticsData.getTableData();
        mTableName.setText(statisticsData.getName());
        // An empty table keeps its name but returns before the grid is built.
        if (tableData.size() == 0) {
            return;
        }
        tableColumnCount = tableData.get(0).size();
        // A HORIZONTAL grid with the column count as span fills the cells column by column, so
        // each data row becomes one on-screen column. With 3 cells per row, items 0 to 2 form the
        // first on-screen column.
        final GridLayoutManager manager = new GridLayoutManager(this, tableColumnCount, GridLayoutManager.HORIZONTAL, false);
        tableItems = new ArrayList<>();
        for (List<String> table : tableData) {
            for (String str : table) {
                // Only the text before the first ':' is kept, so "Sales:12" becomes "Sales". A
                // cell without ':' is kept whole.
                String strs[] = str.split(":");
                tableItems.add(strs[0]);
            }
        }
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(new StatisticsTableAdapter());
        if (needsDivider) {
            // Each item gets a 1 px offset on the right and bottom. onDraw paints a line-coloured
            // rectangle 1 px larger than each child beneath the items, and the item backgrounds
            // cover the rest, so only the 1 px gaps show as grid lines.
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    //设置分割线的宽度
                    outRect.set(0, 0, 1, 1);
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    //实例化画笔，并配置
                    Paint paint = new Paint();
                    paint.setColor(getResources().getColor(R.color.line));

                    //获取RecyclerView中的item总数
                    int childCount = parent.getChildCount();

                    //对每一个子view进行配置
                    for (int i = 0; i < childCount; i++) {
                        //获取到每一个子view
                        View mChilderView = parent.getChildAt(i);

                        //绘制子view的背景区域
                        c.drawRect(mChilderView.getLeft(), mChilderView.getTop(), mChilderView.getRight() + 1, mChilderView.getBottom() + 1, paint);
                    }
                }
            });
            needsDivider = false;
        }
    }

    /**
     * 构建线形图
     */
    private void buildLineChart() {
        // Uses the LineData prepared in statisticsData and maps x values to labels through
        // LabelValueFormatter. It relies on xAxis having been set by setupChartAxes.
        CombinedData data = new CombinedData();
        mChart.getLegend().setEnabled(false);
        LineData lineData = statisticsData.getLineData();
        lineData.setDrawValues(true);
        data.setData(lineData);
        xAxis.setValueFormatter(new LabelValueFormatter(statisticsData.getxAxisLabel()));
        mChart.setData(data);

        // A series wider than 10.5 x units is shown 10.5 units at a time and scrolls; shorter
        // series fit the view.
        if (xAxis.getAxisMaximum() > 10.5) {
            mChart.setVisibleXRangeMaximum(10.5F);
        }

        mChart.animateY(1400);
    }

    private void buildBarChart() {

        // Shows the bar container and hides the combined chart and the pie scroll area.
        mBarLayout.setVisibility(View.VISIBLE);
        mChartLayout.setVisibility(View.GONE);
        mScrollVew.setVisibility(View.GONE);
        mBarLabelName.setText(statisticsData.getName());
        // Landscape uses the vertical bar chart with getBarData. Portrait uses the horizontal
        // chart with getvBarData and extra right and top offsets.
        if (landscape) {
            mVerticalBarChart.setVisibility(View.VISIBLE);

            // The first unit string, if not empty, appears in brackets beside the vertical chart.
            // getUnit must hold at least one element here, or get(0) throws.
            if (!TextUtils.isEmpty(statisticsData.getUnit().get(0))) {
                mVerticalBarRight.setVisibility(View.VISIBLE);
                mVerticalBarRight.setText("(" + statisticsData.getUnit().get(0) + ")");
            } else {
                mVerticalBarRight.setVisibility(View.GONE);
            }
            mHorizontalBarChart.setVisibility(View.GONE);
            setupBarChart(mVerticalBarChart);
        } else {
            mVerticalBarChart.setVisibility(View.GONE);
            mVerticalBarRight.setVisibility(View.GONE);
            mHorizontalBarChart.setVisibility(View.VISIBLE);
            mHorizontalBarChart.setExtraRightOffset(50);
            mHorizontalBarChart.setExtraTopOffset(20);
            setupBarChart(mHorizontalBarChart);
        }
    }

    /**
     * 设置柱状图
     *
     * @param chart
     */
    private void setupBarChart(BarChart chart) {
        int bottomAxisColor = getResources().getColor(R.color.lv_press);
        // A chart that has no bar data yet has never been set up, so the first call does the full
        // configuration. Later calls, for example after a page switch, take the else branch and
        // only reload the data and the axis limits.
        if (chart.getBarData() == null) {
            // 以下这些属性只需要设置第一次
            chart.setScaleEnabled(false);
            chart.setFitBars(true);
            chart.getDescription().setEnabled(false);
            chart.setAutoScaleMinMaxEnabled(true);
            //缩放最大倍数
            chart.getViewPortHandler().setMaximumScaleY(3);
            chart.getViewPortHandler().setMaximumScaleX(3);
            //X轴
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(getResources().getColor(R.color.text_secondary));
            xAxis.setDrawAxisLine(landscape);
            xAxis.setTextMaxLengthAtLine(5);
            xAxis.setDrawGridLines(false);
            xAxis.setTextSize(12f);
            xAxis.setGranularity(1F);
            // One label per category, and granularity 1 gives each whole x value its own label.
            xAxis.setLabelCount(statisticsData.getxAxisLabel().size());
            xAxis.setMultiLineLabel(true);
            // The formatter reads statisticsData and landscape each time it formats, so it follows
            // page switches and rotation without being replaced.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // x values past the end of the label list get an empty label. In portrait the
                    // labels are read from the end: with 3 labels, x 0 shows the third and x 2 the
                    // first. Every label goes through wrapLabel with 5 per line.
                    int index = (int) value;
                    int size = statisticsData.getxAxisLabel().size();
                    if (index >= size) {
                        return "";
                    }
                    String label;
                    if (landscape) {
                        label = statisticsData.getxAxisLabel().get(index);
                    } else {
                        label = statisticsData.getxAxisLabel().get(size - 1 - index);
                    }
                    label = wrapLabel(label, 5);
                    return label;
                }
            });

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setEnabled(false);

            YAxis leftAxis = chart.getAxisLeft();
            // The left axis line, grid and labels are drawn only in landscape.
            leftAxis.setDrawAxisLine(landscape);
            leftAxis.setDrawGridLines(landscape);
            leftAxis.setDrawLabels(landscape);
            leftAxis.setGridColor(bottomAxisColor);
            leftAxis.setAxisLineColor(bottomAxisColor);
            leftAxis.setTextColor(getResources().getColor(R.color.text_secondary));

            if (landscape) {
                // In landscape, a maximum between 0 and 10 stretches the axis top to 10, so a
                // maximum of 3 does not fill the full height.
                if (statisticsData.getMaxValue() > 0 && statisticsData.getMaxValue() < 10) {
                    leftAxis.setAxisMaximum(10f);
                }
            }

            leftAxis.setAxisMinimum(0F);

            // Landscape and portrait read different bar data from the same item.
            chart.setData(landscape ? statisticsData.getBarData() : statisticsData.getvBarData());

            BarData data = chart.getData();
            data.setValueTextSize(12F);

            // 横屏时 最小显示9个数据
            if (landscape) {
                // At least 9 x units stay in view in landscape.
                chart.setVisibleXRangeMinimum(9F);
            }

            chart.getLegend().setEnabled(false);

            //点击显示
            chart.setMarker(new CustomMarkerView(this, R.layout.marker_view));
            // These listeners let a portrait tap on a bar open the employee list.
            setupChartListeners(chart);
            chart.invalidate();
            chart.animateY(1000);
        } else {
            // Reuse path: clear drops the old data. The axis maximum is set again or reset so that
            // a limit from an earlier item does not carry over, and fitScreen undoes any zoom.
            chart.clear();
            chart.getXAxis().setLabelCount(statisticsData.getxAxisLabel().size());
            chart.setData(landscape ? statisticsData.getBarData() : statisticsData.getvBarData());

            //横屏时最小显示9个数据
            if (landscape) {
                chart.setVisibleXRangeMinimum(9F);
            }
            if (landscape) {
                if (statisticsData.getMaxValue() > 0 && statisticsData.getMaxValue() < 10) {
                    chart.getAxisLeft().setAxisMaximum(10f);
                } else {
                    chart.getAxisLeft().resetAxisMaximum();
                }
            } else {
                chart.getAxisLeft().resetAxisMaximum();
            }
            chart.fitScreen();
            chart.animateY(1000);
        }
    }

    /**
     * 构建工资图
     */
    private void buildSalaryChart() {
        // The legend wraps and is centred because four bar sets and one line share it.
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.getLegend().setXEntrySpace(10f);
        mChart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        CombinedData data = new CombinedData();
        List<BarEntry> avgCostEntries = new ArrayList<BarEntry>();
        List<BarEntry> avgSalaryEntries = new ArrayList<BarEntry>();
        List<BarEntry> costEntries = new ArrayList<BarEntry>();
        List<BarEntry> expectedEntries = new ArrayList<BarEntry>();
        List<Entry> lineEntries = new ArrayList<Entry>();

        // Reads five parallel arrays from the loaded JSON. The loop runs over salary_emp_count and
        // indexes the others at the same position, so each of them needs at least that many
        // elements.
        JsonArray salary_emp_count = statisticsJson.get("salary_emp_count").getAsJsonArray();
        JsonArray avg_cost = statisticsJson.get("avg_cost").getAsJsonArray();
        JsonArray avg_salary = statisticsJson.get("avg_salary").getAsJsonArray();
        JsonArray cost = statisticsJson.get("cost").getAsJsonArray();
        JsonArray expected = statisticsJson.get("expected").getAsJsonArray();
        int max_x = 0;
        int max_y = 0;
        for (int index = 0; index < salary_emp_count.size(); index++) {
            int x = salary_emp_count.get(index).getAsInt();
            int y_acost = avg_cost.get(index).getAsInt();
            int y_asay = avg_salary.get(index).getAsInt();
            int y_cost = cost.get(index).getAsInt();
            int y_expected = expected.get(index).getAsInt();

            // Tracks the largest head count (max_x) and the largest of the four money values
            // (max_y) for the scaling below.
            max_x = x > max_x ? x : max_x;
            max_y = y_acost > max_y ? y_acost : max_y;
            max_y = y_asay > max_y ? y_asay : max_y;
            max_y = y_cost > max_y ? y_cost : max_y;
            max_y = y_expected > max_y ? y_expected : max_y;

            // All five entries at one index carry the same five-line text holding every value, as
            // their data object.
            StringBuilder arg = new StringBuilder();
            arg.append("企业月计薪人数统计:" + x);
            arg.append("\n企业人均成本统计:" + y_acost);
            arg.append("\n企业人均工资统计:" + y_asay);
            arg.append("\n企业成本统计:" + y_cost);
            arg.append("\n企业应发工资统计:" + y_expected);
            Entry lineEntry = new Entry(index, x, arg.toString());
            BarEntry avgCostEntry = new BarEntry(index, y_acost, arg.toString());
            BarEntry avgSalaryEntry = new BarEntry(index, y_asay, arg.toString());
            BarEntry costEntry = new BarEntry(index, y_cost, arg.toString());
            BarEntry expectedEntry = new BarEntry(index, y_expected, arg.toString());
            lineEntries.add(lineEntry);
            avgCostEntries.add(avgCostEntry);
            avgSalaryEntries.add(avgSalaryEntry);
            costEntries.add(costEntry);
            expectedEntries.add(expectedEntry);
        }

        LineDataSet lineSet = new LineDataSet(lineEntries, "企业月计薪人数统计");
        BarDataSet avgCostSet = new BarDataSet(avgCostEntries, "企业人均成本统计");
        avgCostSet.setColor(ChartColorStyle.getColors().get(0));

        BarDataSet avgSalarySet = new BarDataSet(avgSalaryEntries, "企业人均工资统计");
        avgSalarySet.setColor(ChartColorStyle.getColors().get(1));

        BarDataSet costSet = new BarDataSet(costEntries, "企业成本统计");
        costSet.setColor(ChartColorStyle.getColors().get(2));

        BarDataSet expectedSet = new BarDataSet(expectedEntries, "企业应发工资统计");
        expectedSet.setColor(ChartColorStyle.getColors().get(3));

        // Bars are grouped by index. With 4 sets, width 0.4, bar space 0.02 and group space 0.32,
        // each group spans 4 × (0.4 + 0.02) + 0.32 = 2.0 x units, which matches the x granularity
        // of 2 set below.
        BarData barData = new BarData(avgCostSet, avgSalarySet, costSet, expectedSet);
        //设置点击无高亮
        barData.setHighlightEnabled(false);
        barData.setBarWidth(0.4F);
        barData.setDrawValues(false);
        float groupSpace = 0.32f;
        float barSpace = 0.02f;// x4 bar

        // 这里设置x轴一组(柱状图集合)的起始点
        barData.groupBars(0F, groupSpace, barSpace);

        //获取中间的柱状图集合, 奇数需要+1, 偶数不需要+1
        int centerIndex = barData.getDataSetCount() % 2 == 1 ? barData.getDataSetCount() / 2 + 1 : barData.getDataSetCount() / 2;

        // With 4 sets the count is even, so centerIndex is 2, the cost set. Each line point moves
        // to that set's grouped bar x minus 0.2 (half a bar width) and keeps its head count as the
        // real value. Its y is then multiplied by max_y / max_x in integer division: with max_y
        // 9000 and max_x 40 the factor is 225, so 30 people plot at 6750. When max_x is 0, y is
        // left unchanged.
        for (int index = 0; index < lineSet.getEntryCount(); index++) {
            Entry entry = lineSet.getEntryForIndex(index);
            entry.setX((barData.getDataSetByIndex(centerIndex).getEntryForIndex(index).getX()) - 0.2f);
            entry.setRealValue((int) entry.getY());
            if (max_x != 0) {
                entry.setY(max_y / max_x * entry.getY());
            }

        }

        lineSet.setColor(ChartColorStyle.getLineColor());
        //圆圈颜色
        lineSet.setCircleColor(ChartColorStyle.getLineColor());
        lineSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        LineData lineData = new LineData(lineSet);
        lineData.setDrawValues(false);
        // Values are hidden, but this formatter would print the stored head count rather than the
        // rescaled y.
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                return "" + entry.getRealValue();
            }
        });

        data.setData(lineData);
        data.setData(barData);

        // The right axis top comes from ChartColorStyle.handleMaxValue applied to the largest head
        // count.
        mChart.getAxisRight().setAxisMaximum(ChartColorStyle.handleMaxValue(max_x));

        mChart.getXAxis().setGranularity(2);

        // The x axis ends at twice the data's x maximum plus 0.5, and 8 x units are visible at
        // once, so longer series scroll.
        mChart.getXAxis().setAxisMaximum((data.getXMax() * 2) + 0.5F);

        //默认显示多少个图表数
        mChart.setVisibleXRangeMaximum(8F);

        mChart.setData(data);

        mChart.setMarker(new CustomMarkerView(context, R.layout.marker_view));

        mChart.animateY(1400);
    }

    /**
     * 构建饼状图
     */
    private void buildPieChart() {
        // Shows only the pie scroll area and clears the previous pie before it is rebuilt.
        mChartLayout.setVisibility(View.GONE);
        mBarLayout.setVisibility(View.GONE);
        mScrollVew.setVisibility(View.VISIBLE);
        mPieChart.clear();
        //图表显示区域高度
        int allHeight = 0;
        // The base height is computed once and cached. Landscape uses the screen width minus (105
        // dp minus the status bar height); portrait uses the measured scroll view height. Later
        // calls, including after rotation, reuse this first value.
        if (scrollHeight == 0) {
            scrollHeight = landscape ? (int) (getResources().getDisplayMetrics().widthPixels - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105.0f, getResources().getDisplayMetrics()) - getStatusBarHeight())) : mScrollVew.getHeight();
        }
        allHeight = scrollHeight;

        //横屏的高度
        if (scrollWidth == 0) {
            // Also cached on the first call: the screen height in landscape or the scroll view
            // width in portrait, minus the status bar height. In landscape it replaces the base
            // height below.
            scrollWidth = landscape ? getResources().getDisplayMetrics().heightPixels : mScrollVew.getWidth();
            scrollWidth = scrollWidth - getStatusBarHeight();
        }

        if (landscape) {
            allHeight = scrollWidth;
        }

        // Entries beyond a threshold make the chart taller: portrait allows 4 and adds 15 dp for
        // each extra, landscape allows 16 and adds 10 dp. Example: 7 portrait entries give lastSum
        // 7 - 3 = 4, so 60 dp is added.
        int position = 4;
        //一格 15dp
        int size = 15;
        if (landscape) { // 横屏每行多少格
            position = 16;
            size = 10;
        }
        PieData pieData = statisticsData.getPieData();
        if (pieData.getEntryCount() > position) {
            int lastSum = pieData.getEntryCount() - (position - 1);
            int hPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
            for (int index = 0; index < lastSum; index++) {
                allHeight = allHeight + hPx;
            }
        }
        mPieChart.setMinimumHeight(allHeight);

        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setRotationEnabled(false);
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        setupChartListeners(mPieChart);

        mPieLabelName.setText(statisticsData.getName());

        Legend l = mPieChart.getLegend();

        // Portrait stacks the legend vertically, centred below the pie. Landscape places it at the
        // top right and adds a large right offset to leave room for it.
        if (!landscape) {
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            // 设置offsets
            mPieChart.setExtraOffsets(40.0f, -40.0f, 40.0f, 0.f);
            l.setFormSize(14f);
            l.setTextSize(14f);
            //默认的文字与图例偏移
            l.setYOffset(80.0f);
            l.setXOffset(0f);
        } else {
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            mPieChart.setExtraOffsets(20f, 20f, 180f, 20.f);
            l.setYOffset(20f);
            //默认的文字与图例偏移
            l.setXOffset(60.0f);
            l.setFormSize(12f);
            l.setTextSize(12f);
            l.setWordWrapEnabled(true);
        }
        l.setTextColor(getResources().getColor(R.color.text_secondary));


        // Slice values are not drawn. The marker set below is what displays a tapped slice.
        pieData.setDrawValues(false);

        mPieChart.setData(pieData);

        //点击饼状图图报
        mPieChart.setMarker(new CustomMarkerView(this, R.layout.marker_view));
        mPieChart.invalidate();
        mPieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * 设置饼状图及其标题的显示状态
     *
     * @param visibility
     */
    private void setPieVisibility(int visibility) {
        mPieChart.setVisibility(visibility);
        mPieLabelName.setVisibility(visibility);
    }

    /**
     * 设置Listener
     *
     * @param chart
     */
    private void setupChartListeners(Chart chart) {
        // A single tap sets singleTapped and the end of a gesture clears it; the other gestures
        // leave it unchanged.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                singleTapped = false;
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                singleTapped = true;
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only a single tap in portrait acts, so selections made in landscape or by other
                // gestures open nothing. The entry's data text up to its first ':' becomes the
                // item name ("Sales:12" gives "Sales"). The employee list opens only for entries
                // whose y is above 0.
                if (!landscape && singleTapped) {
                    String desc = e.getData().toString();
                    String searchName = statisticsData.getName();
                    String itemName = null;
                    if (!TextUtils.isEmpty(desc)) {
                        String[] detailSplit = desc.split(":");
                        itemName = detailSplit[0];
                    }
                    if (e.getY() > 0) {
                        SituationsEmployeeListActivity.startThis(context, searchName,
                                statisticsData.getSearchSey(), itemName, desc, listEntity.getDepId());
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 获取平均成本图表数据
     */
    private void loadSalaryYear() {
        // The request is asynchronous. onSuccess stores the JSON and then draws the salary chart;
        // onFailure does nothing, so no salary chart is drawn.
        ApiEHR.getInstance().getSalaryYear(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                statisticsJson = result.getData().getAsJsonObject();
                buildSalaryChart();
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }


    /**
     * Feeds tableItems into the grid. buildTable fills tableItems and tableColumnCount before it
     * attaches this adapter.
     */
    public class StatisticsTableAdapter extends RecyclerView.Adapter<GHolder> {

        @Override
        public GHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GHolder(inflater.inflate(R.layout.item_statistics_table, parent, false));
        }

        @Override
        public int getItemCount() {
            return tableItems.size();
        }

        @Override
        public void onBindViewHolder(GHolder holder, int position) {
            TextView view = holder.mContentText;

            view.setText(tableItems.get(position));
            // Cells in the first on-screen column (position below the column count) and the top
            // cell of every on-screen column (position a multiple of it) get the header colours.
            // With 3 columns, positions 0, 1, 2, 3 and 6 are headers.
            if (position % tableColumnCount == 0 || position < tableColumnCount) {
                view.setBackgroundColor(Color.parseColor("#f0f5f6"));
                view.setTextColor(Color.parseColor("#323232"));
            } else {
                view.setBackgroundResource(R.color.white);
                view.setTextColor(Color.parseColor("#787878"));
            }
        }
    }

    /**
     * Grid Holder
     */
    public class GHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_statistics_table_content)
        public TextView mContentText;

        /**
         * Binds mContentText from the item view through the generated binding class.
         */
        public GHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * 将文字分隔行展示
     *
     * @param charItems  显示的文字
     * @param labelWidth 每段字数
     * @return
     */
    private String wrapLabel(String charItems, int labelWidth) {
        String delimiterStr = "\n";
        String delimiterStr2 = "...";
        // wrapLength is twice the per-line width and is compared with the count from
        // ChartDataBuilder.calculatePlaces. Text whose count does not exceed it is returned
        // unchanged.
        int wrapLength = labelWidth * 2;
        //所有character数量
        int charLength = ChartDataBuilder.calculatePlaces(charItems);
        //超过wrapLength即拆分
        if (charLength > wrapLength) {
            //附加字符数量
            int strLength = charLength % wrapLength;
            //总行数
            int allLine = charLength / wrapLength;
            StringBuilder labelBuilder = new StringBuilder();
            int lineIndex = 0;
            // At most two lines are cut, each ending at the index returned by findWrapIndex, and a
            // newline follows the first line.
            for (int index = 0; index < 2; index++) {
                int delimiter = findWrapIndex(charItems, lineIndex, lineIndex + labelWidth);
                // A cut index beyond the text's length skips that line and leaves lineIndex where
                // it was.
                if (charItems.length() >= delimiter) {
                    if (index == 0) {
                        labelBuilder.append(charItems.substring(lineIndex, delimiter)).append(delimiterStr);
                    }
                    if (index == 1) {
                        labelBuilder.append(charItems.substring(lineIndex, delimiter));
                    }
                    lineIndex = delimiter;//计算过索引+改变索引
                }
            }

            //超过2行时末尾拼接"..."
            if (allLine > 2 || (allLine == 2 && strLength != 0)) {
                // Example with labelWidth 5 (wrapLength 10): a count of 23 gives allLine 2 and
                // remainder 3, so the two lines get "..." appended. A count of 15 gives allLine 1
                // and remainder 5, so the text after the second line is appended instead.
                labelBuilder.append(delimiterStr2);
            } else if (strLength != 0) { //存在附加字符不超过2行 拼接最后位置
                labelBuilder.append(charItems.substring(lineIndex, charItems.length()));
            }

            return labelBuilder.toString();
        }
        return charItems;
    }

    /**
     * 获取当行文字对应字符截取的下标
     *
     * @param charItems  文字
     * @param begin      字符开始下标(即上一行字符截取的结束下标)
     * @param labelWidth 默认的结束下标(开始下标加一行显示的字数)
     * @return 返回结束下标
     */
    private int findWrapIndex(String charItems, int begin, int labelWidth) {
        // labelWidth here is the end index that wrapLabel passes (begin plus the per-line width).
        // If the text is shorter than that end, the end is returned unchanged. Otherwise
        // characters from begin are collected until their calculatePlaces count reaches twice the
        // line width, and that character's index is returned. wrapLabel uses it as an exclusive
        // substring end, so that character starts the next line.
        char[] chars = charItems.toCharArray();
        //下标超出直接返回labelWidth
        if (chars.length < labelWidth) {
            return labelWidth;
        }
        StringBuilder charBuilder = new StringBuilder();
        for (int index = begin; index < chars.length; index++) {
            charBuilder.append(chars[index]);
            // (labelWidth - begin) * 2 is twice the per-line width; for example, begin 5 and end
            // 10 give a target count of 10.
            if (ChartDataBuilder.calculatePlaces(charBuilder.toString()) >= (labelWidth - begin) * 2) {
                return index;
            }
        }
        //下标未截取到 直接返回labelWidth
        return labelWidth;
    }
}
