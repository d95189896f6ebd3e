/*
 * Binds a StatisticsViewHolder to its item view. The constructor finds five required child views
 * by id and assigns them to the holder's fields. unbind clears the same fields, so the views are
 * not held after the holder is released.
 */
package com.dravivex.ehr.ui.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class StatisticsFragment$StatisticsViewHolder_ViewBinding implements Unbinder {
  public StatisticsFragment.StatisticsViewHolder target;

  @UiThread
  public StatisticsFragment$StatisticsViewHolder_ViewBinding(StatisticsFragment.StatisticsViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error reported when a view is missing or has another
    // type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_statistics_text, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_statistics_desc, "field 'tvDesc'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.item_statistics_right, "field 'ivRight'", ImageView.class);
    target.ivComeBe = Utils.findRequiredViewAsType(source, R.id.item_statistics_be_come, "field 'ivComeBe'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment.StatisticsViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivRight = null;
    target.ivComeBe = null;
  }
}
