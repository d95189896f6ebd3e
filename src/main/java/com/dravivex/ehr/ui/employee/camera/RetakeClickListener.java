/*
 * Handles the dialog's retake button. It hides the loading indicator, restarts the preview that
 * takePicture stopped and re-enables capture, leaving the blurry bitmap unsaved.
 */
package com.dravivex.ehr.ui.employee.camera;

import android.content.DialogInterface;

class RetakeClickListener implements DialogInterface.OnClickListener {
	private final BlurWarningTask warningTask;

	RetakeClickListener(BlurWarningTask warningTask) {
		this.warningTask = warningTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final LaborContractActivity activity = warningTask.checkTask.pictureTakenListener.activity;
		activity.dismissLoading();
		LaborContractActivity.getCamera(activity).startPreview();
		LaborContractActivity.setCanTakePicture(activity, true);
	}
}
