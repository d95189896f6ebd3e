/*
 * Binds the list screen's view pager, title bar and tab layout by id and clears them on unbind.
 * The activity-only constructor searches the window's decor view, so it must run after
 * setContentView.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.google.android.material.tabs.TabLayout;

public class JobPositionListActivity_ViewBinding implements Unbinder {
  public JobPositionListActivity target;

  @UiThread
  public JobPositionListActivity_ViewBinding(JobPositionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPositionListActivity_ViewBinding(JobPositionListActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.contract_list_content, "field 'mViewPager'", ViewPager.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.contract_list_title, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.contract_list_tab, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPositionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so any later unbind call hits the check
    // above and throws IllegalStateException.
    this.target = null;

    target.mViewPager = null;
    target.mTitleBar = null;
    target.mTabLayout = null;
  }
}
