/*
 * Connects CAUnderwayActivity's annotated view fields and its two click handlers to the views in
 * its layout, and undoes that on unbind. The one-argument constructor uses the window's decor view
 * as the search root. Each lookup is required, so a missing id or wrong view type fails while
 * binding. unbind clears every field and listener, and refuses to run twice.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CAUnderwayActivity_ViewBinding implements Unbinder {
  public CAUnderwayActivity target;

  public View toInviteView;
  public View cancelView;

  @UiThread
  public CAUnderwayActivity_ViewBinding(CAUnderwayActivity target) {
    // The decor view holds the whole content layout, so every id below can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CAUnderwayActivity_ViewBinding(final CAUnderwayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted name appears in that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mPermission = Utils.findRequiredViewAsType(source, R.id.company_account_setting_permission,
        "field 'mPermission'", CADescView.class);
    target.mDepartment = Utils.findRequiredViewAsType(source, R.id.company_account_setting_department,
        "field 'mDepartment'", CADescView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_invite, "method 'toInvite'");
    // The view is kept so unbind can remove its listener later.
    toInviteView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap does not send two invitations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'inviteCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CAUnderwayActivity target = this.target;
    // A second unbind call fails here, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvAccount = null;
    target.tvTime = null;
    target.mPermission = null;
    target.mDepartment = null;

    toInviteView.setOnClickListener(null);
    toInviteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
