/*
 * Looks up CandidateOperationActivity's title bar by id, assigns it to mTitleBar, and clears it on
 * unbind. The one-argument constructor searches the activity window's decor view. unbind throws if
 * the bindings were already cleared.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class CandidateOperationActivity_ViewBinding implements Unbinder {
  private CandidateOperationActivity target;

  @UiThread
  public CandidateOperationActivity_ViewBinding(CandidateOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CandidateOperationActivity_ViewBinding(CandidateOperationActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.employee_manage_operation_record_title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateOperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind call fails the null check.
    this.target = null;

    target.mTitleBar = null;
  }
}
