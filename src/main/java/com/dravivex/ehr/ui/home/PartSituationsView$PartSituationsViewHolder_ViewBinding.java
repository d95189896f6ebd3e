/*
 * Binds a PartSituationsViewHolder to its item view. The constructor looks up the chart and title
 * views in source and assigns them to the holder's fields, and unbind clears them again.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.dravivex.ehr.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class PartSituationsView$PartSituationsViewHolder_ViewBinding implements Unbinder {
    public PartSituationsView.PartSituationsViewHolder target;

    @UiThread
    public PartSituationsView$PartSituationsViewHolder_ViewBinding(PartSituationsView.PartSituationsViewHolder target, View source) {
        this.target = target;

        target.situationsPieBarView = Utils.findRequiredViewAsType(source, R.id.part_chart, "field \'situationsPieBarView\'", PartSituationsPieBarView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'title\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartSituationsView.PartSituationsViewHolder target = this.target;
        if(target == null) {
            // A second unbind, after target has been nulled, fails here instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.situationsPieBarView = null;
            target.title = null;
        }
    }
}
