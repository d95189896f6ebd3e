/*
 * Connects an OperationViewHolder to the content and date TextViews inside its row view, and
 * detaches them again. The constructor looks each view up by id in the given source and fails if
 * one is missing or of the wrong type. unbind clears both fields and throws if called a second
 * time.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CandidateOperationActivity$OperationViewHolder_ViewBinding implements Unbinder {
  private CandidateOperationActivity.OperationViewHolder target;

  @UiThread
  public CandidateOperationActivity$OperationViewHolder_ViewBinding(CandidateOperationActivity.OperationViewHolder target,
      View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_operation_record_content, "field 'mContent'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.item_employee_manage_operation_record_date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateOperationActivity.OperationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any repeated unbind call fails the
    // check above.
    this.target = null;

    target.mContent = null;
    target.mDate = null;
  }
}
