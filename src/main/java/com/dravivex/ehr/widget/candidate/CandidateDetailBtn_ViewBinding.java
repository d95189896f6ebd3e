/*
 * Looks up the three required child views of a CandidateDetailBtn by id and stores them in its
 * public fields. unbind sets those fields back to null.
 */
package com.dravivex.ehr.widget.candidate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CandidateDetailBtn_ViewBinding implements Unbinder {
  public CandidateDetailBtn target;

  @UiThread
  public CandidateDetailBtn_ViewBinding(CandidateDetailBtn target) {
    // With one argument, the target itself is the view searched for the child ids.
    this(target, target);
  }

  @UiThread
  public CandidateDetailBtn_ViewBinding(CandidateDetailBtn target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.mBtnText = Utils.findRequiredViewAsType(source, R.id.view_candidate_detail_btn_text, "field 'mBtnText'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.view_candidate_detail_btn_more, "field 'mMore'", ImageView.class);
    target.mSplitLine = Utils.findRequiredView(source, R.id.view_candidate_detail_btn_line, "field 'mSplitLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateDetailBtn target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnText = null;
    target.mMore = null;
    target.mSplitLine = null;
  }
}
