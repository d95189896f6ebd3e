/*
 * Binds each view field of a DepartmentSettingActivity to its view in the layout, and clears those
 * fields again on unbind. The constructor looks up every view by id under a root view and assigns
 * it to the matching field on the target. unbind() drops the target reference and nulls the same
 * fields, and it may run only once per binding.
 */
package com.dravivex.ehr.ui.employee.department;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

/**
 * Holds the activity whose fields it fills; unbind() sets it to null, which also marks the binding
 * as spent.
 */
public class DepartmentSettingActivity_ViewBinding implements Unbinder {
  public DepartmentSettingActivity target;

  @UiThread
  public DepartmentSettingActivity_ViewBinding(DepartmentSettingActivity target) {
    // With no root view given, it searches the whole activity window through its decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentSettingActivity_ViewBinding(DepartmentSettingActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an exception if the id is missing or the view
    // has another type. The quoted field name is used in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mDepName = Utils.findRequiredViewAsType(source, R.id.dep_name, "field 'mDepName'", EmployeeAddItem.class);
    target.mDepType = Utils.findRequiredViewAsType(source, R.id.dep_type, "field 'mDepType'", EmployeeAddItem.class);
    target.mDepSup = Utils.findRequiredViewAsType(source, R.id.dep_sup, "field 'mDepSup'", EmployeeAddItem .class);
    target.mDepLeader = Utils.findRequiredViewAsType(source, R.id.dep_leader, "field 'mDepLeader'", EmployeeAddItem .class);
    target.mDepSimpleName = Utils.findRequiredViewAsType(source, R.id.dep_simple_name, "field 'mDepSimpleName'", EmployeeAddItem.class);
    target.mDepCode = Utils.findRequiredViewAsType(source, R.id.dep_code, "field 'mDepCode'", EmployeeAddItem .class);
    target.mDepDesc = Utils.findRequiredViewAsType(source, R.id.dep_desc, "field 'mDepDesc'", EditText.class);
    // The description layout is kept as a plain View, so no type check is made for it.
    target.mDepDescLayout = Utils.findRequiredView(source, R.id.layout_dep_desc, "field 'mDepDescLayout'");
    target.mDepDeleteBtn = Utils.findRequiredViewAsType(source, R.id.dep_delete_btn, "field 'mDepDeleteBtn'", TextView.class);
    target.mIsVirtual = Utils.findRequiredViewAsType(source, R.id.dep_is_virtual, "field 'mIsVirtual'", EmployeeAddItem.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.dep_start_date, "field 'mStartDate'", EmployeeAddItem .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentSettingActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing, so double unbinding shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the activity is no longer held
    // even though the fields are reset afterwards.
    this.target = null;

    target.mTitleBar = null;
    target.mDepName = null;
    target.mDepType = null;
    target.mDepSup = null;
    target.mDepLeader = null;
    target.mDepSimpleName = null;
    target.mDepCode = null;
    target.mDepDesc = null;
    target.mDepDescLayout = null;
    target.mDepDeleteBtn = null;
    target.mIsVirtual = null;
    target.mStartDate = null;
  }
}
