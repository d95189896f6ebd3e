/*
 * Runs on the UI thread after the blur check flags a picture. It builds a two-button dialog and
 * shows it; one button restarts the preview, the other saves the blurry bitmap anyway.
 */
package com.dravivex.ehr.ui.employee.camera;

import android.graphics.Bitmap;

import app.util4.HrUtils;

class BlurWarningTask implements Runnable {
	final Bitmap bitmap;
	final BlurCheckTask checkTask;

	BlurWarningTask(BlurCheckTask checkTask, Bitmap bitmap) {
		this.checkTask = checkTask;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		HrUtils.createPermissions(checkTask.pictureTakenListener.activity.context,
			new RetakeClickListener(this),
			new ContinueClickListener(this),
			"图片模糊",
			"检测到当前图片较为模糊，不建议提交",
			"重拍",
			"继续使用").show();
	}
}
