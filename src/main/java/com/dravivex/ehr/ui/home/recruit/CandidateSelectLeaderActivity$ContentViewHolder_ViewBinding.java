/*
 * Attaches the checkbox and name TextView of a leader-selection row to a ContentViewHolder, and
 * detaches them again. The constructor finds both views by id in the row view and requires each to
 * exist with the right type. unbind clears both fields and throws if it runs a second time.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CandidateSelectLeaderActivity$ContentViewHolder_ViewBinding implements Unbinder {
  private CandidateSelectLeaderActivity.ContentViewHolder target;

  @UiThread
  public CandidateSelectLeaderActivity$ContentViewHolder_ViewBinding(CandidateSelectLeaderActivity.ContentViewHolder target,
      View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.item_select_check_box, "field 'mCheckBox'", CheckBox.class);
    target.mDepName = Utils.findRequiredViewAsType(source, R.id.item_select_check_content, "field 'mDepName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateSelectLeaderActivity.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so the check above catches repeated unbind calls.
    this.target = null;

    target.mCheckBox = null;
    target.mDepName = null;
  }
}
