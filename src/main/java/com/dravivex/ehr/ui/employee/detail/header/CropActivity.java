/*
 * Starts the camera or the gallery, each only after a permission check run by CropPermissions. It
 * then passes a local file path to CropHandlerActivity and relays what comes back under
 * REQUEST_CROP. A photo is written to a timestamped file under "/ehr/cache/", held in cameraFile,
 * and a picked image is copied to a similar cache file first. All rationale and blocked-permission
 * dialogs share showMessage. Their listeners call back into the static proceed methods or the
 * settings openers here.
 */
package com.dravivex.ehr.ui.employee.detail.header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.helper.AppSettingsNavigator;
import app.helper.ImageLoader2;
import app.helper.ImageLoaderUtils;
import app.util3.AppFileStorage;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import permission.CameraRationaleListener;
import permission.CameraSettingsListener;
import permission.CropPermissions;
import permission.StorageRationaleListener;
import permission.StorageSettingsListener;

/**
 * Shows the current avatar or logo and lets the user take a photo or pick one from the gallery.
 * The picture goes to CropHandlerActivity, which crops and uploads it; an avatar result is passed
 * back to the caller (request code 500, extra "imgUri").
 */
public class CropActivity extends BaseActivity {
    /**
     * The three request codes tell the results apart in onActivityResult. Only a REQUEST_CROP
     * result of a logo run (startType 1) is handled before the result code is checked.
     */
    private static final int REQUEST_CAMERA = 0x46;
    private static final int REQUEST_GALLERY = 0x47;
    private static final int REQUEST_CROP = 0x48;

    public String imageUrl;
    public String employeeId;
    public int startType;
    /**
     * Stays null until capturePhotoPermitted runs. The camera branch of onActivityResult needs it
     * non-null and the file present on disk.
     */
    public File cameraFile;

    public static void startThis(Context context, String imageUrl, String employeeId) {
        // startType 0 sets an avatar.
        startThis(context, imageUrl, employeeId, 0);
    }

    /**
     * startType 1 crops a company logo, whose result CropHandlerActivity sends as an event; other
     * types set an avatar (the user's own when employeeId is empty).
     */
    public static void startThis(Context context, String imageUrl, String employeeId, int startType) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("employeeId", employeeId);
        intent.putExtra("startType", startType);
        // A caller that is an Activity gets a result under code 500 carrying "imgUri". Any other
        // Context needs FLAG_ACTIVITY_NEW_TASK to start an activity and receives no result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 500);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView() {
        imageUrl = getStringExtra("imageUrl");
        employeeId = getStringExtra("employeeId");
        startType = getIntExtra("startType");
        ImageView preview = $T(R.id.iv_crop_preview);
        // With an empty url, the preview keeps whatever the layout shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.loadImageNoCropCenter(this, imageUrl, preview);
        }
        // The buttons go through CropPermissions instead of opening the camera or the gallery
        // directly.
        $T(R.id.tv_crop_camera).setOnClickListener(v -> CropPermissions.startCameraWithPermission(this));
        $T(R.id.tv_crop_gallery).setOnClickListener(v -> CropPermissions.startStorageWithPermission(this));
    }

    public void capturePhotoPermitted() {
        File dir = new File(AppFileStorage.getStoragePath("/ehr/cache/"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each capture its own file name, so an earlier photo is
        // not overwritten.
        cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpeg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to this uri. The grant flags let
        // that app write to it and read it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageLoaderUtils.getImageUri(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickFromGalleryPermitted() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setType limits the picker to images.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void showCameraRationale(permissions.dispatcher.PermissionRequest request) {
        showMessage("拍照需要相机和存储权限，请允许", new CameraRationaleListener(request));
    }

    public void showStorageRationale(permissions.dispatcher.PermissionRequest request) {
        showMessage("选择照片需要存储权限，请允许", new StorageRationaleListener(request));
    }

    public void showCameraNeverAskDialog() {
        showMessage("相机或存储权限已被禁止，请在设置中开启", new CameraSettingsListener(this));
    }

    public void showStorageNeverAskDialog() {
        showMessage("存储权限已被禁止，请在设置中开启", new StorageSettingsListener(this));
    }

    /**
     * Every dialog here has cancel and confirm buttons; what confirm does depends only on the
     * listener passed in.
     */
    private void showMessage(String message, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setCancel(R.string.view_cancel)
                .setConfirm(R.string.view_confirm)
                .setListener(listener)
                .show();
    }

    public static void proceedCameraRequest(permissions.dispatcher.PermissionRequest request, BaseDialog dialog) {
        // The dialog is dismissed before the request proceeds, so the system permission prompt
        // does not sit over it.
        dialog.dismiss();
        request.proceed();
    }

    public static void proceedStorageRequest(permissions.dispatcher.PermissionRequest request, BaseDialog dialog) {
        dialog.dismiss();
        request.proceed();
    }

    public void openAppSettingsFromCamera(BaseDialog dialog) {
        // Closes the dialog, then leaves for the system settings where a blocked permission can be
        // turned back on.
        dialog.dismiss();
        AppSettingsNavigator.GoToSetting(this);
    }

    public void openAppSettingsFromStorage(BaseDialog dialog) {
        dialog.dismiss();
        AppSettingsNavigator.GoToSetting(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so CropPermissions can match the result to the camera or the storage request
        // it made.
        CropPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A logo upload is reported by CropHandlerActivity through an event and returns no result.
        if (requestCode == REQUEST_CROP && startType == 1) {
            finish();
            return;
        }
        // A cancelled camera or gallery run, or a cancelled avatar crop, returns here and leaves
        // the screen open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The camera branch runs only when the photo file exists, which means the camera wrote its
        // output.
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            CropHandlerActivity.startThis(this, cameraFile.getAbsolutePath(), employeeId, startType);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The picked content uri is copied to a file, because CropHandlerActivity takes a file
            // path.
            File file = copyToCache(data.getData());
            if (file != null) {
                CropHandlerActivity.startThis(this, file.getAbsolutePath(), employeeId, startType);
            } else {
                showToast("读取图片失败");
            }
        } else if (requestCode == REQUEST_CROP) {
            // For example, data with fileName "a.jpg" and no msg gives "imgUri" = "a.jpg" and no
            // toast. With null data, "imgUri" is null, yet the result is still RESULT_OK.
            String url = data == null ? null : data.getStringExtra("fileName");
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("msg"))) {
                showToast(data.getStringExtra("msg"));
            }
            Intent result = new Intent();
            result.putExtra("imgUri", url);
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    /**
     * CropHandlerActivity reads a file path, so a picked content uri is copied to a cache file.
     */
    private File copyToCache(Uri uri) {
        File dir = new File(AppFileStorage.getStoragePath("/ehr/cache/"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "pick_" + System.currentTimeMillis() + ".jpeg");
        // try-with-resources closes both streams on every exit, including the early null return.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // The image is copied in 8192-byte chunks until read reports the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
