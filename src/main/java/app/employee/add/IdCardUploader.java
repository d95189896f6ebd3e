/*
 * Uploads two ID card photos for an employee and attaches them to that employee's record, and also
 * turns OCR results into a confirmation screen. initData must run before startUpload. startUpload
 * shows a loading dialog, may update the stored ID details, and then, for each photo, fetches an
 * upload token, uploads the file and records it as an attachment. Once two attachments are
 * collected, one addAttachment request is sent. Its success clears temp files and caches, closes
 * IdCardConfirmActivity, broadcasts a refresh and reports true through UploadCallback; a failed
 * request in the chain dismisses the dialog and reports false. goConfirm is separate: it saves the
 * OCR images on a background thread and opens IdCardConfirmActivity.
 */
package app.employee.add;

import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.util2.Logger;
import bitmap.BitmapUtil;
import com.google.gson.JsonElement;
import app.scanner.ScanUtils;
import app.util3.AppFileStorage;
import app.util4.AppUtils;
import app.util4.CacheManager;
import app.util4.HrUtils;

import android.app.Dialog;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.eltafen.ehrcommon.view.dialog.WaitDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.IdentityCard;
import com.dravivex.ehr.entity.QiniuR;
import com.dravivex.ehr.entity.QiniuTokenHr2R;
import com.dravivex.ehr.ui.employee.add.IdCardConfirmActivity;

