/*
 * Binds the five views of one recruit list row into a RecruitViewHolder and later clears them. The
 * constructor finds each required view by id in the row's root view and casts it to its field
 * type. unbind nulls the same fields and works only once per binding.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class RecruitListActivity$RecruitViewHolder_ViewBinding implements Unbinder {
    public RecruitListActivity.RecruitViewHolder target;

    @UiThread
    public RecruitListActivity$RecruitViewHolder_ViewBinding(RecruitListActivity.RecruitViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // the quoted field name appears in that error.
        target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_avatar_img, "field 'mAvatarImg'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_name, "field 'mName'", TextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_sex, "field 'mSex'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_content, "field 'mContent'", TextView.class);
        target.mGoDoIt = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_do, "field 'mGoDoIt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitListActivity.RecruitViewHolder target = this.target;
        // A second unbind finds target already null and throws, so a binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarImg = null;
        target.mName = null;
        target.mSex = null;
        target.mContent = null;
        target.mGoDoIt = null;
    }
}
