/*
 * Connects CASettingDepartmentSelectActivity's view fields to the views under a root and routes
 * five clickable views to the activity's methods. The constructor finds each view by id, stores it
 * in the activity's field, and for each clickable view also keeps the view here and sets a
 * debounced listener. unbind reverses all of this exactly once: it nulls the activity's fields,
 * removes the five listeners and drops the kept views. A second call throws.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

/**
 * Binds the department picker's views and routes the clicks of its sure, add, count, search and
 * select-all views to their methods.
 */
public class CASettingDepartmentSelectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null; that null is how a repeated
     * unbind is caught.
     */
    public CASettingDepartmentSelectActivity target;

    /**
     * This and the next four fields hold clickable views only so that unbind can remove their
     * listeners.
     */
    public View sureView;

    public View addView;

    public View numView;

    public View searchView;

    public View allView;

    @UiThread
    public CASettingDepartmentSelectActivity_ViewBinding(CASettingDepartmentSelectActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CASettingDepartmentSelectActivity_ViewBinding(final CASettingDepartmentSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step and throws, naming the quoted
        // field, if the id is missing or of another type.
        target.mNavigate = Utils.findRequiredViewAsType(source, R.id.item_ca_set_department_navigate, "field 'mNavigate'", RecyclerView.class);
        target.mOperationLayout = Utils.findRequiredView(source, R.id.item_ca_set_search_operation_layout, "field 'mOperationLayout'");
        // The description names both the field and the method, since the one view serves both and
        // appears in the error if the lookup fails.
        view = Utils.findRequiredView(source, R.id.item_ca_set_department_all_selected, "field 'mAll' and method 'selectAllClick'");
        // castView throws if the view found is not a CheckBox.
        target.mAll = Utils.castView(view, R.id.item_ca_set_department_all_selected, "field 'mAll'", CheckBox.class);
        allView = view;
        // A debouncing listener ignores further debounced clicks until a reset posted to the main
        // thread runs, so a quick double tap calls selectAllClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectAllClick();
            }
        });
        target.mContent = Utils.findRequiredViewAsType(source, R.id.item_ca_set_department_content, "field 'mContent'", RecyclerView.class);
        // Stored as a plain View; only its identity and visibility are available to the activity
        // through this field.
        target.mSelectCountLayout = Utils.findRequiredView(source, R.id.item_ca_set_result_select_count_bottom_layout, "field 'mSelectCountLayout'");
        view = Utils.findRequiredView(source, R.id.item_ca_set_department_num, "field 'mNum' and method 'goResultActivity'");
        target.mNum = Utils.castView(view, R.id.item_ca_set_department_num, "field 'mNum'", TextView.class);
        numView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goResultActivity();
            }
        });
        // The confirm text at the bottom count bar is both a field and the trigger of onSureClick.
        view = Utils.findRequiredView(source, R.id.item_ca_set_result_select_count_bottom_tv, "field 'mSure' and method 'onSureClick'");
        target.mSure = Utils.castView(view, R.id.item_ca_set_result_select_count_bottom_tv, "field 'mSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSureClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_department_add, "field 'mAdd' and method 'onAddClick'");
        target.mAdd = Utils.castView(view, R.id.tv_setting_department_add, "field 'mAdd'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddClick();
            }
        });
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.item_setting_logo_top_tv_right, "field 'mTitleBar'", TitleBar.class);
        // The search bar is both the field and the view of the search click.
        view = Utils.findRequiredView(source, R.id.item_setting_department_search_cancel, "field 'mSearchLayout' and method 'onSearchClick'");
        // Kept as a plain View with no cast, unlike the other clickable fields.
        target.mSearchLayout = view;
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CASettingDepartmentSelectActivity target = this.target;
        // A second unbind fails here instead of working on an activity that was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so this binding holds no reference to the activity from
        // here on.
        this.target = null;

        target.mNavigate = null;
        target.mOperationLayout = null;
        target.mAll = null;
        target.mContent = null;
        target.mSelectCountLayout = null;
        target.mNum = null;
        target.mSure = null;
        target.mAdd = null;
        target.mTitleBar = null;
        target.mSearchLayout = null;

        // Each listener captures the activity, so removing it keeps the views from holding the
        // activity after unbind.
        for (View v : new View[]{allView, numView, sureView, addView, searchView}) v.setOnClickListener(null);
        allView = numView = sureView = addView = searchView = null;
    }
}
