/*
 * Binds the three views of a TransferViewHolder. The constructor looks up the icon, title and
 * content IDs in the source view and stores them in mIcon, mTitle and mContent;
 * findRequiredViewAsType throws if any view is missing or has the wrong type. unbind() nulls the
 * three fields and the target reference.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeDetailActivity$TransferViewHolder_ViewBinding implements Unbinder {
  public EmployeeDetailActivity.TransferViewHolder target;

  @UiThread
  public EmployeeDetailActivity$TransferViewHolder_ViewBinding(
      EmployeeDetailActivity.TransferViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_employee_detail_transfer_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_employee_detail_transfer_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_detail_transfer_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailActivity.TransferViewHolder target = this.target;
    // Calling unbind again after the target has been cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
