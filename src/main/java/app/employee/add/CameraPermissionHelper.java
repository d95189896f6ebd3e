/*
 * Drives the camera permission flow for EmployeeAddActivity using the PermissionsDispatcher
 * utilities. checkCameraPermission does one of three things: it starts camera OCR at once, hands
 * the activity a rationale callback, or asks the system for the permission. The activity must pass
 * its permission result on to onCameraPermissionResult, which reacts only to REQUEST_CAMERA.
 * ActivityPermissionCallback lets a rationale prompt later resume or abandon the request without
 * holding the activity in memory.
 */
package app.employee.add;

import androidx.core.app.ActivityCompat;

import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class CameraPermissionHelper {
    /**
     * Request code given to requestPermissions; onCameraPermissionResult ignores results that
     * carry any other code.
     */
    public static final int REQUEST_CAMERA = 7;
    public static final String[] PERMISSION_CAMERA = {"android.permission.CAMERA"};

    public static String[] getCameraPermissions() {
        return PERMISSION_CAMERA;
    }

    public static void checkCameraPermission(EmployeeAddActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CAMERA)) {
            activity.startCameraOcr();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_CAMERA)) {
            activity.onCameraShowRationale(new ActivityPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_CAMERA, REQUEST_CAMERA);
        }
    }

    public static void onCameraPermissionResult(EmployeeAddActivity activity, int requestCode, int[] grantResults) {
        // Only results for REQUEST_CAMERA are handled.
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.startCameraOcr();
                return;
            }
            String[] permissions = PERMISSION_CAMERA;
            // After a denial, if the system no longer offers a rationale, the activity is told the
            // user will not be asked again; otherwise it gets the plain denial path.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                activity.onCameraNeverAskAgain();
            } else {
                activity.onCameraDenied();
            }
        }
    }

    public static final class ActivityPermissionCallback implements PermissionRequest {
        /**
         * Weak, so a pending rationale prompt does not keep a destroyed activity alive; both
         * callbacks do nothing once it has been collected.
         */
        public final WeakReference<EmployeeAddActivity> activityRef;

        public ActivityPermissionCallback(EmployeeAddActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            EmployeeAddActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.onCameraDenied();
            }
        }

        @Override
        public void proceed() {
            EmployeeAddActivity activity = this.activityRef.get();
            if (activity != null) {
                // Reuses REQUEST_CAMERA so the result is handled by onCameraPermissionResult once
                // the activity passes it on.
                ActivityCompat.requestPermissions(activity, CameraPermissionHelper.getCameraPermissions(), REQUEST_CAMERA);
            }
        }
    }
}
