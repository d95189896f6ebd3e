/*
 * Binds the activity's title bar to its field and clears it again on unbind.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class EmployeeManageFormalRecordActivity_ViewBinding implements Unbinder {
  public EmployeeManageFormalRecordActivity target;

  @UiThread
  public EmployeeManageFormalRecordActivity_ViewBinding(
      EmployeeManageFormalRecordActivity target) {
    // With no root given, the lookup searches the whole window through its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManageFormalRecordActivity_ViewBinding(EmployeeManageFormalRecordActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.employee_manage_formal_record_title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManageFormalRecordActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
