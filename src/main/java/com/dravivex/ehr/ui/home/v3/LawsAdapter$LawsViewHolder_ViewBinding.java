/*
 * Connects a LawsAdapter.LawsViewHolder to its three text views. The constructor looks each one up
 * by id in the row view and stores it in the holder. unbind() then clears those fields and drops
 * its own reference to the holder.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class LawsAdapter$LawsViewHolder_ViewBinding implements Unbinder {
  public LawsAdapter.LawsViewHolder target;

  @UiThread
  public LawsAdapter$LawsViewHolder_ViewBinding(LawsAdapter.LawsViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawsAdapter.LawsViewHolder target = this.target;
    // A second unbind() call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.tvLabel = null;
  }
}
