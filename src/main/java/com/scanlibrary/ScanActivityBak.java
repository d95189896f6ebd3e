/*
 * Runs a document-scan screen inside an activity and hands the result path back to the caller.
 * Callers launch it with start or startCard, which pass the launch options as intent extras. initM
 * copies those extras into fields and takes one of two paths. In card mode it first tries to crop
 * the image straight away and return. Otherwise it shows ScanFragment, whose ScanCallback calls
 * either finish the activity or stack a ResultFragment. onDestroy uses the shared finished flag to
 * decide whether the input photo is deleted.
 */
package com.scanlibrary;

import app.util2.Logger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.scanner.ScanUtils;
import app.scanner.ScanCallback;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import app.util3.AppFileStorage;

import app.util4.HrUtils;

public class ScanActivityBak extends BaseActivity implements ScanCallback {

    static {
        // Loaded once per class load, before any of the native methods declared at the bottom can
        // be called.
        System.loadLibrary("opencv_java3");
        System.loadLibrary("Scanner");
    }

    /**
     * Static, so one value is shared by every instance of this activity in the process; it is set
     * to true only in the two paths that return RESULT_OK.
     */
    public static boolean finished = false;
    public String filePath;
    public int handleType;
    public boolean isCapture;
    public boolean isCard;

    public static void start(AppCompatActivity aActivity, int type, String savePath, boolean isCard, boolean isCapture) {
        Intent intent = new Intent(aActivity, ScanActivityBak.class);
        intent.putExtra("handleType", type);
        intent.putExtra("filePath", savePath);
        intent.putExtra("isCard", isCard);
        intent.putExtra("isCapture", isCapture);
        // The result comes back to the caller under request code 1.
        aActivity.startActivityForResult(intent, 1);
    }

    /**
     * Same as start, but handleType is fixed at 0 and isCard is forced to true.
     */
    public static void startCard(AppCompatActivity aActivity, String savePath, boolean isCapture) {
        Intent intent = new Intent(aActivity, ScanActivityBak.class);
        intent.putExtra("handleType", 0);
        intent.putExtra("filePath", savePath);
        intent.putExtra("isCard", true);
        intent.putExtra("isCapture", isCapture);
        aActivity.startActivityForResult(intent, 1);
    }


    /**
     * Neither starter puts this extra, so an activity they launch reads the default 0.
     */
    public int getSelectContent() {
        return getIntent().getIntExtra("selectContent", 0);
    }

    public void initM() {
        Bitmap ret = null;
        this.filePath = getIntent().getStringExtra("filePath");
        this.handleType = getIntent().getIntExtra("handleType", 0);
        this.isCard = getIntent().getBooleanExtra("isCard", false);
        this.isCapture = getIntent().getBooleanExtra("isCapture", false);
        String saveBitmap = getIntent().getStringExtra("saveBitmap");
        // After recreation, for example on rotation, the fragment manager has already restored the
        // earlier fragment. Returning here keeps a second ScanFragment from being stacked, while
        // the fields above are still refilled from the intent.
        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
            return;
        }
        // If decoding fails or getExactBitmap returns null, the card path falls through to the
        // manual ScanFragment flow below.
        if (this.isCard) {
            Bitmap sBitmap = BitmapFactory.decodeFile(this.filePath);
            if (sBitmap != null) {
                ret = ScanUtils.getExactBitmap(sBitmap);
            }
            if (ret != null) {
                Logger.log("ScanActivity.isCard.result.w=" + ret.getWidth() + ", h=" + ret.getHeight());
                // The cropped bitmap overwrites the input file, so the returned path is the same
                // path the caller passed in.
                ScanUtils.bitmap2File(ret, this.filePath);
                Intent intent = new Intent();
                intent.putExtra("scannedResult", this.filePath);
                setResult(RESULT_OK, intent);
                finished = true;
                System.gc();
                finish();
                return;
            }
        }
        Logger.log("ScanActivity.ScanFragment.filePath=" + this.filePath);
        Fragment fragment = new ScanFragment();
        Bundle args = new Bundle();
        args.putString("selectedBitmap", this.filePath);
        args.putString("saveBitmap", saveBitmap);
        args.putInt("handleType", this.handleType);
        args.putBoolean("isCard", this.isCard);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_layout);
        initM();
    }

    @Override
    public void onDestroy() {
        // Remove the temporary photo unless the scan was completed
        if (!finished && this.filePath.contains(AppFileStorage.getDataPath(this.context, "/photo/"))) {
            Logger.log("ScanActivity.onDestroy.deleteTempFile.url=" + this.filePath);
            HrUtils.deleteTempFile(this.filePath);
        }
        super.onDestroy();
    }

    @Override
    public void onBitmapSelect(Uri uri) {
    }

    @Override
    public void onScanFinish(String resultUrl) {
        // The "done" string returns the original filePath. Any other value is treated as a result
        // path and shown in a ResultFragment.
        if ("done".equals(resultUrl)) {
            Intent intent = new Intent();
            intent.putExtra("scannedResult", this.filePath);
            setResult(RESULT_OK, intent);
            finished = true;
            finish();
            return;
        }
        Fragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString("scannedResult", resultUrl);
        args.putBoolean("isCard", this.isCard);
        args.putBoolean("isCapture", this.isCapture);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content, fragment);
        // Adding to the back stack means Back removes the ResultFragment and shows the
        // ScanFragment beneath it again.
        fragmentTransaction.addToBackStack(ResultFragment.class.toString());
        fragmentTransaction.commit();
    }


    public native Bitmap getBWBitmap(Bitmap bitmap);

    public native Bitmap getGrayBitmap(Bitmap bitmap);

    public native Bitmap getMagicColorBitmap(Bitmap bitmap);

    public native float[] getPoints(Bitmap bitmap);

    public native Bitmap getScannedBitmap(Bitmap bitmap, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8);
}
