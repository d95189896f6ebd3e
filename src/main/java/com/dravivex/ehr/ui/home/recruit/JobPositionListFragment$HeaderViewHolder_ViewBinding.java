/*
 * Binds and releases the header row's view for the job-position list. The constructor finds the
 * required view with id pbv in the row root and stores it in the holder's partBarView field, and
 * unbind clears that field again.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.ui.home.PartBarView;
import com.dravivex.oldehr.R;

public class JobPositionListFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  public JobPositionListFragment.HeaderViewHolder target;

  @UiThread
  public JobPositionListFragment$HeaderViewHolder_ViewBinding(
      JobPositionListFragment.HeaderViewHolder target, View source) {
    this.target = target;

    target.partBarView = Utils.findRequiredViewAsType(source, R.id.pbv, "field 'partBarView'", PartBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPositionListFragment.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partBarView = null;
  }
}
