/*
 * Shows one of four update-guide images on a single page, chosen by the position passed to
 * getInstance.
 */
package com.dravivex.ehr.ui.basis;

import android.view.View;
import android.widget.ImageView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.base.BaseFragment;

public class UpdateGuideFragment extends BaseFragment {
    private ImageView guideImage;
    private int position;

    /**
     * The position is kept in a plain field, and initView reads it later to choose the image.
     */
    public static UpdateGuideFragment getInstance(int position) {
        UpdateGuideFragment fragment = new UpdateGuideFragment();
        fragment.position = position;
        return fragment;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_update_guide;
    }

    @Override
    public void initView(View v) {
        guideImage = $(R.id.iv);
        $(R.id.btn_next);
        $(R.id.btn_jump);

        // A position other than 0 to 3 sets no image, so the view keeps whatever the layout gives
        // it.
        if (position == 0) {
            guideImage.setImageResource(R.mipmap.update_guide1);
        } else if (position == 1) {
            guideImage.setImageResource(R.mipmap.update_guide2);
        } else if (position == 2) {
            guideImage.setImageResource(R.mipmap.update_guide3);
        } else if (position == 3) {
            guideImage.setImageResource(R.mipmap.update_guide4);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
