/*
 * Binds the PartBarView of a CandidateDetailActivity.TitleViewHolder from the view given by the
 * caller. unbind clears it and rejects a second call.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.ui.home.PartBarView;
import com.dravivex.oldehr.R;

public class CandidateDetailActivity$TitleViewHolder_ViewBinding implements Unbinder {
    public CandidateDetailActivity.TitleViewHolder target;

    @UiThread
    public CandidateDetailActivity$TitleViewHolder_ViewBinding(CandidateDetailActivity.TitleViewHolder target, View source) {
        this.target = target;

        // Throws if R.id.pbv is missing under source or is not a PartBarView.
        target.partBarView = Utils.findRequiredViewAsType(source, R.id.pbv, "field 'partBarView'", PartBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidateDetailActivity.TitleViewHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.partBarView = null;
    }
}