import dalravex.exocrengine.EXIDCardResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IdCardUploader {
    public FragmentActivity activity;
    public Dialog loadingDialog;
    public List<ApiParams.Attachment> attachments;
    public String employeeId;
    public UploadCallback callback;
    public String facePath;
    public String backPath;
    /**
     * When false, the face image file is deleted after a successful submission; keepBackPath does
     * the same for the back image.
     */
    public boolean keepFacePath;
    public boolean keepBackPath;
    public IdentityCard identityCard;
    // Set while the attachment request is in flight, so it is sent only once
    public boolean submitting;

    /**
     * Gets true after the attachments are saved, and false whenever a token, upload or submission
     * request fails.
     */
    public interface UploadCallback {
        void end(boolean success);
    }

    private void requestUploadToken(String filepath) {
        // The name sent with the token request is the last '/'-separated segment; for example,
        // /data/photo/123_id_face.jpg gives 123_id_face.jpg.
        String[] segments = filepath.split("/");
        String filename = segments[segments.length - 1];
        Logger.log("uploadPicInfos--file name is :" + filename);
        ApiEHR.getInstance().getUploadToken("4", filename, "image/jpg", new IApiCallBack<ApiResultSingle<QiniuTokenHr2R>>() {

            @Override
            public void onSuccess(ApiResultSingle<QiniuTokenHr2R> data) {
                if (data.getData() != null) {
                    // The token response supplies both the object key and the upload token that
                    // uploadPicture needs.
                    QiniuTokenHr2R uploadToken = data.getData();
                    IdCardUploader.this.uploadPicture(filepath, uploadToken.getKey(), uploadToken.getUploadToken());
                }
            }

            @Override
            public void onFailure(String msg) {
                IdCardUploader.this.abortUpload();
            }
        });
    }

    private void uploadPicture(final String path, String key, String token) {
        // The original path travels through to onPictureUploaded so the attachment type can be
        // derived from the file name.
        ApiEHR.getInstance().uploadPicResos(key, token, new File(path), new IApiCallBack<ApiResultSingle<QiniuR>>() {

            @Override
            public void onSuccess(ApiResultSingle<QiniuR> data) {
                if (data.isResult() && data.getData() != null) {
                    QiniuR uploaded = data.getData();
                    if (uploaded != null) {
                        IdCardUploader.this.onPictureUploaded(path, uploaded);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                IdCardUploader.this.abortUpload();
            }
        }, null);
    }

    /**
     * Shared failure path for the token, upload and submission steps; setting the dialog to null
     * means a second failure does not dismiss it again.
     */
    private void abortUpload() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        UploadCallback uploadCallback = this.callback;
        if (uploadCallback != null) {
            uploadCallback.end(false);
        }
    }

    private void onPictureUploaded(String path, QiniuR uploaded) {
        if (this.attachments == null) {
            this.attachments = new ArrayList<>();
        }
        // The type comes from the path: a path containing "face", like the _id_face.jpg names made
        // by goConfirm, gives "0", and any other path gives "1".
        ApiParams.Attachment attachment = new ApiParams.Attachment(uploaded.getFilesize(), uploaded.getFilename(), uploaded.getKey(), path.contains("face") ? "0" : "1");
        // CacheManager deduplicates across uploads, so an attachment it already holds is not added
        // to the list a second time.
        if (!CacheManager.getInstance().existAttachment(attachment)) {
            this.attachments.add(attachment);
            CacheManager.getInstance().addAttachment(attachment);
        }
        ApiParams param = new ApiParams();
        param.setId(this.employeeId);
        param.setType("102");
        param.setAttachment(this.attachments);
        // Both uploads finish in any order and each one calls this method. The request goes out
        // only when the list holds at least two entries, and submitting stops a later call from
        // sending it again while it is in flight.
        if (this.attachments.size() > 1 && !this.submitting) {
            this.submitting = true;
            ApiEHR.getInstance().addAttachment(param, new IApiCallBack<ApiResultSingle<JsonElement>>() {

                @Override
                public void onSuccess(ApiResultSingle<JsonElement> data) {
                    if (IdCardUploader.this.loadingDialog != null) {
                        IdCardUploader.this.loadingDialog.dismiss();
                        IdCardUploader.this.loadingDialog = null;
                    }
                    // Cleanup runs only after the server accepts the attachments, so a failed
                    // submission leaves the image files in place.
                    IdCardUploader.this.identityCard.deleteFile();
                    if (!IdCardUploader.this.keepFacePath) {
                        HrUtils.deleteTempFile(IdCardUploader.this.facePath);
                    }
                    if (!IdCardUploader.this.keepBackPath) {
                        HrUtils.deleteTempFile(IdCardUploader.this.backPath);
                    }
                    CacheManager.getInstance().setTempMoreAddDDEmployeeDetail(null);
                    CacheManager.getInstance().releaseIdDetails();
                    EventBusUtils.sendEvent(new CloseActivityEvent(IdCardConfirmActivity.class.getName()));
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_EMPLOYEE));
                    if (IdCardUploader.this.callback != null) {
                        IdCardUploader.this.callback.end(true);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Cleared so that a later onPictureUploaded call can send the request again.
                    IdCardUploader.this.submitting = false;
                    IdCardUploader.this.abortUpload();
                }
            });
        }
    }

    /**
     * Must run before startUpload, because the upload chain and the success cleanup read these
     * paths, flags and identityCard.
     */
    public void initData(String facePath, String backPath, boolean keepFacePath, boolean keepBackPath, IdentityCard identityCard) {
        this.facePath = facePath;
        this.backPath = backPath;
        this.keepFacePath = keepFacePath;
        this.keepBackPath = keepBackPath;
        this.identityCard = identityCard;
    }

    public void startUpload(FragmentActivity activity, String employeeId, boolean updateIdCardInfo, UploadCallback callback) {
        this.activity = activity;
        this.employeeId = employeeId;
        this.callback = callback;
        showLoadingDialog();
        // The ID info update is not awaited and its result does not reach the callback; on failure
        // it only shows a toast.
        if (updateIdCardInfo) {
            updateIdInfo();
        }
        // Both token requests start at once, so the two uploads run concurrently and their
        // callbacks can arrive in either order.
        requestUploadToken(this.facePath);
        requestUploadToken(this.backPath);
    }

    private void updateIdInfo() {
        ApiEHR.getInstance().updateEmployeeIdInfo(this.employeeId, this.identityCard.name, this.identityCard.sex, this.identityCard.idNumber, this.identityCard.validity, this.identityCard.address, new IApiCallBack<ApiResultElement>() {

            @Override
            public void onSuccess(ApiResultElement data) {
            }

            @Override
            public void onFailure(String msg) {
                AppUtils.showToast(msg);
            }
        });
    }

    private void showLoadingDialog() {
        // Kept in a field so that abortUpload or a successful submission can dismiss it.
        this.loadingDialog = CommonUtil.createLoadingDialog(this.activity, "保存中..");
    }

    public static void goConfirm(FragmentActivity activity, final EXIDCardResult exr) {
        if (exr != null) {
            // A null result does nothing. Otherwise the wait dialog is shown on the calling thread
            // and dismissed from the UI thread after the files are written.
            final BaseDialog waitDialog = new WaitDialog.Builder(activity).show();
            new Thread(new Runnable() {

                public void run() {
                    String validity;
                    // Each file name uses the current time in milliseconds, read separately for
                    // each file, and the _id_face and _id_back suffixes keep the two names
                    // distinct even when the times match.
                    String imageFaceFile = AppFileStorage.getDataPath(activity, "/photo/") + System.currentTimeMillis() + "_id_face.jpg";
                    BitmapUtil.saveBitmap2file(ScanUtils.getClipCardAutoBitmap(exr.n, true, 1), new File(imageFaceFile), Bitmap.CompressFormat.JPEG, 100);
                    String imageBackFile = AppFileStorage.getDataPath(activity, "/photo/") + System.currentTimeMillis() + "_id_back.jpg";
                    BitmapUtil.saveBitmap2file(ScanUtils.getClipCardAutoBitmap(exr.o, true, 2), new File(imageBackFile), Bitmap.CompressFormat.JPEG, 100);
                    IdentityCard identityCard = new IdentityCard();
                    identityCard.facePath = imageFaceFile;
                    identityCard.backPath = imageBackFile;
                    identityCard.name = exr.d;
                    identityCard.sex = exr.e;
                    identityCard.nation = exr.g;
                    identityCard.birthday = exr.h;
                    identityCard.address = exr.f;
                    identityCard.idNumber = exr.c;
                    String rawValidity = exr.j;
                    // An 11-character value has its first eight characters dotted and "-长期"
                    // appended; for example, "20200115-长期" becomes "2020.01.15-长期".
                    if (rawValidity.length() == 11) {
                        validity = rawValidity.substring(0, 4) + "." + rawValidity.substring(4, 6) + "." + rawValidity.substring(6, 8) + "-长期";
                    } else if (rawValidity.length() == 17) {
                        // A 17-character value is treated as two eight-character dates around a
                        // separator, which is kept; for example, "20200115-20400115" becomes
                        // "2020.01.15-2040.01.15".
                        validity = rawValidity.substring(0, 4) + "." + rawValidity.substring(4, 6) + "." + rawValidity.substring(6, 8) + rawValidity.charAt(8) + rawValidity.substring(9, 13) + "." + rawValidity.substring(13, 15) + "." + rawValidity.substring(15, 17);
                    } else {
                        // Any other length is kept unchanged.
                        validity = rawValidity;
                    }
                    identityCard.validity = validity;
                    // Dismissing the dialog and starting an activity are UI work, so they are
                    // posted back to the UI thread.
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }
                            IdCardConfirmActivity.start(activity, identityCard);
                        }
                    });
                }
            }).start();
        }
    }
}
