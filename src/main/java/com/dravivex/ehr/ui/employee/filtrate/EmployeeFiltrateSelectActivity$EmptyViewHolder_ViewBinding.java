/*
 * Connects the empty-state row's image, content text and title text to the holder's fields. Each
 * view is looked up by id in the inflated row and cast to its field's type, and a missing id
 * throws at construction. unbind nulls the fields and may run only once.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeFiltrateSelectActivity$EmptyViewHolder_ViewBinding implements Unbinder {
  private EmployeeFiltrateSelectActivity.EmptyViewHolder target;

  @UiThread
  public EmployeeFiltrateSelectActivity$EmptyViewHolder_ViewBinding(
      EmployeeFiltrateSelectActivity.EmptyViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mImageView'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'mContent'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeFiltrateSelectActivity.EmptyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mContent = null;
    target.mTitle = null;
  }
}
