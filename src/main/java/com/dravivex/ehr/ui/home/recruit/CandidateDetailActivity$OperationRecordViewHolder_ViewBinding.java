/*
 * Binds the single CandidateTrendsView of a CandidateDetailActivity.OperationRecordViewHolder from
 * a row view supplied by the caller. unbind nulls it once and throws if it is called again.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.candidate.CandidateTrendsView;
import com.dravivex.oldehr.R;

public class CandidateDetailActivity$OperationRecordViewHolder_ViewBinding implements Unbinder {
    public CandidateDetailActivity.OperationRecordViewHolder target;

    @UiThread
    public CandidateDetailActivity$OperationRecordViewHolder_ViewBinding(CandidateDetailActivity.OperationRecordViewHolder target, View source) {
        this.target = target;

        // Throws if the operation-record id is missing under source or is not a
        // CandidateTrendsView.
        target.mCandidateTrendsView = Utils.findRequiredViewAsType(source, R.id.item_candidate_operation_record, "field 'mCandidateTrendsView'", CandidateTrendsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidateDetailActivity.OperationRecordViewHolder target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCandidateTrendsView = null;
    }
}
