/*
 * Copies the three views of one hidden-card row onto a HideViewHolder's fields, looking each up by
 * id under the row view. Utils.findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and its message names the field.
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

public class HomeCardSettingActivity$HideViewHolder_ViewBinding implements Unbinder {
  public HomeCardSettingActivity.HideViewHolder target;

  @UiThread
  public HomeCardSettingActivity$HideViewHolder_ViewBinding(HomeCardSettingActivity.HideViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.brbAdd = Utils.findRequiredViewAsType(source, R.id.brb_add, "field 'brbAdd'", BorderRadiusButton.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCardSettingActivity.HideViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.tvTitle = null;
    target.brbAdd = null;
    target.ivThumb = null;
  }
}
