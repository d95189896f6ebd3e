/*
 * Connects a pie-chart row holder to its chart and label views, assigning both from the row view
 * in the constructor. unbind() nulls them again and throws if the binding was already cleared.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.charts.PieChart;

public class StatisticsAdapter$PieViewHolder_ViewBinding implements Unbinder {
	public StatisticsAdapter.PieViewHolder target;

	@UiThread
	public StatisticsAdapter$PieViewHolder_ViewBinding(StatisticsAdapter.PieViewHolder target, View source) {
		this.target = target;

		target.mPieChart = Utils.findRequiredViewAsType(source, R.id.item_statistics_pie_chart, "field 'mPieChart'", PieChart.class);
		target.mPieLabel = Utils.findRequiredViewAsType(source, R.id.item_statistics_pie_label, "field 'mPieLabel'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StatisticsAdapter.PieViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first means a second unbind() call fails at the null check.
		this.target = null;

		target.mPieChart = null;
		target.mPieLabel = null;
	}
}
