/*
 * Runs the camera permission flow for the employee detail screen, asking for the camera and both
 * external storage permissions under request code 8. requestCameraPermissionWithCheck opens the
 * camera when all three are held. It hands the activity a weakly held pending request when a
 * rationale is due, and otherwise asks the system at once. The activity must forward its results
 * to onPermissionsResult.
 */
package app.employee.dialog;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 无痛式申请权限静态帮助类(员工详情，相机拍照)
 */
public final class EmployeeDetailPermissionHelper {
    public static final String[] CAMERA_PERMISSIONS = new String[]{
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final int REQUEST_CAMERA_CODE = 8;

    public static final String[] getCameraPermissions() {
        return CAMERA_PERMISSIONS;
    }

    public static final void requestCameraPermissionWithCheck(EmployeeDetailActivity androidActivity) {
        boolean hasPermissions = PermissionUtils.hasSelfPermissions(androidActivity, CAMERA_PERMISSIONS);
        if (hasPermissions) {
            androidActivity.openCameraAfterPermission();
        } else {
            boolean shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(androidActivity, CAMERA_PERMISSIONS);
            if (shouldShowRationale) {
                androidActivity.showCameraRationale(new EmployeeDetailCameraPermissionRequest(androidActivity));
            } else {
                ActivityCompat.requestPermissions(androidActivity, CAMERA_PERMISSIONS, REQUEST_CAMERA_CODE);
            }
        }
    }

    public static final void onPermissionsResult(EmployeeDetailActivity employeeDetailActivity, int requestCode, int[] grantResults) {
        // Other request codes are ignored. When every result is granted, the camera opens. After a
        // denial with no rationale due, the system will not prompt again, so the settings dialog
        // is shown. A denial with a rationale still due does nothing.
        if (requestCode == REQUEST_CAMERA_CODE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                employeeDetailActivity.openCameraAfterPermission();
            } else {
                boolean shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(employeeDetailActivity, CAMERA_PERMISSIONS);
                if (!shouldShowRationale) {
                    employeeDetailActivity.showPermissionSettingDialog();
                }
            }
        }
    }

    public static final class EmployeeDetailCameraPermissionRequest implements PermissionRequest {
        public final WeakReference<EmployeeDetailActivity> activityRef;
        @Override
        public void proceed() {
            // The weak reference lets a finished activity be collected, and proceed then does
            // nothing. cancel never does anything.
            EmployeeDetailActivity baseActivity = activityRef.get();
            if (baseActivity != null) {
                ActivityCompat.requestPermissions(baseActivity, getCameraPermissions(), REQUEST_CAMERA_CODE);
            }
        }

        @Override
        public void cancel() {

        }

        public EmployeeDetailCameraPermissionRequest(EmployeeDetailActivity baseActivity) {
            this.activityRef = new WeakReference<>(baseActivity);
        }
    }
}
