/*
 * Connects CandidateCommentActivity's five annotated view fields to views in its layout by id, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root to search. unbind nulls every field and can be called only once.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltafen.ehrcommon.view.edit.MultiLineInputView;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

public class CandidateCommentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public CandidateCommentActivity target;

    @UiThread
    public CandidateCommentActivity_ViewBinding(CandidateCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CandidateCommentActivity_ViewBinding(CandidateCommentActivity target, View source) {
        this.target = target;

        // The ButterKnife helper throws if the id is not found under source or if the view is not
        // of the given class. The quoted field name appears in that error message.
        target.mBtnTitle = Utils.findRequiredViewAsType(source, R.id.candidate_comment_btn_title, "field 'mBtnTitle'", TextView.class);
        target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.candidate_comment_btn_layout, "field 'mBtnLayout'", FlexboxLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.candidate_comment_title, "field 'mTitleBar'", TitleBar.class);
        target.mInputText = Utils.findRequiredViewAsType(source, R.id.candidate_comment_input, "field 'mInputText'", MultiLineInputView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.candidate_comment_btn, "field 'mBtn'", BorderRadiusButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidateCommentActivity target = this.target;
        // Calling unbind a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.mBtnTitle = null;
        target.mBtnLayout = null;
        target.mTitleBar = null;
        target.mInputText = null;
        target.mBtn = null;
    }
}
