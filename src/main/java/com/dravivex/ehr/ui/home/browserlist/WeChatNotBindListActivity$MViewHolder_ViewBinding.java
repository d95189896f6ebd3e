/*
 * Ties the four views of an employee row to the holder's fields and releases them on unbind.
 * findRequiredViewAsType checks both that each view exists and that it has the right class, so a
 * changed row layout fails at bind time. unbind clears target before the fields, so any second
 * call finds null and throws.
 */
package com.dravivex.ehr.ui.home.browserlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class WeChatNotBindListActivity$MViewHolder_ViewBinding implements Unbinder {
  public WeChatNotBindListActivity.MViewHolder target;

  @UiThread
  public WeChatNotBindListActivity$MViewHolder_ViewBinding(WeChatNotBindListActivity.MViewHolder target, View source) {
    this.target = target;

    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatNotBindListActivity.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvAvatar = null;
    target.tvName = null;
    target.tvDep = null;
    target.tvJob = null;
  }
}
