/*
 * Looks up the seven views of an employee row by id and stores them in the holder's fields. unbind
 * drops the holder and all seven references.
 */
package com.dravivex.ehr.ui.home.agenda;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HRAgendaAllFragment$MViewHolder_ViewBinding implements Unbinder {
    private HRAgendaAllFragment.MViewHolder target;

    public HRAgendaAllFragment$MViewHolder_ViewBinding(HRAgendaAllFragment.MViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an error naming the field if the id is missing or the view has
        // another type, so the row layout must contain every one of these ids.
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
        target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    }

    @Override
    public void unbind() {
        HRAgendaAllFragment.MViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before nulling the fields makes a repeated unbind throw instead of
        // running again.
        this.target = null;

        target.tvAvatar = null;
        target.sdvAvatar = null;
        target.tvName = null;
        target.tvDep = null;
        target.tvDate = null;
        target.tvDelay = null;
        target.tvDo = null;
    }
}
