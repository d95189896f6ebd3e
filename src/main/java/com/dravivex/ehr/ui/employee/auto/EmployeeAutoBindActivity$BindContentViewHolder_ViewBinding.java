/*
 * ButterKnife binding that fills the four TextView fields of a BindContentViewHolder from its item
 * view and clears them again on unbind.
 */
package com.dravivex.ehr.ui.employee.auto;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeAutoBindActivity$BindContentViewHolder_ViewBinding implements Unbinder {
  public EmployeeAutoBindActivity.BindContentViewHolder target;

  @UiThread
  public EmployeeAutoBindActivity$BindContentViewHolder_ViewBinding(
      EmployeeAutoBindActivity.BindContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // and the quoted field name goes into that error message.
    target.mHeadName = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_bind_header_name, "field 'mHeadName'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_bind_name, "field 'mName'", TextView.class);
    target.mBindState = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_bind_state, "field 'mBindState'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_bind_date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeAutoBindActivity.BindContentViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadName = null;
    target.mName = null;
    target.mBindState = null;
    target.mDate = null;
  }
}
