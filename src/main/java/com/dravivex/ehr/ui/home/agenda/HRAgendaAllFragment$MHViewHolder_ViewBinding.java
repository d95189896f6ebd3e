/*
 * Connects the header row holder's two text views to their views in the row layout and clears both
 * again on unbind.
 */
package com.dravivex.ehr.ui.home.agenda;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;

public class HRAgendaAllFragment$MHViewHolder_ViewBinding implements Unbinder {
    private HRAgendaAllFragment.MHViewHolder target;

    public HRAgendaAllFragment$MHViewHolder_ViewBinding(HRAgendaAllFragment.MHViewHolder target, View source) {
        this.target = target;

        target.tvHeaderTips = Utils.findRequiredViewAsType(source, R.id.tv_header_tips, "field 'tvHeaderTips'", TextView.class);
        target.tvHeaderGo = Utils.findRequiredViewAsType(source, R.id.tv_header_go, "field 'tvHeaderGo'", TextView.class);
    }

    @Override
    public void unbind() {
        HRAgendaAllFragment.MHViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTips = null;
        target.tvHeaderGo = null;
    }
}
