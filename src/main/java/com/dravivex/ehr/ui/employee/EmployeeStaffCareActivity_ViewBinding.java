/*
 * Assigns the three view fields of EmployeeStaffCareActivity from a source view and clears them on
 * unbind. The one-argument constructor uses the activity's decor view as that source, so it only
 * works once the content view has been set; unbind can run once.
 */
package com.dravivex.ehr.ui.employee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.google.android.material.tabs.TabLayout;

public class EmployeeStaffCareActivity_ViewBinding implements Unbinder {
    private EmployeeStaffCareActivity target;


    @UiThread
    public EmployeeStaffCareActivity_ViewBinding(EmployeeStaffCareActivity target) {
        // The decor view holds the whole window hierarchy, including the content view set in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public EmployeeStaffCareActivity_ViewBinding(EmployeeStaffCareActivity target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleBar'", TitleBar.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mContent'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeStaffCareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call hit the exception above.
            this.target = null;
            target.mTitleBar = null;
            target.mContent = null;
            target.mTabLayout = null;
        }
    }
}
