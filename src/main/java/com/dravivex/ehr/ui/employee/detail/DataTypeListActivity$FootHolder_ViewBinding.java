/*
 * ButterKnife binder for FootHolder. The constructor finds the footer label in the row view and
 * stores it on the holder, and unbind clears both that field and this binder's target, so the
 * binder can be unbound only once.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class DataTypeListActivity$FootHolder_ViewBinding implements Unbinder {
  public DataTypeListActivity.FootHolder target;

  @UiThread
  public DataTypeListActivity$FootHolder_ViewBinding(DataTypeListActivity.FootHolder target,
      View source) {
    this.target = target;

    target.tvFootTag = Utils.findRequiredViewAsType(source, R.id.tv_foot_tag, "field 'tvFootTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTypeListActivity.FootHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFootTag = null;
  }
}
