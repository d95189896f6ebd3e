/*
 * Shows an employee's newly captured ID card images (portrait side and emblem side) next to any ID
 * images already stored as attachments, lets the user crop either new side, and saves the new pair
 * as material attachments. init reads the card from the intent and reads the employee, the old ID
 * entries and the per-side crop flags from CacheManager. It copies each side that has not been
 * cropped into a cache file. A crop runs through ScanActivity, and onActivityResult writes the
 * result into that cache file. save hands the chosen paths to IdCardUploader and deletes the old
 * entries only when it reports success. The private chain requestUploadToken → uploadPicFile →
 * saveAttachment gets an upload token, uploads one file and collects its attachment, and posts the
 * list once two sides are held.
 */
package com.dravivex.ehr.ui.employee.detail;

import bitmap.BitmapUtil;

import app.scanner.ScanUtils;

import app.helper.EventBusUtils;
import app.helper.FileUtils;
import app.helper.ImageLoader2;
import app.helper.ListUtils;
import app.util2.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.employee.add.IdCardUploader;
import app.util3.AppFileStorage;
import app.util4.AppUtils;
import app.util4.CacheManager;
import app.util4.EhrUtils;
import app.util4.HrUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.IdentityCard;
import com.dravivex.ehr.entity.QiniuR;
import com.dravivex.ehr.entity.QiniuTokenHr2R;
import com.dravivex.ehr.ui.employee.add.IdCardConfirmActivity;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.employee.detail.zoom.ImageZoomActivity;
import com.dravivex.oldehr.R;
import com.scanlibrary.ScanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
/**
 * 保存身份证照片至材料附件
 */
