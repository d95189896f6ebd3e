/*
 * Manages an ID card original as two photo slots: slot 0 shows the face side in ivIdFace with
 * tvStateTip1, slot 1 the back side in ivIdBack with tvStateTip2. Camera capture is chained:
 * takePhoto starts code 7, and once that image is handled code 8 is launched for the other side.
 * Gallery picks take up to two images and process them on a worker thread. New details go into
 * selectedDetails, or into deletedDetails while hasDeletedItems is set, where showReplaceDialog
 * asks before swapping the old pair out. refreshUi redraws the slots from selectedDetails, and
 * DELETE_SUCC events remove one entry and redraw.
 */
package com.dravivex.ehr.ui.employee.detail;

import bitmap.BitmapUtil;

import app.helper.BitmapRotator;
import app.helper.ImageLoader2;
import app.helper.ListUtils;
import app.helper.FileUtils;
import app.util2.Logger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.event.GetCameraImageEvent;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.employee.camera.CameraCaptureActivity;
import com.dravivex.oldehr.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import org.greenrobot.eventbus.Subscribe;

import app.util4.EhrUtils;

/**
 * function:证件原件管理
 */
@Route(path = "/old/public/DDIdOriginalActivity")
public class DDIdOriginalActivity extends DataDetailBaseActivity {

    /**
     * Placeholder layout, shown by refreshUi when selectedDetails is empty and hidden again by
     * showPhotoCard.
     */
    public View llPre;
    public TextView tvName;
    public ImageView ivPre;
    public View llHas;
    /**
     * Frame of the second slot; hidden when only one detail exists and shown when there are two or
     * after a non-face capture.
     */
    public View flHas2;

    public ImageView ivIdFace;
    public ImageView ivIdBack;

    public TextView tvStateTip1;
    public TextView tvStateTip2;

    //竖拍的照片旋转为横向并覆盖保存
    private String rotateToLandscape(Bitmap bitmap, String path) {
        // Only portrait bitmaps (height greater than width) are turned, by -90 degrees, and
        // written back over the same path as JPEG at quality 100; for example a 3000x4000 shot
        // becomes 4000x3000, while a square or landscape bitmap leaves the path untouched.
        int width = bitmap.getWidth();
        if (bitmap.getHeight() > width) {
            Bitmap rotated = BitmapRotator.rotateToDegrees(bitmap, -90.0F);
            File file = new File(path);
            BitmapUtil.saveBitmap2file(rotated, file, Bitmap.CompressFormat.JPEG, 100);
            path = file.getAbsolutePath();
        }
        Logger.log("拍身份证--onEvent.w=" + width);
        return path;
    }

    @Override
    public void onPhotoAccepted() {

    }

    @Override
    public int getViewRes() {
        return R.layout.activity_dd_id_original;
    }


    @Override
    public void initView() {
        llPre = $T(R.id.ll_pre);
        $(R.id.fl_pre);
        tvName = (TextView) $T(R.id.tv_name);
        ivPre = (ImageView) $T(R.id.iv_pre);
        llHas = $T(R.id.ll_has);
        flHas2 = $T(R.id.fl_has2);

        ivIdFace = (ImageView) $T(R.id.iv_id_face);
        ivIdBack = (ImageView) $T(R.id.iv_id_back);

        tvStateTip1 = (TextView) $T(R.id.tv_state_tip1);
        tvStateTip2 = (TextView) $T(R.id.tv_state_tip2);
        $(R.id.tv_delete_reup);

        // The preview and title are read from dataType, so it must already be set when initView
        // runs.
        ImageLoader2.loadImageUri(dataType.getView(), ivPre);
        tvName.setText(dataType.getName());
        super.initView();
    }

    @Override
    public void takePhoto() {
        // Code 7 marks the face-side capture; onCameraImageReady answers it by starting code 8 for
        // the back.
        CameraCaptureActivity.start(context, 7);
    }

