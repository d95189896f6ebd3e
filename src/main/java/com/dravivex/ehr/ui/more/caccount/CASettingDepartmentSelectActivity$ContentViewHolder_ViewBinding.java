/*
 * Binds and releases the three row views of ContentViewHolder: the constructor looks each one up
 * by id in the row view and stores it on the holder, and unbind clears them again.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CASettingDepartmentSelectActivity$ContentViewHolder_ViewBinding implements Unbinder {
  public CASettingDepartmentSelectActivity.ContentViewHolder target;

  @UiThread
  public CASettingDepartmentSelectActivity$ContentViewHolder_ViewBinding(CASettingDepartmentSelectActivity.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a CheckBox, so a row
    // layout without this view fails as soon as the holder is bound.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.item_ca_set_department_check, "field 'mCheckBox'", CheckBox.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.item_ca_set_department_check_right, "field 'mRightIcon'", TextView.class);
    target.mDepName = Utils.findRequiredViewAsType(source, R.id.item_ca_set_department_name, "field 'mDepName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CASettingDepartmentSelectActivity.ContentViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mRightIcon = null;
    target.mDepName = null;
  }
}
