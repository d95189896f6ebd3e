/*
 * Gates CropActivity's camera capture and gallery pick behind runtime permissions. Each start
 * method calls the activity's permitted callback at once when every permission in its set is held.
 * Otherwise it either hands the activity a request object so it can show a rationale, or asks the
 * system directly. The activity must forward its permission results to handlePermissionResult.
 * That method maps request codes 3 and 4 back to the same permitted callbacks, or to the never-ask
 * dialogs.
 */
package permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.dravivex.ehr.ui.employee.detail.header.CropActivity;

import java.lang.ref.WeakReference;

public final class CropPermissions {

    /**
     * These codes must stay distinct from any other request code the activity uses, or results
     * would be routed to the wrong branch.
     */
    public static final int REQUEST_CAMERA = 3;

    public static final int REQUEST_STORAGE = 4;

    /**
     * Camera capture also asks for both storage permissions, so it proceeds only when all three
     * are granted.
     */
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void startCameraWithPermission(CropActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.capturePhotoPermitted();
        } else {
            // The rationale path requests nothing by itself. The system prompt appears only if the
            // activity later calls proceed on the object it was given.
            if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                activity.showCameraRationale(new CameraPermissionRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CAMERA);
            }
        }
    }

    public static void startStorageWithPermission(CropActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.pickFromGalleryPermitted();
        } else {
            if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                activity.showStorageRationale(new StoragePermissionRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
            }
        }
    }

    public static void handlePermissionResult(CropActivity activity, int requestCode, int[] grantResults) {
        // Request codes other than these two fall through the switch with no effect.
        switch (requestCode) {
            case REQUEST_CAMERA:
                // This succeeds only when every entry in grantResults is granted.
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    activity.capturePhotoPermitted();
                } else {
                    // After a denial, a false rationale check is treated as a "don't ask again"
                    // refusal, so the never-ask dialog is shown. A denial that still allows a
                    // rationale does nothing.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                        activity.showCameraNeverAskDialog();
                    }
                }
                break;
            case REQUEST_STORAGE:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    activity.pickFromGalleryPermitted();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.showStorageNeverAskDialog();
                    }
                }
                break;
        }
    }

    public static final class CameraPermissionRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep a finished activity alive. proceed
         * does nothing once the activity has been collected.
         */
        public final WeakReference<CropActivity> activityRef;

        public CameraPermissionRequest(CropActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            CropActivity activity = this.activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }

        @Override
        public void cancel() {

        }
    }

    public static final class StoragePermissionRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * Same weak holding as the camera request. proceed re-issues the storage request under
         * code 4 only while the activity still exists.
         */
        public final WeakReference<CropActivity> activityRef;

        public StoragePermissionRequest(CropActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            CropActivity activity = this.activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {

        }
    }
}
