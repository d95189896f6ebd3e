/*
 * Renders a structured resume as sections. Header rows show a section title. Content rows are laid
 * out either as a single title-and-value pair or as a multi-entry block. applyFieldStyle copies
 * the field's value, size, colour and weight onto a TextView, and for multi-entry titles applyTags
 * then appends rounded, coloured tag labels.
 */
package com.dravivex.ehr.ui.home.recruit.adapter;

import util.DensityUtils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltafen.ehrcommon.view.textview.style.RadiusBackgroundSpan;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.entity.StandardResumeBean;
import com.dravivex.ehr.ui.home.recruit.model.StandarResumeModel;
import com.dravivex.oldehr.R;

import java.util.List;

import static com.dravivex.oldehr.R.id.*;

public class StandarResumeAdapter extends BaseSectionQuickAdapter<StandarResumeModel, BaseViewHolder> {

    public StandarResumeAdapter(List<StandarResumeModel> data) {
        super(R.layout.item_standar_resume_basic_info, R.layout.item_standar_resume_section_header, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StandarResumeModel item) {
        if (item.isMultiple()) {
            // setGone shows a view when its flag is true. Multi-entry rows therefore show
            // cl_multiple, hide cl_single and show the step anchor only for a head entry. Taps on
            // the title are reported as child clicks.
            helper.setGone(cl_single, false)
                    .setGone(cl_multiple, true)
                    .setGone(view_step_anchor, item.getFieldsBean().isMulti_head())
                    .addOnClickListener(tv_multiple_title);
            TextView textView = helper.getView(tv_multiple_title);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            // A head entry that is not first in its section gets a 15dp top margin; the first item
            // and non-head entries get 0.
            lp.topMargin = item.isSectionFirstItem() || !item.getFieldsBean().isMulti_head() ? 0 : DensityUtils.dip2px(textView.getContext(), 15);

            // Order matters: applyTags builds from the text already in the view, so the value must
            // be set first, or setText would wipe out the tags.
            applyFieldStyle(item.getFieldsBean(), textView);
            applyTags(item.getFieldsBean().getTag(), textView);

        } else {
            helper.setGone(cl_single, true);
            helper.setGone(cl_multiple, false);
            helper.setText(tv_single_title, item.getFieldsBean().getTitle());

            TextView textView = helper.getView(tv_content);
            applyFieldStyle(item.getFieldsBean(), textView);
        }


    }

    @Override
    public void convertHead(BaseViewHolder helper, StandarResumeModel item) {
        helper.setText(tv_header_title, item.header);
    }

    /**
     * Each tag value is appended to the current text, and a RadiusBackgroundSpan covers exactly
     * the appended range. For example, text "Java" plus tag "Senior" spans 4 to 10. Tag colours go
     * through Color.parseColor, which throws on strings it cannot parse. Null or empty tags leave
     * the view untouched.
     */
    private void applyTags(List<StandardResumeBean.FieldsBean.TagBean> tags, TextView textView) {
        if (tags != null && tags.size() > 0) {
            SpannableStringBuilder spanTxt = new SpannableStringBuilder(textView.getText());
            for (StandardResumeBean.FieldsBean.TagBean tagBean : tags) {
                spanTxt.append(tagBean.getValue());
                spanTxt.setSpan(
                        new RadiusBackgroundSpan(Color.parseColor(tagBean.getBackground_color()),
                                Color.parseColor(tagBean.getColor()),
                                DensityUtils.dip2px(textView.getContext(),2),
                                DensityUtils.sp2px(textView.getContext(),tagBean.getSize()),
                                tagBean.isBold(),
                                DensityUtils.dip2px(textView.getContext(), 5),
                                DensityUtils.dip2px(textView.getContext(), 3),
                                DensityUtils.dip2px(textView.getContext(), 5)
                        ),
                        spanTxt.length() - tagBean.getValue().length(),
                        spanTxt.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spanTxt);

        }
    }

    private void applyFieldStyle(StandardResumeBean.FieldsBean fieldsBean, TextView textView) {
        // A null bean returns early and changes nothing on the view.
        if (fieldsBean == null) {
            return;
        }

        textView.setText(fieldsBean.getValue());
        // The one-argument setTextSize reads the size as sp.
        textView.setTextSize(fieldsBean.getSize());
        textView.setTextColor(Color.parseColor(fieldsBean.getColor()));
        textView.setTypeface(Typeface.defaultFromStyle(fieldsBean.isBold() ? Typeface.BOLD : Typeface.NORMAL));
    }
}
