/*
 * Connects a combined-chart row holder to its label and chart views, which the constructor finds
 * in the row view and stores on the holder. unbind() reverses this and can run only once per
 * binding.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.charts.CombinedChart;

public class StatisticsAdapter$CombinedViewHolder_ViewBinding implements Unbinder {
	public StatisticsAdapter.CombinedViewHolder target;

	@UiThread
	public StatisticsAdapter$CombinedViewHolder_ViewBinding(StatisticsAdapter.CombinedViewHolder target, View source) {
		this.target = target;

		target.mCombineLabel = Utils.findRequiredViewAsType(source, R.id.item_statistics_combine_label, "field 'mCombineLabel'", TextView.class);
		target.mCombinedChart = Utils.findRequiredViewAsType(source, R.id.item_statistics_combine_chart, "field 'mCombinedChart'", CombinedChart.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StatisticsAdapter.CombinedViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the holder fields means a repeated unbind() stops at the null
		// check above instead of touching the holder again.
		this.target = null;

		target.mCombineLabel = null;
		target.mCombinedChart = null;
	}
}
