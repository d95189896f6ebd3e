/*
 * Binds the eight views of a CandidateDetailHead by id into its public fields: the name, pinyin,
 * state, job, divider, description, label row and video icon. Every lookup is required, so binding
 * fails at once if the inflated layout lacks any of these ids. unbind sets all eight fields back
 * to null and can run only once.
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
import com.google.android.flexbox.FlexboxLayout;

public class CandidateDetailHead_ViewBinding implements Unbinder {
  public CandidateDetailHead target;

  @UiThread
  public CandidateDetailHead_ViewBinding(CandidateDetailHead target) {
    // With one argument, the target view itself is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public CandidateDetailHead_ViewBinding(CandidateDetailHead target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is not of the stated class, and
    // the message names the field.
    target.mNamePy = Utils.findRequiredViewAsType(source, R.id.view_candidate_head_name_py, "field 'mNamePy'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.view_candidate_head_name, "field 'mName'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.view_candidate_head_state, "field 'mState'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.view_candidate_head_job, "field 'mJob'", TextView.class);
    // The divider is bound as a plain View with no class check, which matches its View field type.
    target.mLine = Utils.findRequiredView(source, R.id.view_candidate_head_line, "field 'mLine'");
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.view_candidate_head_desc, "field 'mDesc'", TextView.class);
    target.mLabels = Utils.findRequiredViewAsType(source, R.id.view_candidate_head_label, "field 'mLabels'", FlexboxLayout.class);
    target.mHeadVideo = Utils.findRequiredViewAsType(source, R.id.view_candidate_head_video, "field 'mHeadVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateDetailHead target = this.target;
    // The stored target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNamePy = null;
    target.mName = null;
    target.mState = null;
    target.mJob = null;
    target.mLine = null;
    target.mDesc = null;
    target.mLabels = null;
    target.mHeadVideo = null;
  }
}
