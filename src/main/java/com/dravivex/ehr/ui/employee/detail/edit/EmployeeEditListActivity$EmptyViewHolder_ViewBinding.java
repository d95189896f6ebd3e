/*
 * Binds the no-data image and tip text of the edit list's empty-state row into
 * EmployeeEditListActivity.EmptyViewHolder and releases them on unbind.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeEditListActivity$EmptyViewHolder_ViewBinding implements Unbinder {
  public EmployeeEditListActivity.EmptyViewHolder target;

  @UiThread
  public EmployeeEditListActivity$EmptyViewHolder_ViewBinding(
      EmployeeEditListActivity.EmptyViewHolder target, View source) {
    this.target = target;

    // Both ids belong to the no-data layout the list adapter inflates for placeholder rows. If
    // either is missing, construction throws before the holder can be used.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mImageView'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'mTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeEditListActivity.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTip = null;
  }
}
