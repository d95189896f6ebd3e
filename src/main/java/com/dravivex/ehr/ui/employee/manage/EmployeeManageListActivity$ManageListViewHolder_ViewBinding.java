/*
 * Wires the five views of one list row into a ManageListViewHolder: the constructor looks each one
 * up by id inside the row's root view, checks its type and assigns it to the matching holder
 * field, and unbind later nulls every field so the holder no longer references the row's views.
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

public class EmployeeManageListActivity$ManageListViewHolder_ViewBinding implements Unbinder {
  public EmployeeManageListActivity.ManageListViewHolder target;

  @UiThread
  public EmployeeManageListActivity$ManageListViewHolder_ViewBinding(
      EmployeeManageListActivity.ManageListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the row layout
    // or the view has a different type.
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_name, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_sex, "field 'mSex'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_content, "field 'mContent'", TextView.class);
    target.mGoDoIt = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_do, "field 'mGoDoIt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManageListActivity.ManageListViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImg = null;
    target.mName = null;
    target.mSex = null;
    target.mContent = null;
    target.mGoDoIt = null;
  }
}
