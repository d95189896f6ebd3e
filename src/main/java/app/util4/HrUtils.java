/*
 * Holds static helpers for the HR app. These helpers build request URLs with device parameters,
 * read and write cached user, company and token entries in KeyValueStore.CacheStore, and prepare
 * OCR training data. They also run bitmap and OpenCV steps: greyscale, thresholds, an 8x8 hash,
 * blur and rectangle detection. Employee attachment lists are merged with locally saved ones,
 * saved, and then opened in a matching detail screen. pics2PDF composes images into a PDF on a
 * worker thread and reports through dispatchResult and postCallback to a ResultCallback on the UI
 * thread. Login, logout and company changes update the same cache keys and push-topic
 * subscriptions.
 */
package app.util4;

import app.config.AppKeys;
import app.helper.AppSettingsNavigator;
import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.helper.ListUtils;
import app.util2.Logger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import router.Router;

import com.eltafen.common.architecture.integration.AppManager;
import com.dravivex.common.sdk.api.PushApi;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.common.sdk.utils.DeviceUtil;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.entity.RegisterSetCompanyInfo;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.basis.UpdateGuideActivity;
import com.dravivex.ehr.ui.employee.detail.DataDetailCardActivity;
import com.dravivex.ehr.ui.employee.detail.DDIdOriginalActivity;
import com.dravivex.ehr.ui.employee.detail.DataDetailGridActivity;
import com.itextpdf.text.pdf.PdfWriter;

import org.opencv.core.CvType;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import storage.KeyValueStore;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

import push.PushUtil;

import component.AppComponentHolder;

import pdf.PdfDocument;
import pdf.PdfImage;
import pdf.PdfPageSize;

import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util3.ManagerInit;
import app.util3.OrganizationCache;
import app.util3.PermissionChecker;
import app.util3.RxHelpers;
import app.util3.SelectHolder;

/**
 * Descri: 总工具类
 */
public class HrUtils {

    /** The hrloo entry, under the host that the app's host setting names (AppUtils.getBaseUrl). */
    public static String baseUrl = "hrloo.php?";

    /**
     * 获取基本参数
     */
    public static String getCommonParams() {
        // The device id comes from the global application context, so callers need no Context of
        // their own.
        String devid = new DeviceUtil(GlobalConfiguration.mAppContext).getAndroidId();

        // The string starts with "&" so it can be appended directly after other query parameters;
        // for an Android id of "abc" the tail reads "&devid=abc".
        return "&m=mapi2&token=" + "" + "&devid=" + devid;
    }

    /**
     * 基本参数+ 方法target
     */
    public static String requestUrl(String f, String target) {
        // For requestUrl("user", "login") the result is the AppUtils base URL, then
        // "hrloo.php?c=user&a=login", then the common parameters from getCommonParams.
        return AppUtils.getBaseUrl() + baseUrl + "c=" + f + "&" + "a" + "=" + target + getCommonParams();
    }

    /**
     * 读取 缓存数据
     */
    public static String getUserAccount() {
        // Reads the key that refreshUserinfo writes; loginOut does not remove this key.
        return KeyValueStore.CacheStore.decodeString("user_account");
    }

    /**
     * 读取缓存的用户信息，没有则返回空对象
     */
    public static UserInfo getUserInfo() {
        // Reads the parcelable stored by refreshUserinfo under "user_info".
        UserInfo info = KeyValueStore.CacheStore.decodeParcelable("user_info", UserInfo.class);
        // Callers never get null here: after loginOut removes "user_info" they receive a fresh
        // empty UserInfo instead.
        return info == null ? new UserInfo() : info;
    }

    /**
     * 获取 人员标识
     */
    public static int obtainIdentity() {
        // Reads the "ehr_identity" key; no method in this class writes it.
        return KeyValueStore.CacheStore.decodeInt("ehr_identity");
    }

    /**
     * 文件是否完整
     */
    public static boolean fileOk(String filePath) {
        File file = new File(filePath);
        // A zero-length file counts as missing, so an empty file left by an interrupted copy is
        // copied again by initFile.
        return file.exists() && file.length() > 0;
    }

    /**
     * 中文OCR数据文件是否可用
     */
    public static boolean ocrChineseDatafileOk() {
        File file = new File(AppKeys.OCR_TRAINED_DATA_PATH);
        // The expected size of the Chinese data file comes from stored configuration, so a partly
        // downloaded file is rejected.
        int ocr_chinese_data_length = ConfigUtil.getIntConfigValue("ocr_chinese_data_length");

        // Both limits must hold: at least 50 MiB (52,428,800 bytes) and at least the configured
        // length. getLang uses this same test to choose "chi_sim".
        return file.exists() && file.length() > 50 * 1024 * 1024 && file.length() >= ocr_chinese_data_length;

    }

