/*
 * Binds the content and date text views of one operation-record row to its holder, and nulls them
 * on unbind so the holder drops those views.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeManageOperationActivity$OperationViewHolder_ViewBinding implements Unbinder {
  public EmployeeManageOperationActivity.OperationViewHolder target;

  @UiThread
  public EmployeeManageOperationActivity$OperationViewHolder_ViewBinding(
      EmployeeManageOperationActivity.OperationViewHolder target, View source) {
    this.target = target;

    // Both lookups are required and typed: a missing id or a view that is not a TextView throws
    // during construction.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_operation_record_content, "field 'mContent'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_operation_record_date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManageOperationActivity.OperationViewHolder target = this.target;
    // A second unbind throws because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mDate = null;
  }
}
