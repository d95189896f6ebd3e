/*
 * Shows every attachment of one data type as a two-column grid, with an empty-state layout when
 * there are none. Images arrive from the document scanner through onActivityResult, and from
 * SaveLocalEvent and UPDATE_UP_PREVIEW events. Each path passes through addPhotos into
 * selectedDetails, and then refreshUi rebuilds the adapter. The title-bar add button is hidden
 * once the count reaches dataType.getMaxNumber(), and the upload button is visible only while
 * hasPendingUploads() holds. The all-to-PDF button sends the composable details to
 * CompoundPdfActivity, and a later REFRESH_COMPOUND_PDF_SUCCESS event swaps them for the single
 * composed file.
 */
package com.dravivex.ehr.ui.employee.detail;

import app.helper.ImageLoader2;
import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.CommonUtil;

import app.util4.AppUtils;
import app.util4.HrUtils;

import com.dravivex.ehr.common.AppHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.entity.LaborPhoto;
import com.dravivex.ehr.event.GetCameraImageEvent;
import com.dravivex.ehr.event.SaveLocalEvent;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.employee.detail.pdf.CompoundPdfActivity;
import com.dravivex.ehr.ui.employee.detail.zoom.ImageZoomActivity;
import com.dravivex.oldehr.R;
import com.scanlibrary.ScanActivity;
import com.todobom.opennotescanner.OpenNoteScannerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * function:通用数据详情
 */
@Route(path = "/old/public/DataDetailGridActivity")
public class DataDetailGridActivity extends DataDetailBaseActivity {

