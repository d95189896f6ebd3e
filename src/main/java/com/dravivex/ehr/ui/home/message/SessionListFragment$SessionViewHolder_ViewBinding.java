/*
 * Binds the six views of a session row to the fields of a SessionListFragment.SessionViewHolder,
 * and clears them again. The constructor looks up each view by id in the row view and stores the
 * holder. After that, unbind may be called only once, because it nulls both the holder reference
 * and every view field.
 */
package com.dravivex.ehr.ui.home.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

/**
 * 会话的ViewHolder注解
 */
public class SessionListFragment$SessionViewHolder_ViewBinding implements Unbinder {
    public SessionListFragment.SessionViewHolder holder;

    @UiThread
    public SessionListFragment$SessionViewHolder_ViewBinding( SessionListFragment.SessionViewHolder target,  View source ) {
        this.holder = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type, and the given field name appears in the error message.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SessionListFragment.SessionViewHolder target = this.holder;
        // A second call finds the holder already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;

        // Nulling each field drops the holder's references to the row views.
        target.ivIcon = null;
        target.tvCount = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.tvCompany = null;
        target.tvContent = null;
    }
}