    /**
     * 初始化OCR训练数据
     */
    public static void initFile(Context context) {
        // Training data lives in a "tessdata" folder under the OCR directory.
        File filepath = new File(AppKeys.OCR_DIR + "tessdata/");
        // When the folder neither exists nor can be created, the method returns without copying
        // anything.
        if (filepath.exists() || filepath.mkdirs()) { //存在数据或创建成功
            // Usable Chinese data makes the bundled fallback unnecessary.
            if (ocrChineseDatafileOk()) {
                return;
            }
            // The bundled file is copied only once; a non-empty copy already on disk is kept.
            if (fileOk(AppKeys.OCR_DIR + "tessdata/dan_frak.traineddata")) {
                return;
            }
            try {
                // Copies the asset in 1 KB chunks. An IOException is only printed, so the caller
                // cannot tell whether the copy succeeded.
                InputStream inputStream = context.getAssets().open("tessdata/dan_frak.traineddata");
                OutputStream outputStream = new FileOutputStream(AppKeys.OCR_DIR + "tessdata/dan_frak.traineddata");
                byte[] buffer = new byte[1024];
                int length;
                // The loop ends when read returns -1 at end of stream, or 0.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算字符串的md5值
     */
    public static String md5(String plainText) {

        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes(), 0, plainText.length());
            // Signum 1 makes the digest a positive number, but toString(16) drops leading zeros; a
            // digest whose first byte is 0x0a yields 31 hex characters.
            String result = new BigInteger(1, md.digest()).toString(16);
            // 补足32位
            while (result.length() < 32) {
                result = "0" + result;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The empty string is returned only when the MD5 algorithm is unavailable. getMd5 returns
        // null in that case instead.
        return "";
    }

    /**
     * 计算字符串的md5值，逐字节转为两位十六进制
     */
    public static String getMd5(String str) {
        try {
            // Hashes the string's bytes in the platform default charset and builds the hex text
            // byte by byte rather than through BigInteger.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] digest = md.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i];
                // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; a byte of -1
                // becomes 255 and prints as "ff".
                if (value < 0) {
                    value += 256;
                }
                // Values below 16 get a leading zero, so byte 10 prints as "0a" and every byte
                // gives exactly two characters.
                if (value < 16) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(value));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 去除标点符号和空白字符
     */
    public static String pruning(String str) {
        // Null and empty input both return "" rather than null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Java's \p{Punct} and \p{Space} match ASCII classes by default, so "a, b." becomes "ab"
        // while full-width punctuation is kept.
        String regex = "[\\p{Punct}\\p{Space}]+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        str = m.replaceAll("");
        return str;
    }

    /**
     * 保存用户设置的手势密码
     */
    public static void saveGestureKey(int[] key) {
        // The stored array is read back by getGestureKey under the same "gesturekey" key.
        ConfigUtil.save("gesturekey", key);
    }

    /**
     * 获取用户设置的手势密码
     */
    public static int[] getGestureKey() {
        // When no key is stored, an empty array is returned, so callers test length 0 rather than
        // null.
        int[] key = new int[0];
        if (ConfigUtil.exist("gesturekey")) {
            key = ConfigUtil.getObjectConfigValue("gesturekey", int[].class);
        }

        return key;
    }

    /**
     * Codes: 1 is success with args[0] as the page count, 2 is failure and 3 is no usable picture.
     * postCallback interprets them on the UI thread.
     */
    public static void dispatchResult(int fun_seq, Activity activity, ResultCallback cb, int[] args) {
        postCallback(fun_seq, activity, cb, args);
    }

    /**
     * PDF合成结果回调
     */
    public interface ResultCallback {
        /**
         * Reached through code 2, either when a page fails or when the document cannot be set up.
         */
        void fail();

        /**
         * Reached through code 1 once the last image is added; pages equals the number of images
         * that passed the composition filter.
         */
        void succ(int pages);

        /**
         * Reached through code 3 when no detail passes canCompositionPdf.
         */
        void noPic();
    }

    /**
     * 提取字符串中的数字
     */
    public static String getNumbers(String str) {
        // Every non-digit is removed and the remaining digits are joined: "a1-b2 3" gives "123",
        // and text without digits gives "". getNumbersPrimo returns only the first run.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(str);
        String string = matcher.replaceAll("");
        string = string.trim();
        return string;
    }

    /**
     * 将图片缩小为8x8的灰度图并生成二进制哈希，与标准值比较有几位不同
     */
    public static int diffWithStandard(Bitmap source, String standardHash) {

        // extractThumbnail scales and centre-crops to 8x8, giving 64 pixels and therefore a 64-bit
        // hash.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(source, 8, 8);
        //灰度
        bitmap = convertGreyImg(bitmap);
        //获取平均值
        int avg = getAvg(bitmap);
        //获取二进制
        String str = getBinary(bitmap, avg);
        // Sixty-four bits become 16 hex characters. diff then counts differing hex characters, not
        // bits, so the result runs from 0 to 16, and standardHash must be at least 16 characters
        // long.
        String str16 = binaryString2hexString(str);
        Logger.log("diffWithStandard.Str16=" + str16);
        return diff(str16, standardHash);
    }

    /**
     * 二进制字符串转十六进制字符串
     */
    public static String binaryString2hexString(String bString) {
        // Returns null for null, empty or a length that is not a multiple of 8. The 64-character
        // string from getBinary passes this check.
        if (bString == null || bString.equals("") || bString.length() % 8 != 0) {
            return null;
        }
        StringBuffer tmp = new StringBuffer();
        int iTmp = 0;
        // Reads 4 bits at a time, most significant first: "1010" gives 8+2 = 10, written "a", and
        // "00000001" gives "01".
        for (int i = 0; i < bString.length(); i += 4) {
            iTmp = 0;
            for (int j = 0; j < 4; j++) {
                iTmp += Integer.parseInt(bString.substring(i + j, i + j + 1)) << (4 - j - 1);
            }
            tmp.append(Integer.toHexString(iTmp));
        }
        return tmp.toString();
    }

    /**
     * 灰度
     */
    public static Bitmap convertGreyImg(Bitmap mBitmap) {
        // The one-argument form produces an RGB_565 bitmap.
        return convertGreyImg(mBitmap, false);
    }

    /**
     * 灰度
     */
    public static Bitmap convertGreyImg(Bitmap mBitmap, boolean isARGB) {
        // 得到图片的长和宽
        int width = mBitmap.getWidth();
        // Every pixel is read into one row-major array, rewritten, and copied into a new bitmap;
        // the source bitmap is not changed.
        int height = mBitmap.getHeight();
        // 创建灰度图像
        Bitmap bm_black_white = null;
        int[] pixels = new int[width * height];
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int offset = y * width + x;
                int tempint = pixels[offset];
                // Weights red 0.3, green 0.59 and blue 0.11 and ignores alpha. For R=200, G=100,
                // B=50 the sum is 60+59+5.5 = 124.5, truncated to 124.
                int gray = (int) (((tempint & 0x00ff0000) >> 16) * 0.3 + ((tempint & 0x0000ff00) >> 8) * 0.59 + (tempint & 0x000000ff) * 0.11);
                // Writes the grey level into all three colour channels with full alpha, so every
                // output pixel is opaque grey.
                pixels[offset] = 0xff000000 | (gray << 16) | (gray << 8) | gray;
            }
        }
        // RGB_565 keeps fewer bits per channel than ARGB_8888, so grey levels may be coarsened
        // unless isARGB is true.
        bm_black_white = Bitmap.createBitmap(width, height, isARGB ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        bm_black_white.setPixels(pixels, 0, width, 0, 0, width, height);
        return bm_black_white;
    }

    /**
     * 获取位图二进制码
     *
     * @param threshold 获取平均值
     */
    public static String getBinary(Bitmap bitmap, int threshold) {
        StringBuilder stringBuilder = new StringBuilder();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The threshold is compared with the packed ARGB int of each pixel. For opaque grey pixels
        // that int grows with the grey level, so the comparison orders pixels by brightness.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < height; i++) {
            //得到二进制码
            for (int j = 0; j < width; j++) {
                int pos = i * width + j;
                // A pixel equal to the threshold counts as 1.
                if (pixels[pos] >= threshold) {
                    pixels[pos] = 1;
                } else {
                    pixels[pos] = 0;
                }
                // Bits are appended row by row, giving width*height characters; 64 for the 8x8
                // hash.
                stringBuilder.append(pixels[pos]);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取位图灰度平均值
     */
    public static int getAvg(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // 所有像素点的和
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Sums packed ARGB ints as signed values in a long, so the mean lies on the same packed
        // scale that getBinary compares against.
        long sumPixels = 0;
        for (int pixel : pixels) {
            sumPixels += pixel;
        }
        return (int) (sumPixels / pixels.length);
    }

    /**
     * 获取位图红色通道平均值
     */
    public static int getGAvg(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int pos = i * width + j;
                // Keeps bits 16 to 23 of each pixel, the red channel, so the result is a mean from
                // 0 to 255; for two pixels with red 10 and 30 it returns 20.
                pixels[pos] = (pixels[pos] & 0xff0000) >> 16;
            }
        }
        long sumPixels = 0;
        for (int pixel : pixels) {
            sumPixels += pixel;
        }
        return (int) (sumPixels / pixels.length);
    }

    /**
     * 获取位图亮度平均值
     */
    public static int getLightAvg(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Accumulates a weighted luminance per pixel using the same 0.3/0.59/0.11 weights as
        // convertGreyImg.
        float light = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int color = bitmap.getPixel(x, y);
                // ORing with each mask keeps only the wanted channel's bits from color and sets
                // the rest to 1; the shift and & 0xff then leave just that channel's value from 0
                // to 255.
                light = (float) (light + ((color | 0xff00ffff) >> 16 & 0xff) * 0.3
                        + ((color | 0xffff00ff) >> 8 & 0xff) * 0.59
                        + ((color | 0xffffff00) & 0xff) * 0.11);
            }
        }
        // Divides the total by the pixel count, giving a mean luminance from 0 to 255.
        return (int) (light / pixels.length);
    }

    /**
     * 对比两个字符串看有几位不同
     */
    public static int diff(String str1, String str2) {
        // Compares position by position over str1's length. "ab12" against "ab02" gives 1; a
        // shorter str2 throws, and extra characters in a longer str2 are ignored.
        char[] hash1 = str1.toCharArray();
        char[] hash2 = str2.toCharArray();
        int diff = 0;

        for (int i = 0; i < hash1.length; i++) {
            if (hash1[i] != hash2[i]) {
                diff = diff + 1;
            }
        }
        Logger.log(String.format("s1=%s, s2=%s, diff=%s", str1, str2, diff));
        return diff;
    }

    /**
     * 按指定尺寸采样解码图片文件
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath,
                                                     BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 首先获取图片的原始大小，并不会加载图片到内存中去
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixel memory.
        BitmapFactory.decodeFile(filePath, options);
        // 计算被引用图片的大小
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // 加载被引用的图片文件到内存中去
        options.inJustDecodeBounds = false;
        // The second decode uses the computed sample size. The caller's options object is left
        // changed: inJustDecodeBounds is false and inSampleSize is set.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算要显示的图片需要设置的比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        System.out.println("opencvanswers..o.w=" + width + ",o.h=" + height);
        int inSampleSize = 1;

        // Doubles the factor until both sides fit. A 4000x3000 image with a 2500x2500 limit gives
        // 2 (4000/2 = 2000, 3000/2 = 1500), while 6000x4000 gives 4.
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        System.out.println("opencvanswers..inSampleSize=" + inSampleSize);
        return inSampleSize;
    }

    /**
     * 高斯模糊
     */
    public static Bitmap GaussianBlurImage(Bitmap bitmap) {
        // Blurs with a 7x7 Gaussian kernel and sigma 1.5, then writes the result back into the
        // same bitmap, which is also returned.
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        Imgproc.GaussianBlur(mat, mat, new Size(7.0, 7.0), 1.5);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * OpenCV图像去噪
     */
    public static Bitmap deNoiseImage(Bitmap bitmap) {
        Mat kernel = new Mat();
        Utils.bitmapToMat(bitmap, kernel);
        // Non-local-means denoising with strength 7, template window 7 and search window 21, done
        // in place.
        Photo.fastNlMeansDenoising(kernel, kernel, 7, 7, 21);
        // The two weights add up to 1.0 on the same Mat, so the step adds the constant 1 to each
        // channel value with saturation; 100 becomes 101 and 255 stays 255.
        Core.addWeighted(kernel, 0.8, kernel, 0.2, 1, kernel);
        Utils.matToBitmap(kernel, bitmap);
        return bitmap;
    }

    /**
     * Whitens a bitmap row by row for PDF output. A first pass stores each row's mean packed ARGB
     * value, lowered by an offset for every row but the last. A second pass turns pixels above
     * that mean, or within a further offset below it, into opaque white. The result is a new
     * ARGB_8888 bitmap.
     */
    public static Bitmap converPdfImg(Bitmap bitmap, int avg) {
        int avgColor = avg;
        System.out.println("convertWABImg.平均值=" + avgColor);
        int width = bitmap.getWidth();
        int hight = bitmap.getHeight();
        int[] pixels = new int[width * hight];
        int avgs[] = new int[hight];
        int total = pixels.length;
        long total_temp = 0;
        int it = 0;
        bitmap.getPixels(pixels, 0, width, 0, 0, width, hight);
        // The running row sum is held in a long, so a full row of negative packed ints does not
        // overflow.
        for (int i = 0; i < total; i++) {
            // At the first pixel of each row after row 0, the previous row is closed and its mean
            // stored in avgs[it].
            if ((i % width == 0) && (i != 0)) {
                avg = (int) (total_temp / width);
                // The 400000 offset is applied only when the lowered mean stays at or above the
                // lower constant; otherwise the plain mean is kept.
                if (avg - 400000L < -8388608L)
                    avgs[it] = avg;
                else
                    avgs[it] = avg - 400000;
                it++;
                // The sum restarts with the current pixel, which is the first pixel of the new
                // row.
                total_temp = pixels[i];
            } else
                total_temp += pixels[i];
            // The final pixel closes the last row, whose mean is stored without the offset; for a
            // one-row bitmap this is the only stored mean.
            if (i == total - 1)
                avgs[it] = (int) (total_temp / width);
        }
        int lh = 0;
        // The second pass loads the row's threshold at each row start, so avg is replaced before
        // any pixel is compared.
        for (int i = 0; i < total; i++) {
            if (i % width == 0) {
                avg = avgs[lh];
                Log.d("pdfDesign", "avg:" + avg);
                lh++;
            }
            // Pixels above the row threshold become opaque white (0xffffffff).
            if (pixels[i] > avg)
                pixels[i] = 0xffffffff;
            else if (pixels[i] > -8388608) {
                if (pixels[i] > avg - 400000)
                    pixels[i] = 0xffffffff;
            }
        }
        // The output is a new bitmap, and the input bitmap is not changed.
        Bitmap bit = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
        bit.setPixels(pixels, 0, width, 0, 0, width, hight);
        return bit;
    }

    /**
     * 按阈值转换为黑白图
     */
    public static Bitmap convertWABImg(Bitmap bitmap, int avg) {
        // The threshold is compared with raw packed ARGB ints, so it must be on that scale, as
        // getAvg returns, not a 0 to 255 level.
        int avgColor = avg;
        System.out.println("convertWABImg.平均值=" + avgColor);
        int width = bitmap.getWidth();
        int hight = bitmap.getHeight();
        int[] pixels = new int[width * hight];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, hight);
        for (int i = 0; i < pixels.length; i++) {
            // Pixels at or below the threshold become opaque black; all others become -1, which is
            // opaque white.
            if (pixels[i] <= avgColor)
                pixels[i] = 0xff000000;
            else
                pixels[i] = -1;
        }

        // The input bitmap is left unchanged, and a new ARGB_8888 bitmap holds the result.
        Bitmap bit = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
        bit.setPixels(pixels, 0, width, 0, 0, width, hight);
        return bit;

    }

    /**
     * OpenCV二值化处理
     */
    public static Bitmap convertBinaryImgByOpenCV(Bitmap bitmap, int avg) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat); //convert original bitmap to Mat, R G B.
        // Thresholds each of the Mat's channels, including alpha, to 0 or 255 against avg on the 0
        // to 255 scale, then writes the result back into the input bitmap.
        Imgproc.threshold(mat, mat, avg, 255.0, Imgproc.THRESH_BINARY);
        Utils.matToBitmap(mat, bitmap); //convert mat to bitmap
        return bitmap;
    }

    /**
     * Searches each colour channel for the largest contour that approximates a quadrilateral with
     * near-right corners. Returns its bounding rectangle in bitmap pixel coordinates, or null when
     * none is found or OpenCV throws.
     */
    public static Rect findRectangle(Bitmap src) {
        try {

            // Swap the color channel order of the source image
            Mat sourceImage = new Mat();
            Utils.bitmapToMat(src, sourceImage);
            Mat destImage = new Mat();
            // Produces a three-channel image with red and blue swapped from the four-channel Mat
            // that bitmapToMat creates.
            Imgproc.cvtColor(sourceImage, destImage, Imgproc.COLOR_BGR2RGB);

            Mat blurred = destImage.clone();
            // A median blur with a size-9 kernel removes fine texture, so Canny finds fewer small
            // edges that could form false quadrilaterals.
            Imgproc.medianBlur(destImage, blurred, 9);

            // gray0 is a single-channel buffer that receives one channel of the blurred image per
            // pass.
            Mat gray0 = new Mat(blurred.size(), CvType.CV_8UC1), gray = new Mat();

            List<MatOfPoint> contours = new ArrayList<>();
            List<Mat> blurredChannel = new ArrayList<Mat>();
            blurredChannel.add(blurred);
            List<Mat> gray0Channel = new ArrayList<Mat>();
            gray0Channel.add(gray0);
            int maxId = -1;
            double maxArea = 0;
            for (int c = 0; c < 3; c++) {
                int ch[] = {c, 0};
                // The pair {c, 0} copies channel c of blurred into channel 0 of gray0, so each of
                // the three colour channels is searched on its own.
                Core.mixChannels(blurredChannel, gray0Channel, new MatOfInt(ch));

                // Canny
                int thresholdLevel = 1;
                for (int t = 0; t < thresholdLevel; t++) {
                    if (t == 0) {
                        // Canny with thresholds 10 and 20, aperture 3 and the L2 gradient norm.
                        // The dilation that follows joins broken edge pieces into closed outlines.
                        Imgproc.Canny(gray0, gray, 10, 20, 3, true);
                        Imgproc.dilate(gray, gray, new Mat(), new Point(-1, -1), 1);
                    } else {
                        Imgproc.adaptiveThreshold(gray0, gray, thresholdLevel, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C,
                                Imgproc.THRESH_BINARY,
                                (destImage.width() + destImage.height()) / 200, t);
                    }

                    // findContours appends to the same list on every channel pass, so contours
                    // accumulate. maxId therefore indexes into the combined list, which is read at
                    // the end.
                    Imgproc.findContours(gray, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);

                    for (MatOfPoint contour : contours) {
                        MatOfPoint2f approxCurve = new MatOfPoint2f();
                        MatOfPoint2f contour2f = new MatOfPoint2f(contour.toArray());
                        double area = Imgproc.contourArea(contour);
                        // find the largest contour with 4 points (rectangle)
                        if (area >= maxArea) {
                            // The approximation tolerance is 2% of the closed perimeter; a 1000 px
                            // outline may move its vertices by up to 20 px.
                            double approxDistance = Imgproc.arcLength(contour2f, true) * 0.02;
                            Imgproc.approxPolyDP(contour2f, approxCurve, approxDistance, true);
                            // Only approximations with exactly four vertices are checked for right
                            // angles.
                            if (approxCurve.total() == 4) {

                                List<Point> pts = approxCurve.toList();

                                // find the cosine of the max_angle among joint edges, (cosine is decreasing
                                // function,
                                // therefore the minimum cosine will
                                // give us the maximum angle)
                                double max_cosine = 0;
                                // For j = 2, 3 and 4 the corner point is pts[j-1], so the angles
                                // at vertices 1, 2 and 3 are measured, each against its two
                                // neighbours.
                                for (int j = 2; j < 5; j++) {
                                    double cosine = Math.abs(cosineAngle(pts.get(j % 4), pts.get(j - 2), pts.get(j - 1)));
                                    max_cosine = Math.max(max_cosine, cosine);

                                }

                                // if cosines of all angles are small (all angles are 90 degree) then write
                                // quadrangle vertices to resultant sequence
                                // here we determine ,if angle is right then cosine will be near to 0 ,its
                                // threshold we gave is 0.3
                                if (max_cosine < 0.3) {
                                    // Stores the contour's position in the accumulated list. A
                                    // corner cosine below 0.3 means every checked angle lies
                                    // between about 72.5 and 107.5 degrees.
                                    maxId = contours.indexOf(contour);
                                    maxArea = area;
                                }
                            }
                        }
                    }
                }
            }

            // A maxId of -1 means no contour met both tests, so control falls through to return
            // null.
            if (maxId >= 0) {
                // Now that you got the rectangle, to show it in the resultant image...
                Rect rect = Imgproc.boundingRect(contours.get(maxId));
                Imgproc.rectangle(destImage, rect.tl(), rect.br(), new Scalar(255, 0, 0, .8), 4);
                Log.d("", "Rectangle width :" + rect.width + " Rectangle height :" + rect.height);
                // The rectangle's coordinates refer to the bitmap passed in, because no resizing
                // happens before detection.
                return rect;
            }
        } catch (Exception e) {
            // Any OpenCV failure is printed and the method returns null, just as when no rectangle
            // is found.
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Returns the cosine of the angle at pt0 between its vectors to pt1 and pt2. For pt0 (0,0),
     * pt1 (1,0) and pt2 (0,1) it is 0, a right angle. The 1e-10 term prevents division by zero
     * when points coincide.
     */
    public static double cosineAngle(Point pt1, Point pt2, Point pt0) {
        double dx1 = pt1.x - pt0.x;
        double dy1 = pt1.y - pt0.y;
        double dx2 = pt2.x - pt0.x;
        double dy2 = pt2.y - pt0.y;
        return (dx1 * dx2 + dy1 * dy2) / Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2) + 1e-10);
    }


    public static boolean isOfficialUrl(String url) {
        boolean isof = false;
        isof = (url.contains("corpsuite") || url.contains("staffdesk") || url.contains("teamapp")
                || url.contains("10.1.7") || url.contains("file://"));
        return isof;
    }

    public static boolean isH5CdnCacheUrl(String url) {
        boolean isof = false;
        isof = isof || url.contains("cdn-dev.teamapp.example");
        isof = isof || url.contains("cdn-test.teamapp.example");
        isof = isof || url.contains("cdn.teamapp.example");
        // Unlike the host fragments above, this entry must be a prefix of the URL.
        isof = isof || url.startsWith("https://static-cdn.storage.example/");
        return isof;
    }

    public static boolean isH5HtmlCacheUrl(String url) {
        boolean isof = false;
        isof = isof || url.contains("m-dev.teamapp.example");
        isof = isof || url.contains("m-test.teamapp.example");
        isof = isof || url.contains("m.teamapp.example");
        // The same address prefix as in isOfficialUrl also counts as a cacheable HTML page.
        isof = isof || url.contains("10.1.7");
        return isof;
    }

    public static boolean isHorizontalType(int type) {
        // True for types 1, 2, 3, 4, 5, 7, 8 and 10 and false for every other value, including 6
        // and 9. Each type accepted by isCardType or isOcr is also accepted here.
        boolean isHorizontalType = false;
        isHorizontalType = isHorizontalType || type == 1;
        isHorizontalType = isHorizontalType || type == 2;
        isHorizontalType = isHorizontalType || type == 3;
        isHorizontalType = isHorizontalType || type == 5;

        isHorizontalType = isHorizontalType || type == 4;
        isHorizontalType = isHorizontalType || type == 7;
        isHorizontalType = isHorizontalType || type == 8;
        isHorizontalType = isHorizontalType || type == 10;
        return isHorizontalType;
    }

    public static boolean isCardType(int type) {
        // Only types 7, 8 and 10 count as cards; all three are also horizontal types.
        return type == 7
                || type == 8
                || type == 10;
    }

    public static boolean isOcr(int type) {
        // Only types 3, 4 and 5 count as OCR types; all three are also horizontal types.
        return type == 3
                || type == 5
                || type == 4;
    }

    public static boolean isBlurByOpenCV(String imgPath) {
        System.out.println("opencvanswers..imgPath=" + imgPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decodes with power-of-two sampling so that neither side exceeds 2500 px. A failed decode
        // gives null, which the overload reports as blurry.
        Bitmap bm = decodeSampledBitmapFromFile(imgPath, options, 2500, 2500);
        return isBlurByOpenCV(bm);
    }

    /**
     * Determine whether the image is blurry by OpenCV
     *
     * @param bitmapImage image to check
     * @return boolean true if the image is blurry
     */
    public static boolean isBlurByOpenCV(Bitmap bitmapImage) {
        try {
            // A null image is reported as blurry.
            if (bitmapImage == null) {
                return true;
            }
            System.out.println("opencvanswers..image.w=" + bitmapImage.getWidth() + ",image.h=" + bitmapImage.getHeight());
            int depth = CvType.CV_8UC1;

            Mat matGrey = new Mat();
            Mat matImage = new Mat();
            Utils.bitmapToMat(bitmapImage, matImage);
            // Converts the four-channel bitmap Mat to a single grey channel; the Laplacian is
            // taken from this Mat.
            Imgproc.cvtColor(matImage, matGrey, Imgproc.COLOR_BGR2GRAY);
            Bitmap bmp = Bitmap.createBitmap(bitmapImage);
            Utils.bitmapToMat(bmp, matImage);

            Mat dest = new Mat();
            matImage.convertTo(dest, depth);
            Mat destination = new Mat();
            // Depth 0 is 8-bit unsigned, so negative Laplacian responses saturate to 0 and only
            // positive edge responses remain.
            Imgproc.Laplacian(matGrey, dest, 0);
            dest.convertTo(destination, depth);

            // Converting the one-channel result back to an ARGB bitmap gives opaque grey pixels,
            // whose packed ints grow with the edge response.
            Bitmap bitmapUI = Bitmap.createBitmap(destination.cols(), destination.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(destination, bitmapUI);
            int[] pixels = new int[bitmapUI.getHeight() * bitmapUI.getWidth()];
            bitmapUI.getPixels(pixels, 0, bitmapUI.getWidth(), 0, 0, bitmapUI.getWidth(), bitmapUI.getHeight());
            // Starts from opaque black, the smallest opaque grey, so the loop finds the packed
            // value of the strongest edge.
            int maxLap = 0xff000000;
            for (int pixel : pixels) {
                if (pixel > maxLap) {
                    maxLap = pixel;
                }
            }
            System.out.println("opencvanswers..maxLap=" + maxLap);
            // This check only logs; the return value is decided below.
            if (maxLap <= -8118750) {
                System.out.println("opencvanswers.. is blur image");
            }
            System.out.println("==============================================\n");
            // After the shift, the test maxLap <= -4000000 is the same as the raw maximum being at
            // most -8118750, the bound used in the log line above.
            maxLap += 4118750;
            Logger.log("opencvanswers..result：image.w=" + bitmapImage.getWidth() + ", image.h=" + bitmapImage.getHeight()
                    + "\n" + "maxLap= " + maxLap + "(清晰范围:0~" + 4118750 + ")\n"
                    + Html.fromHtml("<font color='#eb5151'><b>" + ((maxLap <= -4000000) ? "模糊" : "清晰") + "</b></font>")
            );

            // True means blurry: the strongest edge response stayed at or below the bound.
            return maxLap <= -4000000;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception reports the image as sharp, unlike the null case, which reports
            // blurry.
            return false;
        }
    }

    public static String getMd5ByFile(String path) {
        String value = null;
        try {
            File file = new File(path);
            FileInputStream in = new FileInputStream(file);
            try {
                // Maps the whole file read-only so the digest reads it without copying it into a
                // buffer first.
                MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(byteBuffer);
                BigInteger bi = new BigInteger(1, md5.digest());
                // The %032x format zero-pads to 32 hex characters, giving the same form as md5.
                value = String.format("%032x", bi);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != in) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returns null when hashing fails after the file opens. When the file cannot be
            // opened, the exception reaches the outer catch and "" is returned.
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getNumbersPrimo(String otpText) {
        // Returns only the first run of digits: "abc 42 x7" gives "42", and text without digits
        // gives "0".
        Pattern pt = Pattern.compile("\\d+");
        Matcher mt = pt.matcher(otpText);
        if (mt.find()) {
            return mt.group(0);
        }
        return "0";
    }

    public static String getEmployeeState(int state) {
        // Maps state codes to labels; -1 is the pre-onboarding state, and any unlisted code gives
        // "".
        switch (state) {
            case 1:
                return "试用期";
            case 2:
                return "正式";
            case 3:
                return "待离职";
            case 4:
                return "已离职";
            case -1:
                return "待入职";
            default:
                return "";
        }
    }

    public static void preStartDataDetailActivity(List<EmployeeDataDetail> uris, String employeeId, EmployeeDetail details, EmployeeDataType type) {
        // Uses the locally stored employee if one exists; otherwise builds one from the server
        // details and the current company info.
        Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
        if (employee == null) {
            employee = new Employee(details.getId(), details.getEmpName(), JsonUtils.toJSONString(details), "[]");
            employee.setCompanyinfo(AppUtils.getCompanyInfo());
            employee.setDataInfo(new DataInfo(employeeId, type.getType(), type.getName(), type.getCount(), type.getMax(), type.getView(), uris, new ArrayList<>()));
        }
        // The details JSON is rewritten even for an existing employee, so the stored copy follows
        // the latest server data.
        employee.setDetails(JsonUtils.toJSONString(details));
        DataInfo dataInfo = employee.getDataInfo(type.getType());
        // A type not yet stored for this employee starts with empty lists.
        if (dataInfo == null) {
            dataInfo = new DataInfo(employeeId, type.getType(), type.getName(), type.getCount(), type.getMax(), type.getView(), new ArrayList<>(), new ArrayList<>());
        }
        // Copies the type's name, counts and view flags onto the stored entry before the lists are
        // merged.
        dataInfo.updateEmployeeDataType(type.getType(), type.getName(), type.getCount(), type.getMax(), type.getView());
        List<EmployeeDataDetail> databaseList = dataInfo.getUris();
        List<EmployeeDataDetail> employeeDataDetails = mergeNetAndDb(type, uris, databaseList);
        dataInfo.setUris(employeeDataDetails);
        dataInfo.setPathsByUris();
        employee.setDataInfo(dataInfo);
        // Persists the employee. startDataDetailActivity refuses to open when no stored employee
        // exists, so this save has to come first.
        EmployeeUtil.saveEmployee(employee);
    }

    public static List<EmployeeDataDetail> mergeNetAndDb(EmployeeDataType type, List<EmployeeDataDetail> uris, List<EmployeeDataDetail> databaseList) {
        // Removing while iterating over the copy avoids a ConcurrentModificationException on
        // databaseList, which is changed in place and returned.
        List<EmployeeDataDetail> databaseListCache = new ArrayList<>();
        databaseListCache.addAll(databaseList);
        for (EmployeeDataDetail detail : databaseListCache) {
            //本地数据是网络地址则删除，重新添加
            if (detail.isNetUrl()) {
                // Stored network entries are dropped and replaced by the fresh server list, while
                // local files are kept after it.
                databaseList.remove(detail);
            }
        }
        if (ListUtils.listOk(uris)) {
            // Server entries go to the front; this only happens when uris passes ListUtils.listOk.
            databaseList.addAll(0, uris);
        }
        // Example with max 3: stored [L1, L2, N1] becomes [L1, L2], then [N2, N3, L1, L2] after
        // the insert. Trimming keeps [N2, N3, L1], and L2's file is deleted from disk.
        if (databaseList.size() > type.getMaxNumber()) {
            //实际保存的数量已经大于最大数量，则删除多余的
            List<EmployeeDataDetail> deleteList = new ArrayList<>();
            deleteList.addAll(databaseList);
            databaseList.clear();
            for (int i = 0; i < deleteList.size(); i++) {
                if (i < type.getMaxNumber())
                    databaseList.add(deleteList.get(i));
                else if (!deleteList.get(i).isNetUrl())
                    deleteTempFile(deleteList.get(i).getUrl());
            }
        }
        //身份证原件保证正面在前
        if (type.isIdOriginal() && databaseList.size() == 2
                && (databaseList.get(0).isNetUrl() && databaseList.get(1).isNetUrl())
                && (databaseList.get(0).isCardBack() || databaseList.get(1).isCardFace())) {
            // With exactly two network images of an ID original, [back, face] is reversed to
            // [face, back], so the front comes first.
            Collections.reverse(databaseList);
        }
        return databaseList;
    }

    public static void deleteTempFile(String filePath) {
        try {
            File file = new File(filePath);
            // The result of delete is ignored, and any exception is only printed.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startDataDetailActivity(Context context, String employeeId, EmployeeDataType type) {
        if (employeeId == null) {
            Toast.makeText(context, "员工为空，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The detail screens receive only the id and the type, so the employee must already be
        // stored, which preStartDataDetailActivity ensures.
        Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
        if (employee == null) {
            Toast.makeText(context, "员工为空，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        // ID originals get their own screen; single-item types, or names ending in "卡", use the
        // card screen; everything else uses the grid.
        if (type.isIdOriginal())
            intent = new Intent(context, DDIdOriginalActivity.class);
        else if (type.getMaxNumber() == 1 || type.getName().endsWith("卡"))
            intent = new Intent(context, DataDetailCardActivity.class);
        else
            intent = new Intent(context, DataDetailGridActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("employeeId", employeeId);
        intent.putExtra("employeeDataType", type);
        context.startActivity(intent);
    }


    public static void pics2PDF(Activity activity, String pdfPath, List<EmployeeDataDetail> details, ResultCallback cb) {
        // The PDF work runs on a new thread. All outcomes go through dispatchResult, which posts
        // the callback to the activity's UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Keeps only details that pass canCompositionPdf; the double-brace block
                    // builds an anonymous ArrayList subclass.
                    List<EmployeeDataDetail> strings = new ArrayList<EmployeeDataDetail>() {{
                        for (EmployeeDataDetail detail : details) {
                            if (detail.canCompositionPdf())
                                add(detail);
                        }
                    }};
                    // With no usable details, no file is created and code 3 (noPic) is sent.
                    if (strings.size() > 0) {
                        PdfDocument doc = new PdfDocument(PdfPageSize.DEFAULT);
                        // Opening the FileOutputStream creates or truncates the file at pdfPath
                        // before any page is written.
                        PdfWriter.getInstance(doc, new FileOutputStream(pdfPath));
                        doc.open();
                        float padding = 35;
                        CommonUtil.dp2Px(activity, padding);
                        doc.setMargins(padding, padding, padding, padding);
                        for (int i = 0; i < strings.size(); i++) {
                            try {
                                Logger.log("pics2PDF--新的一张：" + i + ", path=" + strings.get(i).getUrl());
                                // Each image starts a new page, so the page count equals the
                                // number of usable details.
                                doc.newPage();
                                PdfImage img = PdfImage.getInstance(strings.get(i).getUrl());
                                img.setAlignment(1);
                                img.scaleToFit(PdfPageSize.DEFAULT);// 大小
                                img.setSpacingBefore(padding);// 距离上部的间距
                                img.setSpacingAfter(padding);
                                doc.add(img);
                                // The document is closed and success reported only after the last
                                // image; the page count sent is strings.size().
                                if (i == strings.size() - 1) {
                                    Logger.log("pics2PDF--合成完成：" + i + ", pdf.path：" + pdfPath);
                                    doc.close();
                                    dispatchResult(1, activity, cb, new int[]{strings.size()});
                                }
                                Logger.log("pics2PDF--新的一张：" + i + " end");
                            } catch (Exception e) {
                                // A failure on any image closes the document, reports code 2 and
                                // stops the loop, so later images are not added.
                                e.printStackTrace();
                                Logger.log("pics2PDF--出错：" + e);
                                doc.close();
                                dispatchResult(2, activity, cb, new int[0]);
                                break;
                            }
                        }
                    } else {
                        dispatchResult(3, activity, cb, new int[0]);
                    }
                } catch (Exception e) {
                    // Failures before the loop, such as an unwritable pdfPath, are also reported
                    // as code 2.
                    e.printStackTrace();
                    dispatchResult(2, activity, cb, new int[0]);
                }
            }
        }).start();
    }


    public static void postCallback(int seq, Activity activity, ResultCallback cb, int... successArg) {
        // A null callback skips posting entirely; a non-null callback requires a non-null
        // activity.
        if (cb != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 1 成功，2 失败，3 没有图片
                    if (seq == 1) {
                        cb.succ(successArg[0]);
                    } else if (seq == 2) {
                        cb.fail();
                    } else if (seq == 3) {
                        cb.noPic();
                    }
                }
            });
    }

    public static String getLang() {
        // Uses the same test as initFile, which copies the fallback data only when the Chinese
        // file fails it.
        if (ocrChineseDatafileOk()) {
            return "chi_sim";
        }
        return "dan_frak";
    }

    public static Bitmap convertGreyImgByOpenCV(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat); //convert original bitmap to Mat, R G B.
        // Converts the bitmap's Mat to one grey channel. matToBitmap then writes it back, so the
        // input bitmap itself is changed and returned.
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2GRAY);//转为灰度图像
        Utils.matToBitmap(mat, bitmap); //convert mat to bitmap
        return bitmap;
    }

    public static void analysisDepartment(List<EmployeeDepartment> listRegion, String format, List<DialogSelectItem> list) {
        // Starts the tree walk with an empty prefix, so child levels are marked by indentation
        // alone.
        analysisDepartment(listRegion, format, list, "");
    }

    public static void analysisDepartment(List<EmployeeDepartment> listRegion, String format, List<DialogSelectItem> list, String prefix) {
        for (EmployeeDepartment department : listRegion) {
            DialogSelectItem item = new DialogSelectItem();
            // Departments are added depth-first, each parent before its children, and every label
            // carries the indentation built so far.
            item.setContent(format + department.getName());
            item.setId(department.getId());
            list.add(item);
            List<EmployeeDepartment> listChildRegion = department.getList();
            if (listChildRegion != null && listChildRegion.size() > 0) {
                // Each level adds four spaces and one more prefix. With format "" and prefix "-",
                // a root "A" reads "A", its child "    -B" and a grandchild "        --C".
                analysisDepartment(listChildRegion, "    " + format + prefix, list, prefix);
            }
        }
    }

    public static boolean isHave(List<DialogSelectItem> departmentItem, String name) {
        for (DialogSelectItem item : departmentItem) {
            // Compares against the full label, indentation included, and throws when name is null.
            if (name.equals(item.getContent())) {
                return true;
            }
        }
        return false;
    }

    public static Dialog createPermissions(Activity activity, DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        // Passes nulls for title, message and button texts, so the four Chinese defaults below are
        // used.
        return createPermissions(activity, positiveListener, negativeListener, null, null, null, null);
    }

    /**
     * 创建权限被拒绝的提示框，未指定确认监听时跳转到应用设置
     */
    public static Dialog createPermissions(Activity activity, DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener, String title,
                                           String message, String positiveText, String negativeText) {
        // Null or empty texts fall back to the defaults one by one, so a caller may override only
        // some of them.
        String msg = TextUtils.isEmpty(message) ? "应用必须需要该权限" : message;
        String negative = TextUtils.isEmpty(negativeText) ? "返回" : negativeText;
        String positive = TextUtils.isEmpty(positiveText) ? "赋予权限" : positiveText;
        String dialogTitle = TextUtils.isEmpty(title) ? "权限被拒绝" : title;
        // Without a positive listener, the confirm button opens the app's system settings page.
        DialogInterface.OnClickListener listener = positiveListener == null ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppSettingsNavigator.GoToSetting(activity);
            }
        } : positiveListener;
        // setCancelable(false) blocks dismissal by the back key or an outside touch, so the user
        // must choose a button.
        return new AlertDialog.Builder(activity).setTitle(dialogTitle).setMessage(msg).setPositiveButton(positive, listener)
                .setNegativeButton(negative, negativeListener).setCancelable(false).create();
    }

    public static void login() {
        ApiRetrofitImp.getInstance().MiPushLogin(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement results) {
                // The flag is written only when it is not already true, and the login topic is
                // subscribed after each successful call. A failure is ignored.
                if (!ConfigUtil.getBooleanConfigValue("mipush_is_login")) {
                    ConfigUtil.save("mipush_is_login", true);
                }
                PushUtil.subscribeTopicLoginYes();
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    public static void loginOut(Context context) {
        // Reads the cached company before "company_info" is removed further down; that order lets
        // the company topic be handled with the old number.
        if (AppUtils.getCompanyInfo() != null) {
            PushUtil.subscribeTopicCompanyNoNull(AppUtils.getCompanyInfo().getCompanyNo());
        }
        //设置跟账号无关
        PushUtil.setUserAccountNull(KeyValueStore.CacheStore.decodeString("user_account"));
        //设置跟别名无关
        PushUtil.setAliasNull(KeyValueStore.CacheStore.decodeString("device_token"));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", KeyValueStore.CacheStore.decodeString("device_token"));
        // The server logout call runs asynchronously; topic unsubscription happens only in its
        // success consumer, and errors are swallowed.
        AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager().obtainRetrofitService(PushApi.class).miPushLoginOut(hashMap)
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper())
                .subscribe(new Consumer<BaseResp<Object>>() {
                    @Override
                    public void accept(BaseResp<Object> response) throws Exception {
                        // 取消订阅主题
                        PushUtil.subscribeTopicLoginNo();
                        PushUtil.unsubscribeTopicGray();
                        PushUtil.unsubscribeTopicCompanyNo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        //清理部门缓存
        ManagerInit.getInstance().clearData();
        //清理部门任免缓存
        SelectHolder.cleanAllSelectUtil();
        OrganizationCache.getInstance().clearData();
        //员工附件配置信息缓存
        com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity.notifyConfigCache = null;
        //账号重登时 需要清除缓存客户端
        WebBridgeHelper.clearWebViewOkHttpClient();
        //清除考勤周期缓存
        KeyValueStore.CacheStore.removeKey("schedule_periods_config");
        // After these removals, getUserInfo returns an empty UserInfo and the stored access token
        // and company are gone.
        KeyValueStore.CacheStore.removeKey("user_info");
        KeyValueStore.CacheStore.removeKey("login_info");
        KeyValueStore.CacheStore.removeKey("access_token");
        // "login_success" is set to false rather than removed.
        KeyValueStore.CacheStore.encode("login_success", false);
        KeyValueStore.CacheStore.removeKey("company_info");
        KeyValueStore.CacheStore.removeKey("is_subscription");
        //清空用户会话
        UserSession.getInstance().loginOut();

        // Closes the main screen through the event bus, then routes to the phone-login screen and
        // asks AppManager to finish other activities.
        EventBusUtils.sendEvent(new CloseActivityEvent(MainActivity.class.getName()));
        // 进入登录界面
        Router.getInstance().build("/public/LoginInputPhoneActivity").navigation();
        // 关闭多余Activity
        AppManager.getAppManager().killAll("com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity");
    }

    public static void loginSuccess(AppCompatActivity activity, RegisterSetCompanyInfo info) {
        // Builds the company record from the registration result: full name, number and
        // subscription.
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setFullname(info.getName());
        companyInfo.setCompanyNo(info.getCompanyNo());
        companyInfo.setSubscription(info.getSubscription());
        CacheManager.getInstance().setAddCompanyActivityGoMainActivity();
        PermissionChecker.getInstance().getAccountPermission();
        // Stores the company and the access token before MainActivity starts, so the main screen
        // starts with the new session.
        AppUtils.setCompanyInfo(companyInfo);
        KeyValueStore.CacheStore.encode("access_token", info.getAccesstoken());
        MainActivity.startThis(activity);
        AppManager.getAppManager().killActivity(UpdateGuideActivity.class);
        // Finishes the calling activity after the guide screen is killed, so neither stays behind
        // MainActivity.
        activity.finish();
    }

    public static void refreshUserinfo(UserInfo info) {
        // Writes the keys that getUserInfo and getUserAccount read, then registers the account and
        // device token with push.
        KeyValueStore.CacheStore.encode("user_info", info);
        KeyValueStore.CacheStore.encode("user_account", info.getAccount());
        PushUtil.setUserAccount(info.getAccount());
        PushUtil.setAlias(KeyValueStore.CacheStore.decodeString("device_token"));
    }


    public static void setCompanyInfo(CompanyInfo info) {
        // A null demo flag is stored as true.
        if (info.getDemo() == null) info.setDemo(true);//为空时置默认值
        KeyValueStore.CacheStore.encode("company_info", info);
        // Stored as "<paid flag>:<full name>", for example "true:<company full name>". The name
        // comes from AppUtils.getCompanyInfo(), which is read after the write above.
        KeyValueStore.CacheStore.encode("is_subscription", !AppUtils.isFreeVersion() + ":" + AppUtils.getCompanyInfo().getFullname());
        Logger.log("push.setCompanyInfo.getCompanyNo=" + info.getCompanyNo());
        // Subscribes to the company's push topic, the one loginOut later passes to
        // subscribeTopicCompanyNoNull.
        PushUtil.subscribeTopicCompanyNo(info.getCompanyNo());
    }
}
