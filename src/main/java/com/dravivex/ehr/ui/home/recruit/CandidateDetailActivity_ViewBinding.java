/*
 * Binds CandidateDetailActivity's view fields and connects five bottom action views to its
 * onCommonClick, onChangeStatus, onMoreClick, onOutClick and onInduction methods. Each click goes
 * through DebouncingOnClickListener, which drops a click that comes too soon after the previous
 * one. The clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has nulled the activity's fields.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltafen.ehrcommon.view.drawable.DrawableCenterTextView;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.candidate.CandidateDetailBtn;
import com.dravivex.oldehr.R;

public class CandidateDetailActivity_ViewBinding implements Unbinder {
    public CandidateDetailActivity target;

    /**
     * These five fields are kept only so that unbind can remove the click listeners set below.
     */
    public View commonView;
    public View statusView;
    public View moreView;
    public View outView;
    public View inductionView;

    @UiThread
    public CandidateDetailActivity_ViewBinding(CandidateDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CandidateDetailActivity_ViewBinding(final CandidateDetailActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.candidate_detail_title, "field 'mTitleBar'", TitleBar.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.candidate_detail_content, "field 'mContent'", RecyclerView.class);
        target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.candidate_detail_btn_layout, "field 'mBtnLayout'", LinearLayout.class);
        target.mMove = Utils.findRequiredViewAsType(source, R.id.candidate_detail_btn_move, "field 'mMove'", CandidateDetailBtn.class);
        target.mInterview = Utils.findRequiredViewAsType(source, R.id.candidate_detail_btn_interview, "field 'mInterview'", CandidateDetailBtn.class);
        target.mWeedOut = Utils.findRequiredViewAsType(source, R.id.candidate_detail_btn_weed_out, "field 'mWeedOut'", CandidateDetailBtn.class);
        target.mEvaluate = Utils.findRequiredViewAsType(source, R.id.candidate_detail_btn_evaluate, "field 'mEvaluate'", CandidateDetailBtn.class);
        target.mBigBtn = Utils.findRequiredViewAsType(source, R.id.candidate_detail_btn_big, "field 'mBigBtn'", TextView.class);
        // Bound as a plain View, with no type check.
        target.mNoDataLayout = Utils.findRequiredView(source, R.id.candidate_detail_no_data, "field 'mNoDataLayout'");
        target.mLinearBottomAction = Utils.findRequiredViewAsType(source, R.id.ll_candidate_bottom_status, "field 'mLinearBottomAction'", LinearLayout.class);
        target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.item_no_data_prompt, "field 'mNoDataText'", TextView.class);
        // One local variable is reused for each clickable view, in turn.
        View view;
        // findRequiredView checks that the view exists, and castView then checks its type. The
        // message names both the field and the handler method so a failure points to both.
        view = Utils.findRequiredView(source, R.id.tv_candidate_common, "field 'tvCandidateCommon' and method 'onCommonClick'");
        target.tvCandidateCommon = Utils.castView(view, R.id.tv_candidate_common, "field 'tvCandidateCommon'", TextView.class);
        commonView = view;
        // The listener captures target, which is why the constructor parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_candidate_status, "field 'tvChangeCandidateStatus' and method 'onChangeStatus'");
        target.tvChangeCandidateStatus = Utils.castView(view, R.id.tv_candidate_status, "field 'tvChangeCandidateStatus'", DrawableCenterTextView.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeStatus();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_candidate_more, "field 'tvCandidateMore' and method 'onMoreClick'");
        target.tvCandidateMore = Utils.castView(view, R.id.tv_candidate_more, "field 'tvCandidateMore'", DrawableCenterTextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_candidate_out, "field 'tvCandidateOut' and method 'onOutClick'");
        target.tvCandidateOut = Utils.castView(view, R.id.tv_candidate_out, "field 'tvCandidateOut'", DrawableCenterTextView.class);
        outView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_candidate_induction, "field 'tvCandidateInduction' and method 'onInduction'");
        target.tvCandidateInduction = Utils.castView(view, R.id.tv_candidate_induction, "field 'tvCandidateInduction'", DrawableCenterTextView.class);
        inductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInduction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidateDetailActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mContent = null;
        target.mBtnLayout = null;
        target.mMove = null;
        target.mInterview = null;
        target.mWeedOut = null;
        target.mEvaluate = null;
        target.mBigBtn = null;
        target.mNoDataLayout = null;
        target.mLinearBottomAction = null;
        target.mNoDataText = null;
        target.tvCandidateCommon = null;
        target.tvChangeCandidateStatus = null;
        target.tvCandidateMore = null;
        target.tvCandidateOut = null;
        target.tvCandidateInduction = null;

        // Removing the listener drops its reference to the activity before the view field is
        // cleared.
        commonView.setOnClickListener(null);
        commonView = null;
        statusView.setOnClickListener(null);
        statusView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        outView.setOnClickListener(null);
        outView = null;
        inductionView.setOnClickListener(null);
        inductionView = null;
    }
}
