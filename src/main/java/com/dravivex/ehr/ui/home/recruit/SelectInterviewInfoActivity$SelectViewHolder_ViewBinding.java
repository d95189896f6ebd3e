/*
 * Binds the six views of one interview-info list row into a SelectViewHolder and clears them again
 * in unbind(), which throws on a second call.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class SelectInterviewInfoActivity$SelectViewHolder_ViewBinding implements Unbinder {
  public SelectInterviewInfoActivity.SelectViewHolder target;

  @UiThread
  public SelectInterviewInfoActivity$SelectViewHolder_ViewBinding(
      SelectInterviewInfoActivity.SelectViewHolder target, View source) {
    // There is no decor-view overload here because a holder is always bound against its own item
    // view.
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_interview_info_name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.item_interview_mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_interview_address, "field 'address'", TextView.class);
    // edit and line are bound as plain Views since only their visibility and click handling are
    // used.
    target.edit = Utils.findRequiredView(source, R.id.item_interview_edit, "field 'edit'");
    target.check = Utils.findRequiredViewAsType(source, R.id.item_interview_info_check, "field 'check'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.item_interview_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInterviewInfoActivity.SelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() call throw.
    this.target = null;

    target.name = null;
    target.mobile = null;
    target.address = null;
    target.edit = null;
    target.check = null;
    target.line = null;
  }
}
