/*
 * Butter Knife view binding for the table cell holder. The constructor finds the required TextView
 * in the item view and stores it on the holder. unbind clears the holder reference and the field,
 * and a second unbind throws IllegalStateException.
 */
package com.dravivex.ehr.ui.statistics.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class StatisticsDetailActivity$GHolder_ViewBinding implements Unbinder {
    public StatisticsDetailActivity.GHolder target;

    @UiThread
    public StatisticsDetailActivity$GHolder_ViewBinding(StatisticsDetailActivity.GHolder gHolder, View view) {
        this.target = gHolder;
        gHolder.mContentText = Utils.findRequiredViewAsType(view, R.id.item_statistics_table_content, "field 'mContentText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsDetailActivity.GHolder gHolder = this.target;
        if (gHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        gHolder.mContentText = null;
    }
}
