/*
 * Wires the three TextViews of a CommonCountViewHolder from its item view by id and clears them
 * again in unbind, after which the binding can't be reused.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CommonCountAdapter$CommonCountViewHolder_ViewBinding implements Unbinder {
  public CommonCountAdapter.CommonCountViewHolder target;

  @UiThread
  public CommonCountAdapter$CommonCountViewHolder_ViewBinding(
      CommonCountAdapter.CommonCountViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is absent or of another type.
    target.numText = Utils.findRequiredViewAsType(source, R.id.item_home_card_recruit_num, "field 'numText'", TextView.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.item_home_card_recruit_label, "field 'labelText'", TextView.class);
    target.unitText = Utils.findRequiredViewAsType(source, R.id.item_home_card_recruit_unit, "field 'unitText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCountAdapter.CommonCountViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so the holder's views are no
    // longer reachable from this binding.
    this.target = null;

    target.numText = null;
    target.labelText = null;
    target.unitText = null;
  }
}
