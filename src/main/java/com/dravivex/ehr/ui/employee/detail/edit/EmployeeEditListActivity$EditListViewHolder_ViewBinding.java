/*
 * Finds the single content text view of an edit list row, stores it in
 * EditListViewHolder.mContentText, and nulls it on unbind. A second unbind throws.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeEditListActivity$EditListViewHolder_ViewBinding implements Unbinder {
  public EmployeeEditListActivity.EditListViewHolder target;

  @UiThread
  public EmployeeEditListActivity$EditListViewHolder_ViewBinding(
      EmployeeEditListActivity.EditListViewHolder target, View source) {
    this.target = target;

    // The id must exist in the row layout as a TextView, or construction throws an
    // IllegalStateException naming the field.
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.item_employee_edit_list_content, "field 'mContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeEditListActivity.EditListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentText = null;
  }
}
