/*
 * Links EmployeeStatusActivity's title bar field to its view and clears the link again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * looks up R.id.v_title in the given source view and fails if that view is missing or is not a
 * TitleBar. unbind sets the field to null.
 */
package com.dravivex.ehr.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class EmployeeStatusActivity_ViewBinding implements Unbinder {
    public EmployeeStatusActivity target;

    @UiThread
    public EmployeeStatusActivity_ViewBinding(EmployeeStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeStatusActivity_ViewBinding(EmployeeStatusActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeStatusActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
    }
}
