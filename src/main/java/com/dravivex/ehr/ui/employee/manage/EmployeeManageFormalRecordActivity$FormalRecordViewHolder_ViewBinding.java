/*
 * Binds the seven views of one formal-record list row to the public fields of its holder, and
 * releases them again. The constructor looks up each view under the given row root and stores it
 * on the holder. unbind nulls the same fields so the holder stops keeping those views.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeManageFormalRecordActivity$FormalRecordViewHolder_ViewBinding implements Unbinder {
  public EmployeeManageFormalRecordActivity.FormalRecordViewHolder target;

  @UiThread
  public EmployeeManageFormalRecordActivity$FormalRecordViewHolder_ViewBinding(
      EmployeeManageFormalRecordActivity.FormalRecordViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required: if the row layout lacks the id or the view has another type,
    // construction fails at once, and the quoted field name appears in the message.
    target.mNameImg = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_formal_record_name_img, "field 'mNameImg'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_formal_record_date, "field 'mDate'", TextView.class);
    target.mContentName = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_formal_record_content_name, "field 'mContentName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_formal_record_content, "field 'mContent'", TextView.class);
    // The two containers are stored as plain View because the adapter only switches their
    // visibility.
    target.mDateLayout = Utils.findRequiredView(source, R.id.item_employee_manage_formal_record_date_layout, "field 'mDateLayout'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.item_employee_manage_formal_record_content_layout, "field 'mContentLayout'");
    target.mDep = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_formal_record_dep, "field 'mDep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManageFormalRecordActivity.FormalRecordViewHolder target = this.target;
    // A second call finds target already null, because the next line clears it, so each binding
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameImg = null;
    target.mDate = null;
    target.mContentName = null;
    target.mContent = null;
    target.mDateLayout = null;
    target.mContentLayout = null;
    target.mDep = null;
  }
}
