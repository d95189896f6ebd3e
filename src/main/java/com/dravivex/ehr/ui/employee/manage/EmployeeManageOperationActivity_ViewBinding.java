/*
 * Binds the operation-record screen's title bar to its field and clears it on unbind.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class EmployeeManageOperationActivity_ViewBinding implements Unbinder {
  public EmployeeManageOperationActivity target;

  @UiThread
  public EmployeeManageOperationActivity_ViewBinding(EmployeeManageOperationActivity target) {
    // Uses the window decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManageOperationActivity_ViewBinding(EmployeeManageOperationActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.employee_manage_operation_record_title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManageOperationActivity target = this.target;
    // Throws if the bindings were already released; nulling target makes each binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
