/*
 * Shared scanner constants: string keys for passing values, a sample directory path built from
 * external storage when the interface initializes, numeric handle-type codes and mode codes.
 */
package app.scanner;

import android.os.Environment;

public interface ScanConstants {
    public String scanSampleDir = Environment.getExternalStorageDirectory().getPath() + "/scanSample";
    public String keySelectContent = "selectContent";
    public String keySelectedBitmap = "selectedBitmap";
    public String keySaveBitmap = "saveBitmap";
    String keyImageBasePath = "ImageBasePath";
    String keyScannedResult = "scannedResult";
    String keyFilePath = "filePath";
    String keyHandleType = "handleType";
    String keyIsCard = "isCard";
    String keyIsCapture = "isCapture";
    String keyIsNotDeleteTemp = "isNotDeleteTemp";
    String keyIsNotCheckBlur = "isNotCheckBlur";

    public int typeScan = 1;
    /**
     * Evaluates to 2, so the type codes are 1, 2, 4 and 5.
     */
    public int typeCrop = typeScan + 1;
    public int typeRetake = 4;
    public int typeSave = 5;

    public int modeDefault = 0;
    public int modeFirst = 1;
    public int modeSecond = 2;
    public int modeThird = 3;
    public int modeFourth = 4;
}
