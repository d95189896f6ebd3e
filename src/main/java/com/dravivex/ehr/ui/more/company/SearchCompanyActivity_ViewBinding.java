/*
 * Binds the search screen's views for ButterKnife. The constructors find the title bar, name
 * field, clear button and result list by id and store them in the activity's fields. unbind nulls
 * those fields and drops the activity reference, and it can run only once.
 */
package com.dravivex.ehr.ui.more.company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class SearchCompanyActivity_ViewBinding implements Unbinder {
    public SearchCompanyActivity target;

    @UiThread
    public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target) {
        // Without an explicit root, the views are looked up under the window's decor view, which
        // holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the view is missing or not of
        // the expected type, so a mismatched layout shows up at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.search_company_title, "field 'mTitleBar'", TitleBar.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.search_company_name, "field 'mName'", EditText.class);
        target.mClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_input, "field 'mClear'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_company_content, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCompanyActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mName = null;
        target.mClear = null;
        target.mRecyclerView = null;
    }
}
