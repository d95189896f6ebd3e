/*
 * Connects a CADescView to the four TextViews of its inflated layout, looking each up by id and
 * casting it, and fails if one is missing or of another type. unbind clears those fields and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CADescView_ViewBinding implements Unbinder {
  public CADescView target;

  @UiThread
  public CADescView_ViewBinding(CADescView target) {
    // The view itself is the search root because its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public CADescView_ViewBinding(CADescView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_company_account_setting_click_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.item_company_account_setting_click_sub_title, "field 'mSubTitle'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.item_company_account_setting_click_right, "field 'mRight'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.item_company_account_setting_click_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CADescView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
    target.mRight = null;
    target.mDesc = null;
  }
}
