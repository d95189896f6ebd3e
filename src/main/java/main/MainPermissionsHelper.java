/*
 * checkPermissions starts the flow and onRequestPermissionsResult ends it. Both use the same
 * PERMISSIONS array and MainActivity.REQUEST_PERMISSION_CODE, so a result that carries any other
 * code is ignored. When every permission is already held, activateIfNeeded runs at once and no
 * dialog is shown.
 */
package main;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.dravivex.ehr.ui.MainActivity;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Asks for the permissions of MainActivity.activateIfNeeded (phone state, storage) and sends the
 * result to the activity's @NeedsPermission / @OnShowRationale / @OnPermissionDenied /
 * @OnNeverAskAgain methods.
 */
public final class MainPermissionsHelper {

    /**
     * All three must be granted. If any one is missing, hasSelfPermissions is false and the whole
     * array is requested again.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MainPermissionsHelper() {
    }

    public static void checkPermissions(MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.activateIfNeeded();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            // After an earlier denial, the activity shows its rationale first. proceed asks again
            // with the same request code, and cancel is handled as a plain denial.
            activity.showPermissionRationale(new PermissionRequest() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, MainActivity.REQUEST_PERMISSION_CODE);
                }

                @Override
                public void cancel() {
                    activity.onPhonePermissionDenied();
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, MainActivity.REQUEST_PERMISSION_CODE);
        }
    }

    public static void onRequestPermissionsResult(MainActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != MainActivity.REQUEST_PERMISSION_CODE) {
            return;
        }
        // The result counts as granted only when the grant results for all the requested
        // permissions say granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.activateIfNeeded();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            activity.onPermissionNeverAskAgain();
        } else {
            activity.onPhonePermissionDenied();
        }
    }
}
