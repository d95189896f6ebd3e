/*
 * Fills the five view fields of a CandidateDetailActivity.FileHolderView (info text, button, icon,
 * not-uploaded image and video image) from a row root view given by the caller. unbind nulls them
 * and throws if it is called again.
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

public class CandidateDetailActivity$FileHolderView_ViewBinding implements Unbinder {
    /**
     * Null after unbind.
     */
    public CandidateDetailActivity.FileHolderView target;

    @UiThread
    public CandidateDetailActivity$FileHolderView_ViewBinding(CandidateDetailActivity.FileHolderView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or if the view has a different
        // type.
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.item_candidate_detail_info, "field 'mInfo'", TextView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.item_candidate_detail_btn, "field 'mBtn'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_candidate_detail_img, "field 'mIcon'", ImageView.class);
        target.mUnUploadImg = Utils.findRequiredViewAsType(source, R.id.item_candidate_detail_file_un_upload, "field 'mUnUploadImg'", ImageView.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.item_candidate_detail_video, "field 'mVideoPlayer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidateDetailActivity.FileHolderView target = this.target;
        // A second call throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfo = null;
        target.mBtn = null;
        target.mIcon = null;
        target.mUnUploadImg = null;
        target.mVideoPlayer = null;
    }
}
