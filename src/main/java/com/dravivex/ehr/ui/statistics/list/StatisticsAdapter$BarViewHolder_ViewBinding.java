/*
 * Connects a bar-chart row holder to its views: the constructor finds the chart and the label
 * inside the row view and stores them on the holder, and unbind() clears them again, throwing if
 * it is called a second time.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.charts.BarChart;

public class StatisticsAdapter$BarViewHolder_ViewBinding implements Unbinder {
	public StatisticsAdapter.BarViewHolder target;

	@UiThread
	public StatisticsAdapter$BarViewHolder_ViewBinding(StatisticsAdapter.BarViewHolder target, View source) {
		this.target = target;

		// The quoted field name only appears in the error raised when the id is missing or the
		// view has another type.
		target.mBarChart = Utils.findRequiredViewAsType(source, R.id.item_statistics_bar_chart, "field 'mBarChart'", BarChart.class);
		target.mLabelText = Utils.findRequiredViewAsType(source, R.id.item_statistics_bar_label, "field 'mLabelText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StatisticsAdapter.BarViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBarChart = null;
		target.mLabelText = null;
	}
}
