/*
 * Shows a scanned image loaded from a file path and, for card scans, replaces it on a worker
 * thread with a processed version written back to the same path. start passes filePath and isCard
 * as extras, init reads them, and initView then decodes the file and shows it. OK clears the view,
 * recycles the bitmap, closes the screen and posts a refresh event carrying the path. Cancel only
 * closes.
 */
package com.scanlibrary;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import app.scanner.ScanUtils;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import app.util4.AppUtils;

public class ResultActivity extends BaseActivity {

    public String filePath;
    public boolean isCard;
    public ImageView scannedImageView;
    public Bitmap bitmap;

    public static void start(Context context, String filePath, boolean isCard) {
        Intent intent = AppUtils.getGeneralIntent(context, ResultActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("isCard", isCard);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.result_layout;
    }

    @Override
    public void init() {
        filePath = getStringExtra("filePath");
        isCard = getBooleanExtra("isCard");
    }

    @Override
    public void initView() {
        scannedImageView = $T(R.id.scannedImage);
        // decodeFile gives null when the file can't be decoded. Nothing is then shown, but OK
        // still reports the path.
        bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap != null) setScannedImage();

        $(R.id.btn_ok);
        $(R.id.btn_cancel);
    }

    @Override
    public void onClick(View v) {
        AppUtils.delayedClick(v, 1000);
        int id = v.getId();

        if (id == R.id.btn_ok) {
            // The view is cleared before recycle so it no longer draws the recycled bitmap.
            scannedImageView.setImageBitmap(null);
            if (bitmap != null) bitmap.recycle();
            finish();
            // ScanActivity subscribes to this code and calls saveAndFinish with the path taken
            // from the event state.
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_SCANLIB_RESULT_OK, filePath));

        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }

    //set the scanned image in imageview
    public void setScannedImage() {
        if (isCard) {
            showBitmapOnUi(bitmap);
            showLoading("处理中..", false);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // getExactBitmap is tried first. When it returns null, the bitmap is rounded,
                    // whitened and given a card ratio instead. Either result overwrites filePath.
                    // On any exception the unprocessed bitmap is shown, which also dismisses the
                    // loading indicator.
                    try {
                        Bitmap exactBitmap = ScanUtils.getExactBitmap(bitmap);
                        if (exactBitmap != null) {
                            ScanUtils.bitmap2File(exactBitmap, filePath);
                            showBitmapOnUi(exactBitmap);
                        } else {
                            Bitmap cardRadioBitmap = ScanUtils.getCardRadioBitmap(ScanUtils.getRoundRectWhiteBitmap(ScanUtils.getRoundRectBitmap(bitmap)));
                            ScanUtils.bitmap2File(cardRadioBitmap, filePath);
                            showBitmapOnUi(cardRadioBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showBitmapOnUi(bitmap);
                    }
                }
            }).start();
        } else {
            showBitmapOnUi(bitmap);
        }
    }

    /**
     * Posts to the UI thread so the worker thread can call it. Every call also dismisses the
     * loading indicator, including on the non-card path, which never shows one.
     */
    private void showBitmapOnUi(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            public void run() {
                scannedImageView.setImageBitmap(bitmap);
                dismissLoading();
            }
        });
    }
}
