/*
 * Finds the card view of a test card row and assigns it to the holder, then clears that field on
 * unbind; a second unbind throws because the target is cleared first.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class TestActivity$TestViewHolder_ViewBinding implements Unbinder {
  public TestActivity.TestViewHolder target;

  @UiThread
  public TestActivity$TestViewHolder_ViewBinding(TestActivity.TestViewHolder target, View source) {
    this.target = target;

    // Fails if the row layout lacks this id or the view there is not a HomeWrapCardView.
    target.wrapCardView = Utils.findRequiredViewAsType(source, R.id.item_home_card, "field 'wrapCardView'", HomeWrapCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity.TestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapCardView = null;
  }
}
