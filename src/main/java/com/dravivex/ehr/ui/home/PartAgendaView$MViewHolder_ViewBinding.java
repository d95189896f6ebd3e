/*
 * Looks up the agenda item text view inside the source view and stores it on the holder, failing
 * at construction if the id is missing or the view is not a TextView. Unbind clears that field,
 * and because the target is nulled on the first call, a second unbind throws.
 */
package com.dravivex.ehr.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;

public class PartAgendaView$MViewHolder_ViewBinding implements Unbinder {
    private PartAgendaView.MViewHolder target;

    public PartAgendaView$MViewHolder_ViewBinding(PartAgendaView.MViewHolder target, View source) {
        this.target = target;

        target.tvAgendaItem = Utils.findRequiredViewAsType(source, R.id.tv_agenda_item, "field 'tvAgendaItem'", TextView.class);
    }

    @Override
    public void unbind() {
        PartAgendaView.MViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAgendaItem = null;
    }
}
