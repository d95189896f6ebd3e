/*
 * Runs the runtime permission flow for the employee data screen in two variants: camera, which
 * asks for CAMERA plus read and write external storage, and storage, which asks for the two
 * storage permissions only. A request method first checks the whole set. If every permission is
 * held, it calls the activity's action directly. If a rationale is due, it hands the activity a
 * pending PermissionRequest to resume later. Otherwise it asks the system at once. The activity
 * must forward its permission results to onPermissionsResult, which tells the two flows apart by
 * request code.
 */
package app.employee.dialog;

import androidx.core.app.ActivityCompat;

import com.dravivex.ehr.ui.employee.detail.DataDetailBaseActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 无痛式申请权限静态帮助类
 */
public final class DataDetailPermissionHelper {
    /**
     * These codes are the only link between a request and its result in onPermissionsResult: 5
     * marks the camera flow and 6 the storage flow.
     */
    public static final int REQUEST_CAMERA_CODE = 5;
    public static final int REQUEST_STORAGE_CODE = 6;

    /**
     * The camera flow also needs storage, so all three permissions are asked for together.
     * hasSelfPermissions passes only when every one is granted.
     */
    public static final String[] CAMERA_PERMISSIONS = new String[]{
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] STORAGE_PERMISSIONS = new String[]{
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    
    public static final String[] getCameraPermissions() {
        return CAMERA_PERMISSIONS;
    }

    
    public static final String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static final void requestCameraPermissionWithCheck(DataDetailBaseActivity baseActivity) {
        if (PermissionUtils.hasSelfPermissions(baseActivity, CAMERA_PERMISSIONS)) {
            baseActivity.takePhotoWithPermission();
        } else {
            // Reached when at least one permission is missing. It is true if the system wants a
            // rationale shown for any permission in the set.
            if (PermissionUtils.shouldShowRequestPermissionRationale(baseActivity, CAMERA_PERMISSIONS)) {
                baseActivity.onCameraRationale(new DataDetailPermissionHelper.CameraPermissionRequest(baseActivity));
            } else {
                ActivityCompat.requestPermissions(baseActivity, CAMERA_PERMISSIONS, REQUEST_CAMERA_CODE);
            }

        }
    }

    public static final void requestStoragePermissionWithCheck(DataDetailBaseActivity baseActivity) {
        if (PermissionUtils.hasSelfPermissions(baseActivity, STORAGE_PERMISSIONS)) {
            baseActivity.pickImageWithPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(baseActivity, STORAGE_PERMISSIONS)) {
                baseActivity.onStorageRationale(new DataDetailPermissionHelper.StoragePermissionRequest(baseActivity));
            } else {
                ActivityCompat.requestPermissions(baseActivity, STORAGE_PERMISSIONS, REQUEST_STORAGE_CODE);
            }

        }
    }

    /**
     * Only codes 5 and 6 are handled. Any other code reaches default and is ignored, so the
     * activity can forward every result here.
     */
    public static final void onPermissionsResult(DataDetailBaseActivity baseActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_CODE: {
                // The photo is taken only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    baseActivity.takePhotoWithPermission();
                    return;
                }
                // After a denial, a rationale that is still due means the user can be asked again,
                // so nothing happens. When no rationale is due, Android will no longer prompt, so
                // the activity is told through onCameraPermissionDenied.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(baseActivity, CAMERA_PERMISSIONS)) {
                    baseActivity.onCameraPermissionDenied();
                }
                return;
            }
            case REQUEST_STORAGE_CODE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    baseActivity.pickImageWithPermission();
                    return;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(baseActivity, STORAGE_PERMISSIONS)) {
                    baseActivity.onStoragePermissionDenied();
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Pending storage request handed to the activity at the rationale step. proceed re-issues the
     * system request under code 6, and cancel does nothing.
     */
    public static final class StoragePermissionRequest implements PermissionRequest {
        public final WeakReference<DataDetailBaseActivity> activityRef;
        
        @Override
        public void proceed() {
            // The activity is held weakly, so a pending request does not keep a finished screen
            // alive. If the activity has been collected, proceed quietly does nothing.
            DataDetailBaseActivity baseActivity = this.activityRef.get();
            if (baseActivity != null) {
                ActivityCompat.requestPermissions(baseActivity, DataDetailPermissionHelper.getStoragePermissions(), REQUEST_STORAGE_CODE);
            }
        }

        @Override
        public void cancel() {
        }

        public StoragePermissionRequest(DataDetailBaseActivity baseActivity) {
            this.activityRef = new WeakReference<>(baseActivity);
        }
    }

    /**
     * Works like StoragePermissionRequest but re-issues the three camera-flow permissions under
     * code 5.
     */
    public static final class CameraPermissionRequest implements PermissionRequest {
        public final WeakReference<DataDetailBaseActivity> activityRef;
        
        @Override
        public void proceed() {
            DataDetailBaseActivity baseActivity = activityRef.get();
            if (baseActivity != null) {
                ActivityCompat.requestPermissions(baseActivity, DataDetailPermissionHelper.getCameraPermissions(), REQUEST_CAMERA_CODE);
            }
        }

        @Override
        public void cancel() {
        }

        public CameraPermissionRequest(DataDetailBaseActivity baseActivity) {
            this.activityRef = new WeakReference<>(baseActivity);
        }
    }
}
