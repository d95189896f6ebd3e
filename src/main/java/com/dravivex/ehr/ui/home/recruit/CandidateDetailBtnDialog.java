/*
 * Shows up to three status-change options for a candidate in a dialog. initBtn must be called
 * before the view is created, because initView builds the options from btnInfos. Each of the three
 * option TextViews is hidden first, then shown with the matching BtnInfo's title, that BtnInfo as
 * its tag, and the shared click listener; entries past the third are ignored. Tapping the root
 * view dismisses the dialog.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.TextView;

import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.ehr.entity.BtnInfo;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 候选人底部状态变更按钮弹窗
 */
public class CandidateDetailBtnDialog extends BaseDialogFragment {

    public List<TextView> optionViews;
    public List<BtnInfo> btnInfos;
    public View.OnClickListener clickListener;
    public TextView option1View;
    public TextView option2View;
    public TextView option3View;

    public final boolean enabled = false;

    @Override public void initData() {
        super.initData();
        // Applies the FilterDialog style before the dialog is shown.
        setStyle(STYLE_NORMAL, R.style.FilterDialog);
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_candidate_btn;
    }

    @Override public void initView(View mRootView) {
        initOptions();
    }

    /**
     * Only stores the values. They are used when the view is built, so calling this after that
     * point does not change the buttons already shown.
     */
    public void initBtn(List<BtnInfo> btnInfos, View.OnClickListener clickListener) {
        this.btnInfos = btnInfos;
        this.clickListener = clickListener;
    }

    private void initOptions() {
        optionViews = new ArrayList<>();
        option1View = $(R.id.dialog_candidate_btn_option1);
        option2View = $(R.id.dialog_candidate_btn_option2);
        option3View = $(R.id.dialog_candidate_btn_option3);
        optionViews.add(option1View);
        optionViews.add(option2View);
        optionViews.add(option3View);
        // For example, with two BtnInfos, option1 and option2 show their titles, and option3 stays
        // GONE with no listener.
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setVisibility(View.GONE);
            if (i < btnInfos.size()) {
                optionViews.get(i).setText(btnInfos.get(i).getTitle());
                // The tag lets the shared listener find out which BtnInfo was tapped through
                // v.getTag().
                optionViews.get(i).setTag(btnInfos.get(i));
                optionViews.get(i).setVisibility(View.VISIBLE);
                // Option taps go only to the caller's listener; this dialog does not close itself
                // after a choice.
                optionViews.get(i).setOnClickListener(clickListener);
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The listener is set again on each resume, so a tap anywhere on the root view outside the
        // options closes the dialog.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }
}