public class IdSaveDDActivity extends BaseActivity {
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.iv_id_face_new)
    public ImageView ivIdFaceNew;    //新的人像面
    @BindView(R.id.iv_id_back_new)
    public ImageView ivIdBackNew;    //新的国徽面
    @BindView(R.id.iv_id_face)
    public ImageView ivIdFace;
    @BindView(R.id.iv_id_back)
    public ImageView ivIdBack;
    @BindView(R.id.ll_id_old)
    public LinearLayout llIdOld;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_crop_face)
    public TextView tvCropFace;
    @BindView(R.id.tv_crop_back)
    public TextView tvCropBack;

    public Bitmap faceBitmap;
    public Bitmap backBitmap;
    public IdentityCard identityCard;
    public EmployeeDetail employeeDetail;
    /**
     * Existing ID images from the cache: index 0 is shown as the portrait side and index 1 as the
     * emblem side; null or empty means there are no old images.
     */
    public List<EmployeeDataDetail> dataDetails;
    public List<ApiParams.Attachment> attachments;
    /**
     * Read once in init; when true, that side's crop button is hidden and its original path is
     * uploaded instead of a cached copy.
     */
    public boolean faceCropped; //人像面是否裁剪过
    public boolean backCropped; //国徽面是否裁剪过
    /**
     * Both crop buttons share one result handler, so this records which side the pending
     * ScanActivity result belongs to.
     */
    public boolean cropFaceSide; //true:去裁剪人像面, false:去裁剪国徽面
    /**
     * Set when the combined addAttachment request starts, so a later saveAttachment call cannot
     * send the request a second time; only a failure clears it.
     */
    public boolean uploading;
    /**
     * Stays null for a side that was already cropped, and the zoom handlers then fall back to the
     * card's own path.
     */
    public String cachedFacePath;//修改后的缓存路径
    public String cachedBackPath;

    public static void start(Context mContext, IdentityCard identityCard) {
        Intent intent = AppUtils.getGeneralIntent(mContext, IdSaveDDActivity.class);
        intent.putExtra("identityCard", identityCard);
        mContext.startActivity(intent);
    }

    @Override
    public void init() {
        identityCard = getIntent().getParcelableExtra("identityCard");
        employeeDetail = CacheManager.getInstance().getTempMoreAddDDEmployeeDetail();
        dataDetails = CacheManager.getInstance().getIdDetails();
        faceCropped = CacheManager.getInstance().getCropTag(1);
        backCropped = CacheManager.getInstance().getCropTag(2);
        faceBitmap = BitmapUtil.loadBitmap(identityCard.facePath);
        backBitmap = BitmapUtil.loadBitmap(identityCard.backPath);
        //先把图片保存到文件，防止生命周期结束后对象被回收
        if (!faceCropped) {
            // The cache file keeps the source file name: for a facePath ending in "face_1.jpg",
            // the copy is the photo cache directory path with "face_1.jpg" appended.
            String[] split = identityCard.facePath.split("/");
            cachedFacePath = AppFileStorage.getDataCachePath(context, "/photo/") + split[split.length - 1];
            ScanUtils.bitmap2File(faceBitmap, cachedFacePath);
        }
        if (!backCropped) {
            String[] split = identityCard.backPath.split("/");
            cachedBackPath = AppFileStorage.getDataCachePath(context, "/photo/") + split[split.length - 1];
            ScanUtils.bitmap2File(backBitmap, cachedBackPath);
        }
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_id_save_dd;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ivIdFaceNew.setImageBitmap(faceBitmap);
        ivIdBackNew.setImageBitmap(backBitmap);
        // If there is one old entry, only the portrait slot is filled and the emblem view is
        // hidden; if there are none, the whole old-image block is hidden.
        if (ListUtils.listOk(dataDetails)) { //有旧照片
            tvTips.setText(getString(R.string.tip28));
            ImageLoader2.loadImageUriDHE(dataDetails.get(0).getUrl(), ivIdFace);
            ivIdFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageZoomActivity.start(context, dataDetails.get(0).getUrl(), dataDetails.get(0).getFileNameExt());
                }
            });
            if (dataDetails.size() <= 1) { //只有人像面
                ivIdBack.setVisibility(View.GONE);
            } else {//身份证都有
                ImageLoader2.loadImageUriDHE(dataDetails.get(1).getUrl(), ivIdBack);
                ivIdBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageZoomActivity.start(context, dataDetails.get(1).getUrl(), dataDetails.get(1).getFileNameExt());
                    }
                });
            }
        } else {//无旧照片
            llIdOld.setVisibility(View.GONE);
        }

        // A cropped side gets no crop button, so onActivityResult only runs for a side whose
        // cached path init has set.
        if (faceCropped) {
            tvCropFace.setVisibility(View.GONE);
        }
        if (backCropped) {
            tvCropBack.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_id_back_new)
    public void newIdBackToZoom() {
        // TextUtils.isEmpty treats null as empty, so a cropped side (no cached copy) zooms the
        // card's original file.
        if (TextUtils.isEmpty(cachedBackPath))
            ImageZoomActivity.start(context, identityCard.backPath);
        else
            ImageZoomActivity.start(context, cachedBackPath);
    }

    @OnClick(R.id.iv_id_face_new)
    public void newIdFaceToZoom() {
        if (TextUtils.isEmpty(cachedFacePath))
            ImageZoomActivity.start(context, identityCard.facePath);
        else
            ImageZoomActivity.start(context, cachedFacePath);
    }

    @OnClick(R.id.tv_crop_face)
    public void cropFace() {
        AppUtils.delayedClick(tvCropFace, 500);
        cropFaceSide = true;
        ScanActivity.startCardNotDeleteTemp(context, identityCard.facePath);
    }

    @OnClick(R.id.tv_crop_back)
    public void cropBack() {
        AppUtils.delayedClick(tvCropBack, 500);
        cropFaceSide = false;
        ScanActivity.startCardNotDeleteTemp(context, identityCard.backPath);
    }

    @OnClick(R.id.iv_id_face)
    public void zoom1() {
        previewAppendix(0);
    }

    @OnClick(R.id.iv_id_back)
    public void zoom2() {
        previewAppendix(1);
    }

    private void previewAppendix(int position) {
        // The whole old list is passed with the tapped index, so the preview opens at that image
        // and the user can move on to the other one.
        AppendixPreviewActivity.start(context, dataDetails, position, null, false);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Also closes the ID confirm screen through the event bus, so cancelling goes back past
        // both screens.
        EventBusUtils.sendEvent(new CloseActivityEvent(IdCardConfirmActivity.class.getName()));
        finish();
    }

    @OnClick(R.id.tv_save)
    public void save() {
        // Old ID entries are deleted only once the upload succeeds; a copy is kept because the
        // uploader clears the cached list before it reports success.
        final List<EmployeeDataDetail> oldDetails = dataDetails == null ? null : new ArrayList<>(dataDetails);
        IdCardUploader uploader = new IdCardUploader();
        // The upload path for each side is chosen from its crop flag. A cropped side sends the
        // card's own path. An uncropped side sends its cache copy, which holds the crop result if
        // the user cropped it on this screen, because the flag is not updated here.
        uploader.initData(faceCropped ? identityCard.facePath : cachedFacePath,
                backCropped ? identityCard.backPath : cachedBackPath, faceCropped, backCropped, identityCard);
        // Only the employee id is sent from employeeDetail, which comes from the cache and must be
        // set before this screen opens.
        uploader.startUpload(context, employeeDetail.getId(), false, new IdCardUploader.UploadCallback() {
            @Override
            public void end(boolean success) {
                if (success) {
                    if (ListUtils.listOk(oldDetails)) {
                        for (EmployeeDataDetail detail : oldDetails) {//新的替换了就释放资产
                            EhrUtils.deleteOne(detail);
                        }
                    }
                    showToast("已保存至材料附件");
                    finish();
                } else {
                    showToast("保存失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 is handled; a cancelled crop leaves the
        // current image unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (cropFaceSide) {
                String path = data.getStringExtra("scannedResult");
                File file = new File(path);
                // The cropped output replaces the cached copy that save uploads for this side. The
                // bitmap loaded in init is written back to the card's original path, and the
                // preview is reloaded from the cache file.
                FileUtils.copy(file, new File(cachedFacePath));
                ScanUtils.bitmap2File(faceBitmap, identityCard.facePath);
                Bitmap bitmap = BitmapUtil.loadBitmap(cachedFacePath);
                ivIdFaceNew.setImageBitmap(bitmap);
            } else {
                String path = data.getStringExtra("scannedResult");
                File file = new File(path);
                FileUtils.copy(file, new File(cachedBackPath));
                ScanUtils.bitmap2File(backBitmap, identityCard.backPath);
                Bitmap bitmap = BitmapUtil.loadBitmap(cachedBackPath);
                ivIdBackNew.setImageBitmap(bitmap);
            }
        }
    }

    private void requestUploadToken(final String file) {
        String[] split = file.split("/");
        // The server receives only the last path segment as the file name, with type "4" and
        // content type "image/jpg".
        final String fileName = split[split.length - 1];
        Logger.log("uploadPicInfos--file name is :" + fileName);
        ApiEHR.getInstance().getUploadToken("4", fileName, "image/jpg", new IApiCallBack<ApiResultSingle<QiniuTokenHr2R>>() {
            @Override
            public void onFailure(String msg) {
                showSaveFailure();
            }

            @Override
            public void onSuccess(ApiResultSingle<QiniuTokenHr2R> response) {
                // A success without data ends the chain with no toast and no upload.
                if (response.getData() != null) {
                    QiniuTokenHr2R token = response.getData();
                    uploadPicFile(file, token.getKey(), token.getUploadToken());
                }
            }
        });
    }

    private void uploadPicFile(final String file, String key, String token) {
        File uploadFile = new File(file);
        ApiEHR.getInstance().uploadPicResos(key, token, uploadFile, new IApiCallBack<ApiResultSingle<QiniuR>>() {
            @Override
            public void onFailure(String msg) {
                showSaveFailure();
            }

            @Override
            public void onSuccess(ApiResultSingle<QiniuR> response) {
                // The attachment is recorded only when the response reports a result and carries
                // data; otherwise nothing further happens.
                if (response.isResult() && response.getData() != null) {
                    QiniuR qiniuR = response.getData();
                    if (qiniuR != null) {
                        saveAttachment(file, qiniuR);
                    }
                }
            }
        }, null);
    }

    private void saveAttachment(final String file, QiniuR qiniuR) {
        // Created lazily and kept across calls, so the portrait and emblem uploads, which complete
        // separately, add up in one list.
        if (attachments == null) {//为了全部上传完了再请求接口
            attachments = new ArrayList<>();
        }
        ApiParams.Attachment attachment = new ApiParams.Attachment(qiniuR.getFilesize(),
                qiniuR.getFilename(), qiniuR.getKey(), file.contains("face") ? "0" : "1");
        // CacheManager also remembers each attachment, so an attachment it already holds is not
        // added a second time.
        if (!CacheManager.getInstance().existAttachment(attachment)) {
            attachments.add(attachment);
            CacheManager.getInstance().addAttachment(attachment);
        }
        ApiParams params = new ApiParams();
        params.setId(employeeDetail.getId());
        params.setType("102");
        params.setAttachment(attachments);
        // The request is sent only when at least two attachments are collected and none is in
        // flight. For example, the first upload adds one item and returns, and the second upload
        // adds one more and triggers the post.
        if (attachments.size() > 1 && !uploading) {
            showLoading();
            uploading = true;
            ApiEHR.getInstance().addAttachment(params, new IApiCallBack<ApiResultSingle<JsonElement>>() {
                @Override
                public void onFailure(String msg) {
                    uploading = false;
                    showSaveFailure();
                }

                @Override
                public void onSuccess(ApiResultSingle<JsonElement> response) {
                    dismissLoading();
                    //删除缓存文件
                    identityCard.deleteFile();
                    HrUtils.deleteTempFile(cachedFacePath);
                    HrUtils.deleteTempFile(cachedBackPath);
                    //设置null，防止重进页面后数据不刷新
                    CacheManager.getInstance().setTempMoreAddDDEmployeeDetail(null);
                    CacheManager.getInstance().releaseIdDetails();
                    // Closes the confirm screen and tells the employee views to refresh before
                    // this screen finishes.
                    EventBusUtils.sendEvent(new CloseActivityEvent(IdCardConfirmActivity.class.getName()));
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_EMPLOYEE));
                    showToast("已保存至材料附件");
                    finish();
                }
            });
        }


    }

    private void showSaveFailure() {
        dismissLoading();
        showToast("保存失败，请稍后重试");
    }
}
