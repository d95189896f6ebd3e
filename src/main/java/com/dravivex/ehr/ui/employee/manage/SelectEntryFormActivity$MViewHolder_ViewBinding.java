/*
 * Connects an entry-form row to its four views (the title, default tag, description and selection
 * icon), storing them on the holder when constructed and clearing all four on the one permitted
 * unbind call.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class SelectEntryFormActivity$MViewHolder_ViewBinding implements Unbinder {
    public SelectEntryFormActivity.MViewHolder target;

    @UiThread
    public SelectEntryFormActivity$MViewHolder_ViewBinding(SelectEntryFormActivity.MViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the row layout lacks the id, so every
        // row layout needs all four views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDefaultTag = Utils.findRequiredViewAsType(source, R.id.tv_default_tag, "field 'tvDefaultTag'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectEntryFormActivity.MViewHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDefaultTag = null;
        target.tvDesc = null;
        target.img = null;
    }
}
