/*
 * Decodes a captured JPEG on a worker thread and checks it for blur with HrUtils.isBlurByOpenCV. A
 * blurry bitmap is posted to the UI thread for a warning dialog; a sharp one is saved directly
 * through the activity.
 */
package com.dravivex.ehr.ui.employee.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util4.HrUtils;

class BlurCheckTask implements Runnable {

	final PictureTakenListener pictureTakenListener;
	private final byte[] data;

	BlurCheckTask(PictureTakenListener pictureTakenListener, byte[] data) {
		this.pictureTakenListener = pictureTakenListener;
		this.data = data;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		boolean isBlurByOpenCV = HrUtils.isBlurByOpenCV(bitmap);

		if (isBlurByOpenCV) {
			this.pictureTakenListener.activity.runOnUiThread(new BlurWarningTask(this, bitmap));
		} else {
			LaborContractActivity.saveCapturedBitmap(pictureTakenListener.activity, bitmap);
		}
	}
}
