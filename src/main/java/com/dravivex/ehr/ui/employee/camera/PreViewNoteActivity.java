/*
 * Previews a captured document image and, unless it is a certificate photo, lets the user pick
 * original, black-and-white, gray or "magic" colour rendering through a radio group. The file is
 * decoded once, sampled to EhrUtils.getEhrPicReq in both directions, and filters are applied to
 * that decoded bitmap. Confirming writes the filtered bitmap over the file, unless the original
 * option is checked, and posts the path in a GetCameraImageEvent. Cancel or back deletes the file,
 * and an OpenCV blur check reveals a warning text.
 */
package com.dravivex.ehr.ui.employee.camera;

import bitmap.BitmapUtil;

import app.helper.EventBusUtils;
import app.util2.Logger;
import app.util4.EhrUtils;
import app.util4.HrUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.event.GetCameraImageEvent;
import com.dravivex.oldehr.R;

import filter.BitmapFilter;

import java.io.File;

public class PreViewNoteActivity extends BaseActivity {
    /**
     * True for certificate photos, which skip filtering and hide the radio group.
     */
    public boolean isCertificate;
    public ImageView previewImage;
    public View okButton;
    public TextView tipsView;
    public String fileUri;
    public RadioGroup dealGroup;
    /**
     * Sampled decode of the file; each filter reads from it, so filters do not stack.
     */
    public Bitmap originalBitmap;
    /**
     * Result of the latest radio choice; it is null until a choice fires, and it is what confirm
     * writes to disk.
     */
    public Bitmap transformBitmap;

    static {
        System.loadLibrary("opencv_java3");
    }

    public static void start(Context context, boolean b, String msg) {
        Intent starter = new Intent(context, PreViewNoteActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("isCertificate", b);
        starter.putExtra("fileUri", msg);
        context.startActivity(starter);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_preview_note;
    }

    @Override
    public void init() {
        // Reads the extras that initView relies on for the mode and the file path.
        isCertificate = getBooleanExtra("isCertificate");
        fileUri = (String) getSerializableExtra("fileUri");
        Logger.log("PreViewActivity--getViewRes.fileUri=" + fileUri);
    }

    @Override
    public void initView() {
        dealGroup = (RadioGroup) $T(R.id.rg_deal_pic);
        tipsView = (TextView) $T(R.id.tv_blur_tips);
        okButton = $(R.id.btn_ok);
        $(R.id.btn_cancel);
        previewImage = (ImageView) $T(R.id.iv_pre_view);
        if (HrUtils.isBlurByOpenCV(fileUri)) {
            tipsView.setVisibility(android.view.View.VISIBLE);
        }
        originalBitmap = BitmapUtil.decodeSampledBitmapFromFile(fileUri, EhrUtils.getEhrPicReq(), EhrUtils.getEhrPicReq());
        if (isCertificate) {//证件照不处理.
            dealGroup.setVisibility(View.GONE);
            showPreview(originalBitmap);
        } else {
            // The listener is set before black-and-white is checked, so that check fires it and
            // the preview opens already filtered.
            dealGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Logger.log("rgDealPic.originalBitmap.w=" + originalBitmap.getWidth() + ", h=" + originalBitmap.getHeight());
                    if (checkedId == R.id.rb_original) {
                        // The original option decodes the file again instead of reusing
                        // originalBitmap, giving a fresh unfiltered copy.
                        transformBitmap = BitmapUtil.decodeSampledBitmapFromFile(fileUri, EhrUtils.getEhrPicReq(), EhrUtils.getEhrPicReq());
                    } else if (checkedId == R.id.rb_bw) {
                        transformBitmap = BitmapFilter.getBWBitmap(originalBitmap);
                    } else if (checkedId == R.id.rb_gray) {
                        transformBitmap = BitmapFilter.getGrayBitmap(originalBitmap);
                    } else if (checkedId == R.id.rb_magic) {
                        transformBitmap = BitmapFilter.getMagicColorBitmap(originalBitmap);
                    }
                    Logger.log("rgDealPic.transformBitmap.w=" + transformBitmap.getWidth() + ", h=" + transformBitmap.getHeight());
                    showPreview(transformBitmap);
                }
            });
            ((RadioButton) dealGroup.findViewById(R.id.rb_bw)).setChecked(true);
        }
    }

    private void showPreview(Bitmap srcBitmap) {

        // Each shown bitmap is sampled again to the same requested size before it reaches the
        // view.
        Bitmap resultBitmap = BitmapUtil.decodeSampledBitmap(srcBitmap, EhrUtils.getEhrPicReq(), EhrUtils.getEhrPicReq());
        Logger.log("rgDealPic.resultBitmap.w=" + resultBitmap.getWidth() + ", h=" + resultBitmap.getHeight());
        previewImage.setImageBitmap(resultBitmap);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // In certificate mode no radio button is checked and transformBitmap is still null, so
            // the file is left untouched. The same happens when the original option is checked.
            if (dealGroup.getCheckedRadioButtonId() != R.id.rb_original && null != transformBitmap) {
                BitmapUtil.saveBitmap2file(transformBitmap, new File(fileUri), Bitmap.CompressFormat.JPEG, 100);
            }
            EventBusUtils.sendEvent(new GetCameraImageEvent(fileUri));
            finish();
        } else if (id == R.id.btn_cancel) {
            //删除拍照生成的图片
            HrUtils.deleteTempFile(fileUri);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        //删除拍照生成的图片
        HrUtils.deleteTempFile(fileUri);
        super.onBackPressed();
    }
}
