/*
 * Opens EmployeeDetailActivity's camera only when the camera permission and both external-storage
 * permissions are held. openCameraAfterPermissionWithPermissionCheck opens the camera at once when
 * all three are granted. When the platform says a rationale is due, it lets the activity show its
 * rationale first; otherwise it asks straight away. The activity must forward its permission
 * results to onRequestPermissionsResult, which opens the camera on a full grant.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * The camera and storage permission request of EmployeeDetailActivity's @RuntimePermissions
 * methods (ID card and bank card scans): what the PermissionsDispatcher processor would generate,
 * written out by hand as no annotation processor runs in this build.
 */
final class EmployeeDetailActivityPermissionsDispatcher {

    private static final int REQUEST_OPENCAMERAAFTERPERMISSION = 0;

    /**
     * The three permissions are asked for as one set. verifyPermissions counts a result as granted
     * only when every entry is granted, so allowing the camera alone still counts as a refusal.
     */
    private static final String[] PERMISSION_OPENCAMERAAFTERPERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private EmployeeDetailActivityPermissionsDispatcher() {
    }

    static void openCameraAfterPermissionWithPermissionCheck(final EmployeeDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERAAFTERPERMISSION)) {
            target.openCameraAfterPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERAAFTERPERMISSION)) {
            target.showCameraRationale(new PermissionRequest() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERAAFTERPERMISSION, REQUEST_OPENCAMERAAFTERPERMISSION);
                }

                // Declining the rationale does nothing, so the camera stays closed and no further
                // prompt follows.
                @Override
                public void cancel() {
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERAAFTERPERMISSION, REQUEST_OPENCAMERAAFTERPERMISSION);
        }
    }

    static void onRequestPermissionsResult(EmployeeDetailActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_OPENCAMERAAFTERPERMISSION) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.openCameraAfterPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERAAFTERPERMISSION)) {
            target.onPermissionNeverAskAgain();
        }
    }
}
