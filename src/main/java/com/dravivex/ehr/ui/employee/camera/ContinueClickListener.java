/*
 * Handles the dialog's continue button by saving the blurry bitmap held by the warning task, the
 * same path a sharp picture takes.
 */
package com.dravivex.ehr.ui.employee.camera;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {
	private final BlurWarningTask warningTask;

	ContinueClickListener(BlurWarningTask warningTask) {
		this.warningTask = warningTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LaborContractActivity.saveCapturedBitmap(warningTask.checkTask.pictureTakenListener.activity, warningTask.bitmap);
	}
}