    /**
     * Holds one grid cell: its thumbnail and its upload state text.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView statusText;

        public PhotoViewHolder(View rootView) {
            super(rootView);
            imageView = (ImageView) AppUtils.$T(rootView, R.id.sdv_data);
            statusText = (TextView) AppUtils.$T(rootView, R.id.tv_state_tip);
        }

    }

    /**
     * Reads selectedDetails directly on every bind, so each row shows the list as it is at bind
     * time; refreshUi creates a new instance each time it runs.
     */
    public class PhotoGridAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_grid, parent, false));
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // Positions beyond the current list are left unbound.
            if (!ListUtils.listIsEmpty(selectedDetails) && position < selectedDetails.size()) {
                final EmployeeDataDetail photo = selectedDetails.get(position);
                // PDF and Word entries get fixed logos; only URLs that AppHelper.isPic accepts are
                // loaded as images.
                if (photo.isPdf()) {
                    photoViewHolder.imageView.setImageResource(R.drawable.pdf_logo_hor);
                } else if (photo.isWord()) {
                    photoViewHolder.imageView.setImageResource(R.drawable.word_logo_hor);
                } else if (AppHelper.isPic(photo.getUrl())) {
                    ImageLoader2.loadImage(photoViewHolder.imageView.getContext(), photo.getUrl(), photoViewHolder.imageView);
                }
                if(photo.isNetUrl()){
                    photoViewHolder.statusText.setText("已上传");
                }else{
                    photoViewHolder.statusText.setText("待上传");
                }
                photoViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看原图、本地大图
                        AppUtils.delayedClick(v, 350L);
                        // A PDF opens alone in the zoom screen. A Word file or picture opens the
                        // preview on the list with PDFs filtered out, so its index is looked up
                        // again there: tapping imgB in [pdf, imgA, imgB] gives index 1, and a miss
                        // falls back to 0.
                        if (photo.isPdf()) {
                            ImageZoomActivity.start(context, photo,"");
                        } else if (photo.isWord() || AppHelper.isPic(photo.getUrl())) {
                            List<EmployeeDataDetail> pdfs = new ArrayList<>();
                            for (EmployeeDataDetail bean :
                                    selectedDetails) {
                                if (!bean.isPdf()) {
                                    pdfs.add(bean);
                                }
                            }
                            int kk = pdfs.indexOf(photo);
                            if(kk == -1){
                                kk = 0;
                            }
                            AppendixPreviewActivity.start(context, pdfs, kk);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return selectedDetails.size();
        }
    }

    public View noLayout;
    public View flPre;
    public ImageView noPreImage;
    public TextView noName;
    public TextView noTips;

    public View hasLayout;
    public RecyclerView photoGrid;
    /**
     * Replaced by a new PhotoGridAdapter on every refreshUi.
     */
    public RecyclerView.Adapter photoAdapter;
    public TextView allToPdfButton;

    @Override
    public void onPhotoAccepted() {
        try {
            processCameraPhoto(false);
            Logger.log("scan..go to ScanActivity ..photoPath=" + photoPath);
            // Scan mode is 0 for certificate types and 4 otherwise; any exception is only printed.
            ScanActivity.start(context, dataType.isCertificate() ? 0 : 4, photoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshUi() {
        // hasPhotos reloads the list through loadDetailList before counting.
        if (hasPhotos()) {
            // At or above the maximum, for example 3 of 3, the add button is hidden; below it,
            // initExtraViews installs the add button again.
            if (selectedDetails.size() >= dataType.getMaxNumber()) {
                titleBar.showTvRightButton(false);
            } else {
                initExtraViews();
            }
            if (hasPendingUploads())
                goUpView.setVisibility(View.VISIBLE);
            else
                goUpView.setVisibility(View.GONE);
            noLayout.setVisibility(View.GONE);
            hasLayout.setVisibility(View.VISIBLE);
            // A fresh adapter is set each time rather than the old one being notified.
            photoAdapter = new PhotoGridAdapter();
            photoGrid.setAdapter(photoAdapter);
            if (hasPendingUploads())
                showGoUpGuide();
        } else {
            noLayout.setVisibility(View.VISIBLE);
            hasLayout.setVisibility(View.GONE);

            noName.setText(dataType.getName());
            noTips.setText("为了更好的查看体验，请注意上传图片的清晰度");
        }
    }

    private boolean hasPhotos(){
        loadDetailList();
        return selectedDetails.size() > 0;
    }

    /**
     * True as soon as one detail reports canCompositionPdf; an empty list gives false.
     */
    private boolean hasComposablePhotos() {
        if (ListUtils.listOk(selectedDetails)) {
            for (EmployeeDataDetail detail :
                    selectedDetails) {
                if (detail.canCompositionPdf()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_data_detail_grid;
    }

    @Override
    public void initView() {
        noLayout = $T(R.id.v_no);
        flPre = $(R.id.fl_pre);
        noPreImage = (ImageView) $T(R.id.iv_no_pre);
        noName = (TextView) $T(R.id.tv_no_name);
        noTips = (TextView) $T(R.id.tv_no_tips);

        hasLayout = $T(R.id.v_has);
        allToPdfButton = (TextView) $(R.id.tv_all_to_pdf);
        photoGrid = (RecyclerView) $(R.id.rcv_photo_grid);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        photoGrid.setLayoutManager(layoutManager);
        photoGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets 10dp below it. Even positions (the left column) get 5dp on the
                // right and odd ones 5dp on the left, so the gap between the columns is 10dp:
                // position 2 gets 5dp on the right, position 3 gets 5dp on the left.
                outRect.bottom = CommonUtil.dp2Px(context, 10);
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = CommonUtil.dp2Px(context, 5);
                } else {
                    outRect.left = CommonUtil.dp2Px(context, 5);
                }
            }
        });

        ImageLoader2.loadImageUri(dataType.getView(), noPreImage);
        super.initView();
    }

    @Override
    public void initExtraViews() {
        titleBar.setRightButton("添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoSourceMenu();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK carries the scanner's output path in the scannedResult
        // extra, which is added as a one-item list.
        if (requestCode == 1 && resultCode == RESULT_OK) { //扫描返回结果
            String filePath = data.getStringExtra("scannedResult");
            Logger.log("scan..filePath=" + filePath + ", photoPath=" + photoPath);
            List<String> pics = new ArrayList<>();
            pics.add(filePath);
            addPhotos(pics);

        }

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_all_to_pdf) {
            // The checks run in order. If nothing is pending, the toast depends on whether the
            // list is empty. Then a list without composable details gives a third toast. Only
            // after both checks does the confirm dialog open.
            if (!hasPendingUploads()) {
                if (selectedDetails.size() > 0)
                    showToast("所有图片已上传，不能合成~");
                else
                    showToast("请先选取图片~");
                return;
            }
            if (!hasComposablePhotos()) {
                showToast("没有待上传的图片，不能合成~");
                return;
            }
            Dialog dialog = new AlertDialog.Builder(context)
                    .setMessage("只能合成待上传的图片，合成成功后会将待上传的图片移除，是否继续合成？")
                    .setPositiveButton("合成", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only composable details are passed on, together with the data type
                            // name.
                            List<EmployeeDataDetail> pics = new ArrayList<>();
                            for (EmployeeDataDetail bean :
                                    selectedDetails) {
                                if (bean.canCompositionPdf()) {
                                    pics.add(bean);
                                }
                            }
                            CompoundPdfActivity.startThis(context, pics, dataType.getName());
                        }
                    })
                    .setNegativeButton("不合成", null)
                    .create();
            // The dialog is skipped when the activity is finishing.
            if (!context.isFinishing())
                dialog.show();
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        int code = event.getCode();
        switch (code) {
            case RefreshEvent.DELETE_SUCC:
                EmployeeDataDetail detail = (EmployeeDataDetail) event.getObjBean();
                // The first equal entry is removed and the loop stops at once, since a for-each
                // must not continue after the list changes. A null detail changes nothing.
                if (detail != null) {

                    for (EmployeeDataDetail bean : selectedDetails) {
                        if (bean.equals(detail)) {
                            selectedDetails.remove(bean);
                            break;
                        }
                    }
                    refreshUi();
                }
                break;
            case RefreshEvent.UPDATE_UP_PREVIEW:
                // The LaborPhoto's file path is added the same way as a scanned image.
                LaborPhoto laborPhoto = (LaborPhoto) event.getObjBean();
                List<String> pics = new ArrayList<>();
                pics.add(laborPhoto.getFile());
                addPhotos(pics);
                break;
            case RefreshEvent.REFRESH_COMPOUND_PDF_SUCCESS:
                // The event state carries the path of the composed file.
                replaceComposablePhotos(event.getState());
                break;
        }
    }

    @Override
    public void onCameraImageReady(Bitmap bitmap, GetCameraImageEvent event) {

    }


    @Override
    public void takePhoto() {
        // Code 1 is used only for a labor contract whose list is still empty; every other capture
        // uses code 2. The certificate flag is passed in both cases.
        if (ListUtils.listIsEmpty(selectedDetails) && dataType.isLaborContract()) {
            OpenNoteScannerActivity.start(context, 1, dataType.isCertificate());
        } else {
            OpenNoteScannerActivity.start(context, 2, dataType.isCertificate());
        }
    }

    //批量增加选择的图片
    private void addPhotos(List<String> pics) {
        // compressAndSave runs on each path before a detail is created with that same path. The
        // grid is refreshed once after the whole batch, and an empty list does nothing.
        if (ListUtils.listOk(pics)) {
            for (String p :
                    pics) {
                compressAndSave(null, p);
                selectedDetails.add(new EmployeeDataDetail(p));
            }
            refreshUi();
        }

    }

    //用新文件替换所有可合成的图片
    private void replaceComposablePhotos(String s) {
        // For example, [imgA, pdfB, imgC] where both images are composable becomes [newFile,
        // pdfB], and the temp files of imgA and imgC are deleted. The new file always goes first,
        // followed by the kept entries in their old order.
        List<EmployeeDataDetail> editPdf = new ArrayList<>();
        for (EmployeeDataDetail detail :
                selectedDetails) {
            if (!detail.canCompositionPdf()) {//去除所有可合成的图片
                editPdf.add(detail);
            } else {
                HrUtils.deleteTempFile(detail.getUrl());//删除临时文件
            }
        }
        selectedDetails.clear();//清除所有详情

        EmployeeDataDetail detail = new EmployeeDataDetail(s);
        selectedDetails.add(detail);//增加新文件
        selectedDetails.addAll(editPdf);//添加不可pdf合成的所有详情

        refreshUi();
    }

    @Subscribe
    public void onEvent(SaveLocalEvent event) {
        // Duplicate paths are dropped, keeping first-seen order, before the batch is added: [a, b,
        // a] becomes [a, b].
        List<String> images = event.getPicUrl();
        if (ListUtils.listOk(images)) {
            List<String> imagesTemp = new ArrayList<>();
            for (String dir :
                    images) {
                if (!imagesTemp.contains(dir))
                    imagesTemp.add(dir);
            }

            addPhotos(imagesTemp);
        }
    }
}
