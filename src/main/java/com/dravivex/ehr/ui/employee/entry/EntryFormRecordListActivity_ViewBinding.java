/*
 * Binds the title bar, pager and tab layout of the record list activity to its fields, and clears
 * them in unbind. The one-argument constructor searches the window's decor view.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;
import com.dravivex.ehr.widget.TitleBar;

public class EntryFormRecordListActivity_ViewBinding implements Unbinder {
  private EntryFormRecordListActivity target;

  public EntryFormRecordListActivity_ViewBinding(EntryFormRecordListActivity target) {
    // Lookups start from the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EntryFormRecordListActivity_ViewBinding(EntryFormRecordListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleBar'", TitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    EntryFormRecordListActivity target = this.target;
    // A second unbind call throws because the stored activity was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
