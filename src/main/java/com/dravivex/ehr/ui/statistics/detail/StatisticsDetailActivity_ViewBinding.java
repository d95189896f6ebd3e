/*
 * Connects StatisticsDetailActivity's chart, table, navigation and label views to the views under
 * a root, and routes six clickable views to the activity's methods. For each clickable view the
 * constructor finds it, casts it, keeps it in a field here and sets a debounced listener that
 * calls the activity. The other views are only found, cast where typed, and stored in the
 * activity. unbind works once: it nulls every activity field, then removes and drops the six
 * listeners. A second call throws.
 */
package com.dravivex.ehr.ui.statistics.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.charts.BarChart;
import com.ehrold.mikephil.charting.charts.CombinedChart;
import com.ehrold.mikephil.charting.charts.HorizontalBarChart;
import com.ehrold.mikephil.charting.charts.PieChart;

/**
 * Binds StatisticsDetailActivity's @BindView fields and @OnClick methods to the views of its layout.
 */
public class StatisticsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind nulls it, which is how a second unbind is
     * caught.
     */
    public StatisticsDetailActivity target;
    /**
     * The six view fields exist only so unbind can remove the listeners of the clickable views.
     */
    public View viewchangechart;
    public View viewtablechange;
    public View viewprechart;
    public View viewnextchart;
    public View viewnavigationpre;
    public View viewnavigationnext;

    @UiThread
    public StatisticsDetailActivity_ViewBinding(StatisticsDetailActivity target) {
        // Binds against the window's decor view, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsDetailActivity_ViewBinding(final StatisticsDetailActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType finds and casts in one step; a missing id or a view of another
        // type throws with the quoted field name.
        target.mStatisticsLayout = Utils.findRequiredViewAsType(source, R.id.statistics_layout, "field 'mStatisticsLayout'", RelativeLayout.class);
        // The description names both the field and the method, because one view is both stored and
        // clicked.
        view = Utils.findRequiredView(source, R.id.change_chart, "field 'mChangeChart' and method 'onChangeChart'");
        // castView throws if the view is not an ImageView.
        target.mChangeChart = Utils.castView(view, R.id.change_chart, "field 'mChangeChart'", ImageView.class);
        viewchangechart = view;
        // Debounced: further debounced clicks are ignored until a reset posted to the main thread
        // runs, so a double tap calls onChangeChart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeChart();
            }
        });
        // The table switch follows the same find, cast, keep and listen steps as the chart switch.
        view = Utils.findRequiredView(source, R.id.table_change, "field 'mChangeTable' and method 'onChangeTable'");
        target.mChangeTable = Utils.castView(view, R.id.table_change, "field 'mChangeTable'", ImageView.class);
        viewtablechange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeTable();
            }
        });
        // The previous and next chart controls are TextViews, unlike the image switches above.
        view = Utils.findRequiredView(source, R.id.pre_chart, "field 'mPreChart' and method 'onPreChart'");
        target.mPreChart = Utils.castView(view, R.id.pre_chart, "field 'mPreChart'", TextView.class);
        viewprechart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreChart();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_chart, "field 'mNextChart' and method 'onNextChart'");
        target.mNextChart = Utils.castView(view, R.id.next_chart, "field 'mNextChart'", TextView.class);
        viewnextchart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextChart();
            }
        });
        target.mChartLeft = Utils.findRequiredViewAsType(source, R.id.chart_left, "field 'mChartLeft'", TextView.class);
        target.mChartRight = Utils.findRequiredViewAsType(source, R.id.chart_right, "field 'mChartRight'", TextView.class);
        target.mChartLayout = Utils.findRequiredViewAsType(source, R.id.chartLayout, "field 'mChartLayout'", RelativeLayout.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
        // Stored as a plain View with no cast, like the other layouts bound with findRequiredView.
        target.mNoDataLayout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
        target.mNoDataName = Utils.findRequiredViewAsType(source, R.id.no_data_name, "field 'mNoDataName'", TextView.class);
        // Portrait and landscape navigation bars are both bound; both exist in the layout at once,
        // or the lookup throws.
        target.mNavigation = Utils.findRequiredView(source, R.id.navigation_bar, "field 'mNavigation'");
        target.mLandscapeNavigation = Utils.findRequiredView(source, R.id.landscape_navigation, "field 'mLandscapeNavigation'");
        // The landscape previous and next arrows are the only clickable views among the navigation
        // ones.
        view = Utils.findRequiredView(source, R.id.navigation_pre, "field 'mLandscapeNavigationPre' and method 'onLandscapePre'");
        target.mLandscapeNavigationPre = Utils.castView(view, R.id.navigation_pre, "field 'mLandscapeNavigationPre'", ImageView.class);
        viewnavigationpre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLandscapePre();
            }
        });
        view = Utils.findRequiredView(source, R.id.navigation_next, "field 'mLandscapeNavigationNext' and method 'onLandscapeNext'");
        target.mLandscapeNavigationNext = Utils.castView(view, R.id.navigation_next, "field 'mLandscapeNavigationNext'", ImageView.class);
        viewnavigationnext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLandscapeNext();
            }
        });
        // The landscape position text is bound but takes no clicks.
        target.mLandscapeNavigationNum = Utils.findRequiredViewAsType(source, R.id.navigation_num, "field 'mLandscapeNavigationNum'", TextView.class);
        // Three chart types are bound side by side; each id must hold a view of the named chart
        // class or a subclass of it.
        target.mVerticalBarChart = Utils.findRequiredViewAsType(source, R.id.vertical_bar_chart, "field 'mVerticalBarChart'", BarChart.class);
        target.mVerticalBarRight = Utils.findRequiredViewAsType(source, R.id.vertical_bar_right, "field 'mVerticalBarRight'", TextView.class);
        target.mHorizontalBarChart = Utils.findRequiredViewAsType(source, R.id.horizontal_bar_chart, "field 'mHorizontalBarChart'", HorizontalBarChart.class);
        // The bar layout is kept as a plain View, without the cast used for the charts inside it.
        target.mBarLayout = Utils.findRequiredView(source, R.id.bar_layout, "field 'mBarLayout'");
        target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", CombinedChart.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTableLayout = Utils.findRequiredView(source, R.id.table_layout, "field 'mTableLayout'");
        target.mTableName = Utils.findRequiredViewAsType(source, R.id.table_name, "field 'mTableName'", TextView.class);
        // The list behind the table view; the activity fills it, as nothing here sets an adapter.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The field is bound under the name mScrollVew as the activity declares it.
        target.mScrollVew = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollVew'");
        target.mBarLabelName = Utils.findRequiredViewAsType(source, R.id.bar_label_name, "field 'mBarLabelName'", TextView.class);
        target.mPieLabelName = Utils.findRequiredViewAsType(source, R.id.pie_label_name, "field 'mPieLabelName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsDetailActivity target = this.target;
        // Unbinding twice fails here rather than clearing an activity that was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so this binding holds no reference to the activity for the rest of the
        // method.
        this.target = null;
        // Nulling each field lets the activity drop its references to the views once unbound.
        target.mStatisticsLayout = null;
        target.mChangeChart = null;
        target.mChangeTable = null;
        target.mPreChart = null;
        target.mNextChart = null;
        target.mChartLeft = null;
        target.mChartRight = null;
        target.mChartLayout = null;
        target.mPieChart = null;
        target.mNoDataLayout = null;
        target.mNoDataName = null;
        target.mNavigation = null;
        target.mLandscapeNavigation = null;
        target.mLandscapeNavigationPre = null;
        target.mLandscapeNavigationNext = null;
        target.mLandscapeNavigationNum = null;
        target.mVerticalBarChart = null;
        target.mVerticalBarRight = null;
        target.mHorizontalBarChart = null;
        target.mBarLayout = null;
        target.mChart = null;
        target.mTitleBar = null;
        target.mTableLayout = null;
        target.mTableName = null;
        target.mRecyclerView = null;
        target.mScrollVew = null;
        target.mBarLabelName = null;
        target.mPieLabelName = null;
        // Each listener captures the activity; removing it keeps the views from holding the
        // activity after unbind.
        viewchangechart.setOnClickListener(null);
        viewchangechart = null;
        viewtablechange.setOnClickListener(null);
        viewtablechange = null;
        viewprechart.setOnClickListener(null);
        viewprechart = null;
        viewnextchart.setOnClickListener(null);
        viewnextchart = null;
        viewnavigationpre.setOnClickListener(null);
        viewnavigationpre = null;
        viewnavigationnext.setOnClickListener(null);
        viewnavigationnext = null;
    }
}
