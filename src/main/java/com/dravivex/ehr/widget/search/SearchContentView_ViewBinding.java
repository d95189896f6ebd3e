/*
 * Assigns SearchContentView's view fields from children of a source view, looked up by id, and
 * sets them back to null on unbind. Each lookup uses ButterKnife's required-view helpers, which
 * fail when the id is missing from the source; the typed variants also check the view's class.
 */
package com.dravivex.ehr.widget.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

/**
 * SearchContentView Viewbinding
 */
@SuppressWarnings("all")
public class SearchContentView_ViewBinding implements Unbinder {
    public SearchContentView target;

    @UiThread
    public SearchContentView_ViewBinding(SearchContentView target) {
        // Uses the target itself as the source, since the layout is inflated into the view.
        this(target, target);
    }

    @UiThread
    public SearchContentView_ViewBinding(SearchContentView target, View source) {
        this.target = target;

        target.mGoSearchLayout = Utils.findRequiredView(source, R.id.v_go_search, "field 'mGoSearchLayout'");
        target.mSearchViewLayout = Utils.findRequiredView(source, R.id.employee_department_search_layout, "field 'mSearchViewLayout'");
        // The typed lookup returns the view as an EditText, matching the field's declared type.
        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.employee_department_search_input, "field 'mSearchInput'", EditText.class);
        target.mSearchInputDelete = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'mSearchInputDelete'");
        target.mSearchCancel = Utils.findRequiredView(source, R.id.employee_department_search_cancel, "field 'mSearchCancel'");
        target.mSearchShow = Utils.findRequiredViewAsType(source, R.id
                .employee_department_search_show, "field 'mSearchShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContentView target = this.target;
        // unbind may be called only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated call reaches the check above.
        this.target = null;

        // Every bound field is set back to null, so the target keeps no references to the views.
        target.mGoSearchLayout = null;
        target.mSearchViewLayout = null;
        target.mSearchInput = null;
        target.mSearchInputDelete = null;
        target.mSearchCancel = null;
        target.mSearchShow = null;
    }
}