    @Override
    public void onCameraImageReady(Bitmap bitmap, GetCameraImageEvent event) {

        String photoPath = processCapturedImage(bitmap, event);
        // A null or empty path ends the handler with nothing added.
        if (TextUtils.isEmpty(photoPath)) return;
        goUpView.setVisibility(View.VISIBLE);

        EmployeeDataDetail detail = new EmployeeDataDetail(photoPath);

        // view is 1 only for code 7, and view ^ 1 turns it into a slot: code 7 lands in slot 0
        // (face), and any other code, such as 8, lands in slot 1 (back).
        int view = 0;
        if (event.getCode() == 7) {
            view = 1;
        }

        // While hasDeletedItems is set, new images are held back and not drawn; the replace dialog
        // opens when exactly two are held, one per side.
        if (hasDeletedItems) {
            deletedDetails.add(detail);
            if (deletedDetails.size() == 2) {
                showReplaceDialog();
            }
        } else {
            selectedDetails.add(detail);
            showPhotoCard(detail, view ^ 1);
        }

        // After the face capture the back capture starts at once; after any other code the second
        // frame is revealed.
        if (view != 0) {
            CameraCaptureActivity.start(context, 8);
        } else {
            flHas2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshUi() {
        loadDetailList();
        Logger.log("DataDetailCardActivity--initImg.pics.s=" + selectedDetails.size());
        if (ListUtils.listOk(selectedDetails)) {
            // Only sizes 1 and 2 draw anything; a longer list leaves the slots as they were.
            if (selectedDetails.size() == 1) {
                flHas2.setVisibility(View.GONE);
                showPhotoCard(selectedDetails.get(0), 0);
            } else if (selectedDetails.size() == 2) {
                flHas2.setVisibility(View.VISIBLE);

                // If either entry is already uploaded, the slots follow list order. With two local
                // files, each file's side flag picks its slot, so [back, face] puts the first in
                // slot 1 and the second in slot 0.
                if (selectedDetails.get(0).isNetUrl() || selectedDetails.get(1).isNetUrl()) {
                    showPhotoCard(selectedDetails.get(0), 0);
                    showPhotoCard(selectedDetails.get(1), 1);
                } else {
                    showPhotoCard(selectedDetails.get(0), selectedDetails.get(0).isCardBack() ? 1 : 0);
                    showPhotoCard(selectedDetails.get(1), selectedDetails.get(1).isCardFace() ? 0 : 1);
                }
            }
        } else {
            llPre.setVisibility(View.VISIBLE);
            llHas.setVisibility(View.GONE);
            goUpView.setVisibility(View.GONE);
            ivIdFace.setVisibility(View.GONE);
            ivIdBack.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the screen from the placeholder to the photo layout and draws one detail into slot
     * i (0 for the face, any other value for the back).
     */
    private void showPhotoCard(final EmployeeDataDetail detail, final int i) {
        llHas.setVisibility(View.VISIBLE);
        goUpView.setVisibility(View.VISIBLE);
        llPre.setVisibility(View.GONE);
        ImageView iv;
        TextView tv;
        if (i == 0) {
            iv = ivIdFace;
            tv = tvStateTip1;
        } else {
            iv = ivIdBack;
            tv = tvStateTip2;
        }
        iv.setVisibility(View.VISIBLE);
        Logger.log("DataDetailCardActivity--setViewByEmployeeDataDetail.url1=" + detail.getUrl());

        if (detail.isNetUrl()) {
            ImageLoader2.loadImageUriDHE(detail.getUrl(), iv);
        } else {
            // Drops the loader's cache entry for this local path before loading, so a file
            // rewritten at the same path is not drawn from an older cached copy.
            ImageLoader2.removeCache(detail.getUrl());
            ImageLoader2.loadImageUri(detail.getUrl(), iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot number i is used as the start position in selectedDetails for the
                // preview.
                AppendixPreviewActivity.start(context, selectedDetails, i);
            }
        });

        if (detail.isNetUrl()) {
            tv.setText("已上传");
        } else {
            tv.setText("待上传");
        }
        // Any detail not yet uploaded brings up the upload guide.
        if (!detail.isNetUrl())
            showGoUpGuide();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // The first equal entry is removed and the loop stops at once, since a for-each must not
        // go on after its list has changed. A null detail changes nothing.
        if (event.getCode() == RefreshEvent.DELETE_SUCC) {
            EmployeeDataDetail detail = (EmployeeDataDetail) event.getObjBean();
            if (detail != null) {

                for (EmployeeDataDetail bean : selectedDetails) {
                    if (bean.equals(detail)) {
                        selectedDetails.remove(bean);
                        break;
                    }
                }

                refreshUi();
            }
        }
    }

    private void showReplaceDialog() {
        // The flag is cleared before the dialog opens, so later images go straight into
        // selectedDetails whichever button is pressed.
        hasDeletedItems = false;
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setMessage("确定要替换之前的照片吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On confirm, each old entry is deleted through EhrUtils.deleteOne, then
                        // the held replacements take their place.
                        for (EmployeeDataDetail bean : selectedDetails) {//删除工作域原有数据
                            EhrUtils.deleteOne(bean);
                        }
                        selectedDetails.clear();
                        selectedDetails.addAll(deletedDetails);

                        refreshUi();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // Touching outside cannot dismiss the dialog, and it is not shown once the activity is
        // finishing.
        alertDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing())
            alertDialog.show();
    }

    @Override
    public void pickImage() {
        initImagePicker();
        // Selection is capped at two, one per card side; 1001 is the gallery request code.
        int maxSize = 2;
        FunctionConfig tmpConf = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxSize)
                .build();
        GalleryFinal.openGalleryMuti(1001, tmpConf,
                new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                        if (ListUtils.listOk(list)) {
                            goUpView.setVisibility(View.VISIBLE);
                            showLoading("处理中..");
                            final List<String> pics = new ArrayList<>();
                            for (PhotoInfo uri : list) {
                                pics.add(uri.getPhotoPath());
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (String pic : pics) {
                                        // Each picked file is copied into a fresh photoFile and
                                        // then processed and orientation-corrected; the new detail
                                        // takes the resulting photoPath.
                                        createPhotoFile();
                                        FileUtils.copy(new File(pic), photoFile);
                                        processCameraPhoto(true);
                                        correctPictureOrientation(null, photoPath);
                                        EmployeeDataDetail detail = new EmployeeDataDetail(photoPath);
                                        if (hasDeletedItems) {
                                            deletedDetails.add(detail);
                                        } else {
                                            selectedDetails.add(detail);
                                        }
                                    }

                                    // Back on the main thread, if hasDeletedItems is still set the
                                    // replace dialog is shown, otherwise the slots are redrawn.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                            if (hasDeletedItems) {
                                                showReplaceDialog();
                                            } else {
                                                refreshUi();
                                            }
                                        }
                                    });
                                }
                            }).start();

                        }
                    }

                    @Override
                    public void onHanlderFailure(int i, String s) {

                    }
                });
    }
}
