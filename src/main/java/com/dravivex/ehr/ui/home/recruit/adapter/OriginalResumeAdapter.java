/*
 * Shows a candidate's original resume files, each with a formatted size and an icon and display
 * name derived from the file URL. convert tests the lowercased URL for type keywords in a fixed
 * order and takes the first match. That match picks the icon and the extension appended to the
 * candidate name plus the resume suffix. With no match, the unknown icon is shown and no extension
 * is added.
 */
package com.dravivex.ehr.ui.home.recruit.adapter;

import android.text.format.Formatter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.ui.home.recruit.model.OriginalResumeModel;
import com.dravivex.oldehr.R;

import java.util.List;

import static com.dravivex.oldehr.R.id.*;

public class OriginalResumeAdapter extends BaseQuickAdapter<OriginalResumeModel, BaseViewHolder> {

    public OriginalResumeAdapter(@Nullable List<OriginalResumeModel> data) {
        super(R.layout.item_interview_material_or_original_resume, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OriginalResumeModel item) {
        TextView textView = helper.getView(tv_subtitle);
        // The size always comes from getPdfSize and goes through the platform file-size formatter,
        // whatever the file type.
        textView.setText(Formatter.formatFileSize(textView.getContext(), item.getPdfSize()));
        // Matching is a substring test on the whole URL, not just its extension, so order decides:
        // a URL containing "pdf" anywhere wins before "doc" is tried. Longer extensions match
        // shorter keys, so "cv.docx" gets the Word icon and a ".doc" title, and ".xlsx" gets
        // ".xls".
        if (item.getPdfUrl().toLowerCase().contains("pdf")) {
            helper.setImageResource(iv_icon, R.drawable.icon_pdf_file);
            helper.setText(tv_title, item.getCandidateName()+"的简历.pdf");
        } else if (item.getPdfUrl().toLowerCase().contains("doc")) {
            helper.setImageResource(iv_icon, R.drawable.icon_word_file);
            helper.setText(tv_title, item.getCandidateName()+"的简历.doc");
        } else if (item.getPdfUrl().toLowerCase().contains("xls")) {
            helper.setImageResource(iv_icon, R.drawable.icon_excel_file);
            helper.setText(tv_title, item.getCandidateName()+"的简历.xls");
        } else if (item.getPdfUrl().toLowerCase().contains("jpg")
                || item.getPdfUrl().toLowerCase().contains("png")
                || item.getPdfUrl().toLowerCase().contains("bmp")
                || item.getPdfUrl().toLowerCase().contains("jpeg")
                || item.getPdfUrl().toLowerCase().contains("gif")) {
            // All image types share a gray shape and a ".jpg" title, so "photo.png" is also titled
            // as a .jpg resume.
            helper.setImageResource(iv_icon, R.drawable.shape_gray_found_02);
            helper.setText(tv_title, item.getCandidateName()+"的简历.jpg");
        } else if (item.getPdfUrl().toLowerCase().contains("ppt")
                || item.getPdfUrl().toLowerCase().contains("pptx")) {
            helper.setImageResource(iv_icon, R.drawable.icon_ppt_file);
            helper.setText(tv_title, item.getCandidateName()+"的简历.ppt");
        } else if (item.getPdfUrl().toLowerCase().contains("zip")){
            helper.setImageResource(iv_icon, R.drawable.icon_zip_file);
            helper.setText(tv_title, item.getCandidateName()+"的简历.zip");
        } else if (item.getPdfUrl().toLowerCase().contains("txt")){
            helper.setImageResource(iv_icon, R.drawable.icon_txt_file);
            helper.setText(tv_title, item.getCandidateName()+"的简历.txt");
        } else {
            helper.setImageResource(iv_icon, R.drawable.icon_unknown_file);
            helper.setText(tv_title, item.getCandidateName()+"的简历");

        }
    }
}
