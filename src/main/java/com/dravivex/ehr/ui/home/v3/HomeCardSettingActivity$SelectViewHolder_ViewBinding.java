/*
 * Copies the icon, title and hide button of one selected-card row onto a SelectViewHolder's
 * fields, looking each up by id under the row view. Utils.findRequiredViewAsType throws when an id
 * is missing or the view has the wrong type.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.oldehr.R;

public class HomeCardSettingActivity$SelectViewHolder_ViewBinding implements Unbinder {
  public HomeCardSettingActivity.SelectViewHolder target;

  @UiThread
  public HomeCardSettingActivity$SelectViewHolder_ViewBinding(HomeCardSettingActivity.SelectViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.brbHide = Utils.findRequiredViewAsType(source, R.id.brb_hide, "field 'brbHide'", BorderRadiusButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCardSettingActivity.SelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call fails with IllegalStateException, so each binding
    // can be undone exactly once.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.brbHide = null;
  }
}
