/*
 * Attaches the two TextViews of a roster count row to the holder's fields when ButterKnife binds
 * it, and detaches them on unbind, so the holder's text views are usable only between those two
 * calls.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class StaffRosterAdapter$LabelCountViewHolder_ViewBinding implements Unbinder {
  public StaffRosterAdapter.LabelCountViewHolder target;

  @UiThread
  public StaffRosterAdapter$LabelCountViewHolder_ViewBinding(
      StaffRosterAdapter.LabelCountViewHolder target, View source) {
    this.target = target;

    target.labelCount = Utils.findRequiredViewAsType(source, R.id.item_employee_label_count_item_count, "field 'labelCount'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.item_employee_label_count_item_label, "field 'labelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffRosterAdapter.LabelCountViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelCount = null;
    target.labelName = null;
  }
}
