/*
 * Binds the three text views of a job position head row into a
 * JobPositionDetailActivity.HeadViewHolder and releases them again. The constructor looks up each
 * id in the given source view and stores the cast view in the holder's field. unbind drops the
 * holder reference and nulls those fields.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class JobPositionDetailActivity$HeadViewHolder_ViewBinding implements Unbinder {
  public JobPositionDetailActivity.HeadViewHolder target;

  @UiThread
  public JobPositionDetailActivity$HeadViewHolder_ViewBinding(JobPositionDetailActivity.HeadViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.item_job_position_name, "field 'mName'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.item_job_position_state, "field 'mState'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.item_job_position_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPositionDetailActivity.HeadViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mState = null;
    target.mDesc = null;
  }
}
