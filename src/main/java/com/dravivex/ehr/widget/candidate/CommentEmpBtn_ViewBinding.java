/*
 * Looks up a CommentEmpBtn's name text and its info and add layouts by id and stores them in its
 * public fields. unbind sets them back to null and can run only once.
 */
package com.dravivex.ehr.widget.candidate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CommentEmpBtn_ViewBinding implements Unbinder {
  public CommentEmpBtn target;

  @UiThread
  public CommentEmpBtn_ViewBinding(CommentEmpBtn target) {
    // With one argument, the target view itself is the source searched for the ids.
    this(target, target);
  }

  @UiThread
  public CommentEmpBtn_ViewBinding(CommentEmpBtn target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.view_comment_emp_btn_name, "field 'mName'", TextView.class);
    // Both layouts are bound as plain Views with no class check, matching their field types.
    target.mInfoLayout = Utils.findRequiredView(source, R.id.view_comment_emp_btn_info, "field 'mInfoLayout'");
    target.mAddLayout = Utils.findRequiredView(source, R.id.view_comment_emp_btn_add_layotu, "field 'mAddLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentEmpBtn target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mInfoLayout = null;
    target.mAddLayout = null;
  }
}
