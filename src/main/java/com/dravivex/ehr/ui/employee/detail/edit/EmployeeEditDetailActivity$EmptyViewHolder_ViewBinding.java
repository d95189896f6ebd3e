/*
 * Finds the image and text views of an EmptyViewHolder row on the edit detail screen, stores them
 * in the holder's fields, and clears them again on unbind.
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

public class EmployeeEditDetailActivity$EmptyViewHolder_ViewBinding implements Unbinder {
  public EmployeeEditDetailActivity.EmptyViewHolder target;

  @UiThread
  public EmployeeEditDetailActivity$EmptyViewHolder_ViewBinding(EmployeeEditDetailActivity.EmptyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the row layout or the view has another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeEditDetailActivity.EmptyViewHolder target = this.target;
    // Because target is cleared just below, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNoData = null;
  }
}
