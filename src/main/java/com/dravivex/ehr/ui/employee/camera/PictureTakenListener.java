/*
 * Receives the camera's JPEG bytes, shows a loading indicator and starts the blur check on a new
 * thread, keeping decoding off the UI thread.
 */
package com.dravivex.ehr.ui.employee.camera;

import android.hardware.Camera;

class PictureTakenListener implements Camera.PictureCallback {

	final LaborContractActivity activity;

	PictureTakenListener(LaborContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(final byte[] data, Camera camera) {
		activity.showLoading();
		new Thread(new BlurCheckTask(this, data)).start();
	}
}
