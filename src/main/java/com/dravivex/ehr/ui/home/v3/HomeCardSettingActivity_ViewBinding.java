/*
 * Copies the tips text, both RecyclerViews and the hidden-list header onto the activity's fields.
 * The one-argument constructor searches from the window's decor view, so the content layout must
 * already be set. Each view is required and must have the stated type. Once unbind has run, the
 * fields are null and the activity must not touch them.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class HomeCardSettingActivity_ViewBinding implements Unbinder {
  public HomeCardSettingActivity target;

  @UiThread
  public HomeCardSettingActivity_ViewBinding(HomeCardSettingActivity target) {
    // Uses the whole window as the search root, so any view id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCardSettingActivity_ViewBinding(HomeCardSettingActivity target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rcvSelect = Utils.findRequiredViewAsType(source, R.id.rcv_select, "field 'rcvSelect'", RecyclerView.class);
    target.tvHideHeader = Utils.findRequiredViewAsType(source, R.id.tv_hide_header, "field 'tvHideHeader'", TextView.class);
    target.rcvHide = Utils.findRequiredViewAsType(source, R.id.rcv_hide, "field 'rcvHide'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCardSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.rcvSelect = null;
    target.tvHideHeader = null;
    target.rcvHide = null;
  }
}
