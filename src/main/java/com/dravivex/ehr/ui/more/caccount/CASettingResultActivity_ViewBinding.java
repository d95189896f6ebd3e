/*
 * Binds the activity's title bar and add button by resource id, sends add-button clicks to
 * addOnClick through a debouncing listener, and undoes all of it on unbind. The one-argument
 * constructor binds against the window's decor view, so it only finds the views after the content
 * view has been set.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class CASettingResultActivity_ViewBinding implements Unbinder {
    public CASettingResultActivity target;

    public View addButton;

    @UiThread
    public CASettingResultActivity_ViewBinding(CASettingResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CASettingResultActivity_ViewBinding(final CASettingResultActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ca_setting_department_result_title, "field 'mTitleBar'", TitleBar.class);
        // A single lookup serves both the mAdd field and the click handler. The view is kept in
        // addButton so unbind can later detach its listener.
        View view = Utils.findRequiredView(source, R.id.ca_setting_department_result_add, "field 'mAdd' and method 'addOnClick'");
        target.mAdd = Utils.castView(view, R.id.ca_setting_department_result_add, "field 'mAdd'", TextView.class);
        addButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CASettingResultActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mAdd = null;

        addButton.setOnClickListener(null);
        addButton = null;
    }
}
