/*
 * Binds the banner row's child views into the holder's fields by resource id, throwing if a
 * required view is missing or has the wrong type, and clears those fields again on unbind. The
 * constructor runs on the UI thread against the row's inflated view. unbind may be called only
 * once, and after it the binding keeps no reference to the holder.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class SituationListActivity2$BannerViewHolder_ViewBinding implements Unbinder {
    /**
     * This holder's fields are filled by the constructor. unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    public SituationListActivity2.BannerViewHolder target;

    @UiThread
    public SituationListActivity2$BannerViewHolder_ViewBinding(SituationListActivity2.BannerViewHolder target, View source) {
        this.target = target;

        target.llFreeTips = Utils.findRequiredViewAsType(source, R.id.ll_free_tips, "field 'llFreeTips'", LinearLayout.class);
        target.tvFreeTipsContent = Utils.findRequiredViewAsType(source, R.id.ll_free_tips_content, "field 'tvFreeTipsContent'", TextView.class);
        target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_company_name, "field 'mCompanyName'", TextView.class);
        target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_update_time, "field 'mUpdateTime'", TextView.class);
        target.mLeftNumber = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_left_number, "field 'mLeftNumber'", TextView.class);
        target.mLeftNumberAdd = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_left_add_number, "field 'mLeftNumberAdd'", TextView.class);
        target.mRightNumber = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_right_number, "field 'mRightNumber'", TextView.class);
        target.mPrompt = Utils.findRequiredViewAsType(source, R.id.item_situation_list2_prompt, "field 'mPrompt'", TextView.class);
        // The split line is looked up with no type cast, so any View subclass satisfies it.
        target.mSplitLine = Utils.findRequiredView(source, R.id.item_situation_list2_split, "field 'mSplitLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SituationListActivity2.BannerViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFreeTips = null;
        target.tvFreeTipsContent = null;
        target.mCompanyName = null;
        target.mUpdateTime = null;
        target.mLeftNumber = null;
        target.mLeftNumberAdd = null;
        target.mRightNumber = null;
        target.mPrompt = null;
        target.mSplitLine = null;
    }
}
