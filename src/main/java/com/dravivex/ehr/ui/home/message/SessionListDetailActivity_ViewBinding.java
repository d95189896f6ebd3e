/*
 * Connects a SessionListDetailActivity to its title bar and company-name views, and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given view, stores the activity and fills both fields. unbind
 * nulls both fields and then the target, so a second call throws.
 */
package com.dravivex.ehr.ui.home.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class SessionListDetailActivity_ViewBinding implements Unbinder {
  public SessionListDetailActivity target;

  @UiThread
  public SessionListDetailActivity_ViewBinding(SessionListDetailActivity target) {
    // The decor view is the root of the whole window, so both ids are found wherever they sit in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionListDetailActivity_ViewBinding(SessionListDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.session_detail_title, "field 'mTitleBar'", TitleBar.class);
    // Throws if either id is missing or its view is not of the given class.
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.session_detail_company, "field 'mCompanyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mCompanyName = null;

    this.target = null;
  }
}
