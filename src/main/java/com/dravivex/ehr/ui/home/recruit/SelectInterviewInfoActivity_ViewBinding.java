/*
 * Binds the title bar of SelectInterviewInfoActivity under the decor view or a given root and
 * clears it on unbind(), which throws on a second call. The list view is looked up separately in
 * onCreate.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class SelectInterviewInfoActivity_ViewBinding implements Unbinder {
  public SelectInterviewInfoActivity target;

  @UiThread
  public SelectInterviewInfoActivity_ViewBinding(SelectInterviewInfoActivity target) {
    // Because the root is the decor view, the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInterviewInfoActivity_ViewBinding(SelectInterviewInfoActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.select_interview_info_title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInterviewInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
