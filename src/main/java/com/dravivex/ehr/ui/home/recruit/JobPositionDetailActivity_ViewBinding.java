/*
 * Connects the activity's title bar, list and two bottom buttons to their layout views and
 * releases them. The two-argument constructor looks up each id in source and stores the cast view
 * in the activity field. unbind nulls those fields and throws on a second call.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.candidate.CandidateDetailBtn;
import com.dravivex.oldehr.R;

public class JobPositionDetailActivity_ViewBinding implements Unbinder {
  public JobPositionDetailActivity target;

  @UiThread
  public JobPositionDetailActivity_ViewBinding(JobPositionDetailActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPositionDetailActivity_ViewBinding(JobPositionDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.job_position_title, "field 'mTitleBar'", TitleBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.job_position_content, "field 'mContent'", RecyclerView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.job_position_btn_left, "field 'mLeft'", CandidateDetailBtn.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.job_position_btn_right, "field 'mRight'", CandidateDetailBtn.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPositionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mContent = null;
    target.mLeft = null;
    target.mRight = null;
  }
}
