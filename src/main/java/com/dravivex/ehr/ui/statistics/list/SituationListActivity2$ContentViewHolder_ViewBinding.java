/*
 * Binds the content row's title, two description lines, no-data label and chart view into the
 * holder's fields by resource id, throwing if any is missing or of the wrong type. unbind drops
 * the holder reference first, then clears each field, and throws if called a second time.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.ui.home.PartSituationsPieBarView;
import com.dravivex.oldehr.R;

public class SituationListActivity2$ContentViewHolder_ViewBinding implements Unbinder {
    public SituationListActivity2.ContentViewHolder target;

    @UiThread
    public SituationListActivity2$ContentViewHolder_ViewBinding(SituationListActivity2.ContentViewHolder target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_content_title, "field 'mTitle'", TextView.class);
        target.mDesc1 = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_content_desc1, "field 'mDesc1'", TextView.class);
        target.mDesc2 = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_content_desc2, "field 'mDesc2'", TextView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_no_data, "field 'mNoData'", TextView.class);
        // The chart slot must be a PartSituationsPieBarView, because the adapter calls its pie and
        // bar data setters directly.
        target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_icon, "field 'mRightIcon'", PartSituationsPieBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SituationListActivity2.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a repeated unbind hit the null check
        // above.
        this.target = null;
        target.mTitle = null;
        target.mDesc1 = null;
        target.mDesc2 = null;
        target.mNoData = null;
        target.mRightIcon = null;
    }
}
