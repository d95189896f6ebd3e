/*
 * Attaches DetailUnderwayActivity's text view fields to views found in a layout tree and sends
 * clicks on the invite and cancel views to the activity's toInvite and inviteCancel methods. The
 * constructor does every lookup at once, and unbind undoes it by nulling the fields and detaching
 * both listeners. unbind works once per binding, and a second call throws.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;

public class DetailUnderwayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then treats a null here as a binding already spent.
   */
  private DetailUnderwayActivity target;

  /**
   * Kept only so unbind can remove the click listener, and the cancel view below serves the same
   * purpose.
   */
  private View toInviteView;

  private View cancelView;

  public DetailUnderwayActivity_ViewBinding(DetailUnderwayActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DetailUnderwayActivity_ViewBinding(final DetailUnderwayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the tree or the
    // view is not a TextView.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    // One lookup feeds both the field and the click handler, so unbind later detaches the same
    // view the field points to.
    view = Utils.findRequiredView(source, R.id.tv_to_invite, "field 'tvToInvite' and method 'toInvite'");
    target.tvToInvite = Utils.castView(view, R.id.tv_to_invite, "field 'tvToInvite'", TextView.class);
    toInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'inviteCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DetailUnderwayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvAccount = null;
    target.tvTime = null;
    target.tvPermission = null;
    target.tvScope = null;
    target.tvToInvite = null;
    target.tvCancel = null;

    // Removing the listeners drops the anonymous handlers that still reference the activity.
    toInviteView.setOnClickListener(null);
    toInviteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
