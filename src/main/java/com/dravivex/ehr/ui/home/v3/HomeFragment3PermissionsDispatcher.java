/*
 * Lets HomeFragment3 start its scanner only once the camera permission is held.
 * startScannerWithPermissionWithPermissionCheck starts the scanner at once if the permission is
 * granted. Otherwise it asks for it, first passing the fragment a rationale callback if the system
 * wants one shown. The fragment must forward its permission results to onRequestPermissionsResult:
 * a grant starts the scanner and a refusal that can no longer be explained calls
 * onCameraNeverAskAgain.
 */
package com.dravivex.ehr.ui.home.v3;

import android.Manifest;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * The camera permission request of HomeFragment3's @RuntimePermissions methods (QR scan): what
 * the PermissionsDispatcher processor would generate, written out by hand as no annotation
 * processor runs in this build.
 */
final class HomeFragment3PermissionsDispatcher {

    /**
     * The request code ties the result to this request; results with any other code are ignored.
     */
    private static final int REQUEST_STARTSCANNERWITHPERMISSION = 0;

    private static final String[] PERMISSION_STARTSCANNERWITHPERMISSION = {Manifest.permission.CAMERA};

    private HomeFragment3PermissionsDispatcher() {
    }

    static void startScannerWithPermissionWithPermissionCheck(HomeFragment3 target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTSCANNERWITHPERMISSION)) {
            target.startScannerWithPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSCANNERWITHPERMISSION)) {
            target.onCameraShowRationale(new PermissionRequest() {
                @Override
                public void proceed() {
                    target.requestPermissions(PERMISSION_STARTSCANNERWITHPERMISSION, REQUEST_STARTSCANNERWITHPERMISSION);
                }

                // Declining the rationale does nothing: no request is made and no further callback
                // runs.
                @Override
                public void cancel() {
                }
            });
        } else {
            target.requestPermissions(PERMISSION_STARTSCANNERWITHPERMISSION, REQUEST_STARTSCANNERWITHPERMISSION);
        }
    }

    static void onRequestPermissionsResult(HomeFragment3 target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STARTSCANNERWITHPERMISSION) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.startScannerWithPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSCANNERWITHPERMISSION)) {
            target.onCameraNeverAskAgain();
        }
    }
}
