/*
 * Links the header holder's single count field to the tv_header_tips view and clears that link on
 * unbind. The constructor fails if the view is missing or is not a TextView, and a second unbind
 * call throws because target is already null.
 */
package com.dravivex.ehr.ui.home.browserlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class WeChatNotBindListActivity$MHViewHolder_ViewBinding implements Unbinder {
  public WeChatNotBindListActivity.MHViewHolder target;

  @UiThread
  public WeChatNotBindListActivity$MHViewHolder_ViewBinding(WeChatNotBindListActivity.MHViewHolder target,
      View source) {
    this.target = target;

    target.tvNotbindCount = Utils.findRequiredViewAsType(source, R.id.tv_header_tips, "field 'tvNotbindCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatNotBindListActivity.MHViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotbindCount = null;
  }
}
