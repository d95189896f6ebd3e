/*
 * ButterKnife binder for HeadHolder. The constructor finds the group name label in the header row
 * and stores it on the holder, and unbind clears that field and the target, so a second unbind
 * throws.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class DataTypeListActivity$HeadHolder_ViewBinding implements Unbinder {
  public DataTypeListActivity.HeadHolder target;

  @UiThread
  public DataTypeListActivity$HeadHolder_ViewBinding(DataTypeListActivity.HeadHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTypeListActivity.HeadHolder target = this.target;
    // The target is nulled right after this check, which makes the binder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
