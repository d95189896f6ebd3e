/*
 * Connects the row views of a company account item to the matching fields of its view holder, and
 * later clears them. The constructor looks up each of eight view ids under the given source view
 * and stores each view, cast to its expected type, in the holder. unbind drops the holder
 * reference first and then nulls the same eight fields, so it can be called only once per binding.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CompanyAccountListActivity$CompanyAccountViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields get filled. It stays set until unbind, and null marks the bindings as
     * already cleared.
     */
    public CompanyAccountListActivity.CompanyAccountViewHolder target;

    @UiThread
    public CompanyAccountListActivity$CompanyAccountViewHolder_ViewBinding(CompanyAccountListActivity.CompanyAccountViewHolder target, View source) {
        this.target = target;

        // Each lookup needs the view to exist in the row layout with the given type. The quoted
        // field text only describes the field in the error raised when it doesn't.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.item_company_account_name, "field 'mAccountName'", TextView.class);
        target.mAccountLabel = Utils.findRequiredViewAsType(source, R.id.item_company_account_label, "field 'mAccountLabel'", TextView.class);
        target.mAccountPhone = Utils.findRequiredViewAsType(source, R.id.item_company_account_phone, "field 'mAccountPhone'", TextView.class);
        target.mAccountSeal = Utils.findRequiredViewAsType(source, R.id.item_company_account_right_seal, "field 'mAccountSeal'", TextView.class);
        target.mAccountRight = Utils.findRequiredViewAsType(source, R.id.item_company_account_right_go, "field 'mAccountRight'", TextView.class);
        target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.item_company_account_avatar_img, "field 'mAvatarImg'", ImageView.class);
        target.mInviteTime = Utils.findRequiredViewAsType(source, R.id.item_company_account_invit_time, "field 'mInviteTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAccountListActivity.CompanyAccountViewHolder target = this.target;
        // A second unbind call lands here and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.mAccountName = null;
        target.mAccountLabel = null;
        target.mAccountPhone = null;
        target.mAccountSeal = null;
        target.mAccountRight = null;
        target.mAvatarImg = null;
        target.mInviteTime = null;
    }
}
