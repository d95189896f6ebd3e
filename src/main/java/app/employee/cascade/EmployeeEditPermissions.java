/*
 * Gates the start of ID card OCR in the edit-detail activity behind the camera and external
 * storage permissions. requestWithCheck takes one of three paths: it starts OCR at once, hands the
 * activity a rationale request, or asks the system directly. The system's answer must then be
 * routed through handleRequestResult, which reacts only to request code 9. WeakPermissionRequest
 * lets the rationale UI resume the request later without keeping the activity alive.
 */
package app.employee.cascade;

import androidx.core.app.ActivityCompat;

import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class EmployeeEditPermissions {
    /**
     * Ties requests from requestWithCheck and WeakPermissionRequest to handleRequestResult;
     * results carrying any other code are ignored.
     */
    public static final int requestCode = 9;
    public static final String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void requestWithCheck(EmployeeEditDetailActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.startIdCardOcr();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            activity.onCameraRationale(new WeakPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void handleRequestResult(EmployeeEditDetailActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == EmployeeEditPermissions.requestCode) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.startIdCardOcr();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                activity.onPermissionNeverAskAgain();
            }
        }
    }

    public static String[] getPermissions() {
        return permissions;
    }

    public static final class WeakPermissionRequest implements PermissionRequest {
        public final WeakReference<EmployeeEditDetailActivity> activityRef;

        public WeakPermissionRequest(EmployeeEditDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            EmployeeEditDetailActivity activity = this.activityRef.get();
            // The activity may be collected while the rationale is on screen; the request is then
            // dropped silently.
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getPermissions(), requestCode);
        }

        /**
         * Declining the rationale takes no action.
         */
        @Override
        public void cancel() {
        }
    }
}
