/*
 * Binds the search result row's view. The constructor finds the required TextView with id title in
 * the row and stores it in the holder's contentText, and unbind clears that field again. A second
 * unbind throws IllegalStateException, because the first already set target to null.
 */
package com.dravivex.ehr.ui.more.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class SearchCompanyActivity$SearchContentViewHolder_ViewBinding implements Unbinder {
    public SearchCompanyActivity.SearchContentViewHolder target;

    @UiThread
    public SearchCompanyActivity$SearchContentViewHolder_ViewBinding(SearchCompanyActivity.SearchContentViewHolder target, View source) {
        this.target = target;

        target.contentText = Utils.findRequiredViewAsType(source, R.id.title, "field 'contentText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCompanyActivity.SearchContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentText = null;
    }
}
