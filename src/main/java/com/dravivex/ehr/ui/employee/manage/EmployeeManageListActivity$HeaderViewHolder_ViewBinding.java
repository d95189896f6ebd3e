/*
 * Connects a header row's PartBarView to its holder and later releases it: the constructor looks
 * up the required view with id pbv inside the row's root view and stores it on the holder, and
 * unbind clears that field again.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.ui.home.PartBarView;
import com.dravivex.oldehr.R;

public class EmployeeManageListActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  public EmployeeManageListActivity.HeaderViewHolder target;

  @UiThread
  public EmployeeManageListActivity$HeaderViewHolder_ViewBinding(
      EmployeeManageListActivity.HeaderViewHolder target, View source) {
    this.target = target;

    target.partBarView = Utils.findRequiredViewAsType(source, R.id.pbv, "field 'partBarView'", PartBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManageListActivity.HeaderViewHolder target = this.target;
    // target is cleared before the field is released, so a second unbind finds null here and
    // throws; each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partBarView = null;
  }
}
