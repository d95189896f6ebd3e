/*
 * Binds the activity's root LinearLayout and TitleBar by id from its window's decor view, failing
 * if either is missing or of the wrong type. unbind nulls both fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class CASetPermissionActivity_ViewBinding implements Unbinder {
  public CASetPermissionActivity target;

  @UiThread
  public CASetPermissionActivity_ViewBinding(CASetPermissionActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CASetPermissionActivity_ViewBinding(CASetPermissionActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.company_account_permission_root, "field 'mLinearLayout'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.company_account_permission_title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CASetPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mLinearLayout = null;
    target.mTitleBar = null;
  }
}
