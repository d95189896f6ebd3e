/*
 * Binds the two views of a NoDataRetry holder. The constructor looks up text_hint and img_no_data
 * in the source view and stores them in mContent and mImage; findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind() clears both fields and the target.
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

public class EmployeeDetailActivity$NoDataRetry_ViewBinding implements Unbinder {
  public EmployeeDetailActivity.NoDataRetry target;

  @UiThread
  public EmployeeDetailActivity$NoDataRetry_ViewBinding(EmployeeDetailActivity.NoDataRetry target,
      View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mContent'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailActivity.NoDataRetry target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mImage = null;
  }
}
