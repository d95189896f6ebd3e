/*
 * Connects a line-chart row holder to its chart and label views: the constructor looks both up in
 * the row view and assigns them, and unbind() nulls them and refuses a second call.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.charts.LineChart;

public class StatisticsAdapter$LineViewHolder_ViewBinding implements Unbinder {
	public StatisticsAdapter.LineViewHolder target;

	@UiThread
	public StatisticsAdapter$LineViewHolder_ViewBinding(StatisticsAdapter.LineViewHolder target, View source) {
		this.target = target;

		// A missing id or a view of the wrong class fails here, as soon as the holder is created.
		target.mLineChart = Utils.findRequiredViewAsType(source, R.id.item_statistics_line_chart, "field 'mLineChart'", LineChart.class);
		target.mLineLabel = Utils.findRequiredViewAsType(source, R.id.item_statistics_line_label, "field 'mLineLabel'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StatisticsAdapter.LineViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLineChart = null;
		target.mLineLabel = null;
	}
}
