/*
 * Lists candidate files, each with a readable size, a title and an icon chosen from the file
 * name's extension. convert sets the size and title first. It then lowercases the extension
 * returned by getFileType and maps it to a drawable: all image types share one gray shape, and
 * anything unrecognised gets the unknown-file icon.
 */
package com.dravivex.ehr.ui.home.recruit.adapter;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.entity.CandidateFileInfo;
import com.dravivex.oldehr.R;

import java.util.List;

import static com.dravivex.oldehr.R.id.*;

public class InterviewMaterialAdapter extends BaseQuickAdapter<CandidateFileInfo, BaseViewHolder> {

    public InterviewMaterialAdapter(@Nullable List<CandidateFileInfo> data) {
        super(R.layout.item_interview_material_or_original_resume, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CandidateFileInfo item) {
        TextView textView = helper.getView(tv_subtitle);
        // Formatter.formatFileSize turns the byte count into text with a unit suffix, using the
        // view's context for locale.
        textView.setText(Formatter.formatFileSize(textView.getContext(), item.getSize()));
        // A null or empty title falls back to the raw file name.
        helper.setText(tv_title, TextUtils.isEmpty(item.getTitle()) ? item.getFileName() : item.getTitle());

        // Lowercasing makes the switch case-insensitive, so "CV.PDF" still selects the PDF icon.
        String type = getFileType(item.getFileName()).toLowerCase();
        switch (type) {
            case "pdf":
                helper.setImageResource(iv_icon, R.drawable.icon_pdf_file);
                break;
            case "doc":
            case "docx":
                helper.setImageResource(iv_icon, R.drawable.icon_word_file);
                break;
            case "xls":
            case "xlsx":
                helper.setImageResource(iv_icon, R.drawable.icon_excel_file);
                break;
            case "ppt":
            case "pptx":
                helper.setImageResource(iv_icon, R.drawable.icon_ppt_file);
                break;
            case "jpg":
            case "png":
            case "bmp":
            case "jpeg":
            case "gif":
                helper.setImageResource(iv_icon, R.drawable.shape_gray_found_02);
                break;
            case "7z":
            case "zip":
            case "rar":
                helper.setImageResource(iv_icon, R.drawable.icon_zip_file);
                break;
            case "txt":
                helper.setImageResource(iv_icon, R.drawable.icon_txt_file);
                break;
            default:
                helper.setImageResource(iv_icon, R.drawable.icon_unknown_file);
                break;
        }
    }

    /**
     * Returns the text after the last dot, so "Resume.Final.pdf" yields "pdf". A name with no dot
     * comes back whole: "resume" yields "resume" and falls to the default icon. split drops
     * trailing empty pieces, so "a.pdf." also yields "pdf".
     */
    public String getFileType(String fileName) {

        String[] strArrays = fileName.split("\\.");
        if (strArrays.length > 0) {
            return strArrays[strArrays.length - 1];
        } else {
            return "";
        }
    }
}
