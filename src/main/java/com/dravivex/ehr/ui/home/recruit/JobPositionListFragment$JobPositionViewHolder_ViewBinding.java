/*
 * Binds and releases the three text views of one job-position row. The constructor finds each
 * required TextView by id in the row root and assigns it to the holder's name, content and status
 * fields, and unbind nulls them. Unbind can run only once, because it clears target and a second
 * call throws IllegalStateException.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class JobPositionListFragment$JobPositionViewHolder_ViewBinding implements Unbinder {
  public JobPositionListFragment.JobPositionViewHolder target;

  @UiThread
  public JobPositionListFragment$JobPositionViewHolder_ViewBinding(
      JobPositionListFragment.JobPositionViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.item_job_position_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_job_position_content, "field 'mContent'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.item_job_position_state, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPositionListFragment.JobPositionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mContent = null;
    target.mStatus = null;
  }
}
