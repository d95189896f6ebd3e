/*
 * Binds the three view fields of ArchiveExamineListActivity by id from a root view, failing if a
 * view is missing or of the wrong type; unbind clears those fields and the stored target.
 */
package com.dravivex.ehr.ui.home.browserlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.google.android.material.tabs.TabLayout;

public class ArchiveExamineListActivity_ViewBinding implements Unbinder {
    public ArchiveExamineListActivity target;

    @UiThread
    public ArchiveExamineListActivity_ViewBinding(ArchiveExamineListActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArchiveExamineListActivity_ViewBinding(ArchiveExamineListActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleBar'", TitleBar.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArchiveExamineListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mTitleBar = null;
        target.mTab = null;
        target.mViewPager = null;
    }
}
