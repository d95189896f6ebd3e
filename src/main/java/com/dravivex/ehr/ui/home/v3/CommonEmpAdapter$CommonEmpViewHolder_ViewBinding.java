/*
 * Looks up five required child views of a row by id, casts each to its declared type and stores it
 * in the matching field of the holder; unbind later nulls those fields and drops the holder
 * reference.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CommonEmpAdapter$CommonEmpViewHolder_ViewBinding implements Unbinder {
  public CommonEmpAdapter.CommonEmpViewHolder target;

  @UiThread
  public CommonEmpAdapter$CommonEmpViewHolder_ViewBinding(
      CommonEmpAdapter.CommonEmpViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from source or the
    // view has another type, so the row layout must contain all five ids.
    target.sdvAvatarImg = Utils.findRequiredViewAsType(source, R.id.sdv_avatar_img, "field 'sdvAvatarImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_home_card_recruit_emp_name, "field 'name'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.item_home_card_recruit_emp_job_position, "field 'label'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.item_home_card_recruit_emp_time, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEmpAdapter.CommonEmpViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvAvatarImg = null;
    target.name = null;
    target.label = null;
    target.ivIcon = null;
    target.tips = null;
  }
}
