/*
 * Gates camera capture in the wage card activity behind the camera and external storage
 * permissions. requestWithCheck starts capture at once when the permissions are held, asks the
 * activity to show a rationale with a weakly held, resumable request, or asks the system directly.
 * The system's reply must then go through handleRequestResult, which reacts only to request code
 * 13 and either starts capture or shows the settings dialog.
 */
package app.employee.cascade;

import androidx.core.app.ActivityCompat;

import com.dravivex.ehr.ui.employee.detail.edit.WageCardActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class WageCardPermissions {
    /**
     * Code 13 ties requests from requestWithCheck and WeakWageCardPermissionRequest to
     * handleRequestResult.
     */
    public static final int requestCode = 13;
    public static final String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void requestWithCheck(WageCardActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.startCameraCapture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            activity.showPermissionRationale(new WeakWageCardPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void handleRequestResult(WageCardActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == WageCardPermissions.requestCode) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.startCameraCapture();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                // Shown only when the denial leaves no rationale to offer; other denials get no
                // action.
                activity.showPermissionSettingsDialog();
            }
        }
    }

    public static String[] getPermissions() {
        return permissions;
    }

    public static final class WeakWageCardPermissionRequest implements PermissionRequest {
        public final WeakReference<WageCardActivity> activityRef;

        public WeakWageCardPermissionRequest(WageCardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            WageCardActivity activity = this.activityRef.get();
            // Drops the request if the activity is gone by the time the rationale is accepted.
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getPermissions(), requestCode);
        }

        /**
         * Cancelling the rationale does nothing.
         */
        @Override
        public void cancel() {
        }
    }
}
