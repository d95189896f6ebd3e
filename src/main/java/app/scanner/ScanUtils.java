/*
 * Static image helpers that use OpenCV to find a card or document outline in a photo and turn it
 * into a flat, card-proportioned bitmap. detectContours blurs, edge-detects and dilates an image
 * to get outer contours. findExactContourIndex sorts those contours by area and picks the first
 * one that approximates a plausible quadrilateral. getExactBitmap then masks, whitens,
 * perspective-warps and rounds that region. getClipCardAutoBitmap and getClipCardAutoBitmap2 retry
 * detection on a fixed crop when the full image fails, and the other methods resize, clip, round
 * corners and write bitmaps to files.
 */
package app.scanner;

import app.util2.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.util4.CacheManager;
import bitmap.BitmapUtil;
import transform.PerspectiveUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ScanUtils {
    static {
        // Loads the native OpenCV library when the class is first initialized; every Mat and
        // Imgproc call below depends on it having loaded.
        System.loadLibrary("opencv_java3");
    }

    /**
     * Decodes the full-size image behind the Uri through the content resolver; read failures
     * surface as IOException.
     */
    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }

    /**
     * Inserts the bitmap into the media store under the title Title and parses the returned string
     * as a Uri.
     */
    public static Uri getUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Returns a target size in 856:540 width-to-height proportion (swapped for portrait), widened
     * by sizeOld on the long side and by the proportional amount on the short side, then scaled to
     * fit inside w by h with the scale capped at 1.5. Example: w=1712, h=1080, sizeOld=0 gives a
     * base of 856x540 and a ratio of min(2, 2)=2, capped to 1.5, so the result is 1284x810. With
     * sizeOld=10 the base becomes 866 by about 546.3.
     */
    public static Size findMaxCardSize(int w, int h, int sizeOld) {
        double dxSmall = sizeOld * 540.0 / 856.0;
        double dxHuge = sizeOld + 856.0;
        double dySmall = 540.0 + dxSmall;
        double width;
        double height;
        // Landscape only when strictly wider; a square input takes the portrait branch.
        if (w > h) {
            width = dxHuge;
            height = dySmall;
        } else {
            width = dySmall;
            height = dxHuge;
        }
        // Taking the smaller ratio keeps both sides within w and h.
        double ratio = Math.min(w / width, h / height);
        Log.d("SCANNER", "ratio=" + ratio + ", dxSmall=" + dxSmall);
        if (ratio > 1.5) {
            ratio = 1.5;
        }
        Size size = new Size(width * ratio, height * ratio);

        Log.d("SCANNER", "findMaxCardSize.sizeOld=" + size.toString());
        return size;
    }

    /**
     * Scales a 30 px radius for an 856 px long side to the bitmap's longer side; for example, 1284
     * px gives 45 px.
     */
    public static float getRoundRectRadius(Bitmap bitmap) {
        int longer = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
        float result = 30.0f * (float) longer / ((float) 856.0);//半径30px、长边856px;
        Log.d("SCANNER", "radius=" + result);
        return result;
    }

    /**
     * Draws an opaque rounded rectangle, then paints the bitmap with SRC_IN so only pixels inside
     * the rectangle survive, leaving the corners transparent.
     */
    public static Bitmap getRoundRectBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float roundPx = getRoundRectRadius(bitmap);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    /**
     * Fills white first and draws the bitmap over it, so transparent areas such as the corners
     * from getRoundRectBitmap become white; reversing the order would lose that.
     */
    public static Bitmap getRoundRectWhiteBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawColor(Color.WHITE);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    /**
     * Stretches the whole bitmap to findMaxCardSize with no margin, which changes the aspect ratio
     * when the input is not already 856:540. Example: 1000x800 gives a ratio of min(1.168,
     * 1.481)=1.168 and a result of about 1000x631.
     */
    public static Bitmap getCardRadioBitmap(Bitmap originalBitmap) {
        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();
        Log.d("getCardRadioBitmap", "original.w=" + w + ", h=" + h);
        Bitmap resultBitmap = null;

        Mat orgMat = new Mat();
        Utils.bitmapToMat(originalBitmap, orgMat);

        Size cardRadioSize = findMaxCardSize(w, h, 0);
        Mat mat4card = new Mat(cardRadioSize, CvType.CV_8UC4);
        Imgproc.resize(orgMat, mat4card, cardRadioSize);

        resultBitmap = Bitmap.createBitmap(mat4card.cols(), mat4card.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat4card, resultBitmap);
        Log.d("getCardRadioBitmap", "result.w=" + resultBitmap.getWidth() + ", h=" + resultBitmap.getHeight());

        return resultBitmap;
    }

    /**
     * Copies the rect region of the bitmap 1:1 into a new transparent bitmap of exactly the rect's
     * size.
     */
    public static Bitmap getClipBitmap(Bitmap bitmap, Rect rect) {
        RectF outerRect = new RectF(0, 0, rect.width(), rect.height());

        Bitmap output = Bitmap.createBitmap((int) outerRect.width(), (int) outerRect.height(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawARGB(0, 0, 0, 0);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawBitmap(bitmap, rect, outerRect, paint);

        return output;
    }

    /**
     * 裁剪区域按1280像素宽的画面等比换算
     */
    public static Bitmap getClipCardBitmap(Bitmap bitmap, boolean isIDCard) {
        // Both the x and y offsets are derived from the width only. At w=1280, rect1 is
        // (207,85)-(1073,636), which is 866x551, and rect2 is (200,80)-(1085,640), which is
        // 885x560. At w=640 each value halves under integer division.
        int w = bitmap.getWidth();

        Rect rect1 = new Rect(w * 207 / 1280, w * 85 / 1280, w * 1073 / 1280, w * 636 / 1280);
        Rect rect2 = new Rect(w * 200 / 1280, w * 80 / 1280, w * 1085 / 1280, w * 640 / 1280);

        return getClipBitmap(bitmap, isIDCard ? rect2 : rect1);
    }

    /**
     * Returns null for null input and also when no contour passes findExactContourIndex, so
     * callers must handle null.
     */
    public static Bitmap getExactBitmap(Bitmap originalBitmap) {
        Bitmap resultBitmap = null;
        if (originalBitmap == null) {
            Logger.log("getExactBitmap.original=null");
            return null;
        } else {
            Logger.log("getExactBitmap.original.w=" + originalBitmap.getWidth() + ", h=" + originalBitmap.getHeight());
        }

        Mat orgMat = new Mat();
        Utils.bitmapToMat(originalBitmap, orgMat);

        ArrayList<MatOfPoint> cnts = detectContours(orgMat, orgMat.size());

        //找出面积最大且形状合理的四边形轮廓
        int maxIndex = findExactContourIndex(cnts, orgMat.size());
        // maxIndex refers to cnts after findExactContourIndex sorted it in place by area, so the
        // cnts.get and drawContours calls below must use that same list.
        if (maxIndex >= 0) {
            Mat mask = Mat.zeros(orgMat.rows(), orgMat.cols(), CvType.CV_8UC1);
            // Thickness -1 fills the contour, producing a solid 255 mask over the card region.
            Imgproc.drawContours(mask, cnts, maxIndex, new Scalar(255), -1);

            Mat dest = new Mat(orgMat.rows(), orgMat.cols(), CvType.CV_8UC3);
            dest.setTo(new Scalar(0, 255, 0));
            // Only masked pixels are copied; whitenBackground afterwards turns any pixel left pure
            // black in dest to white.
            orgMat.copyTo(dest, mask);

            Mat blur = mask.clone();
            Core.normalize(blur, mask, 0, 255, Core.NORM_MINMAX, CvType.CV_8UC1);
            whitenBackground(dest);

            // Re-approximates the chosen contour to its four corners, orders them and warps the
            // quadrilateral to a flat rectangle.
            Point[] boxPoints = approxQuadrilateral(cnts.get(maxIndex));
            Point[] pointsOrder = PerspectiveUtils.sortPoints(boxPoints);
            Mat imgP4 = PerspectiveUtils.fourPointTransform(dest, pointsOrder);
            Log.d("CVTest", "img=" + orgMat.toString() + "\nimgP4=" + imgP4.toString());

            // Resizes the warped card to card proportions, then rounds its corners and fills them
            // white.
            Size cardRadioSize = findMaxCardSize(imgP4.cols(), imgP4.rows(), 0);
            Mat mat4card = new Mat(cardRadioSize, CvType.CV_8UC4);
            Imgproc.resize(imgP4, mat4card, cardRadioSize);

            resultBitmap = Bitmap.createBitmap(mat4card.cols(), mat4card.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(mat4card, resultBitmap);
            Log.d("CVTest", "result.w=" + resultBitmap.getWidth() + ", h=" + resultBitmap.getHeight());

            resultBitmap = getRoundRectWhiteBitmap(getRoundRectBitmap(resultBitmap));
            Log.d("CVTest", "roundRectBitmap.w=" + resultBitmap.getWidth() + ", h=" + resultBitmap.getHeight());
        }

        return resultBitmap;
    }

    /**
     * Two-pass variant: it finds a quadrilateral on a 600 px high thumbnail and warps the
     * full-resolution image with slightly expanded corners. It then runs findExactContourIndex
     * again on the card-sized warp and outputs the masked, whitened region. Returns null when
     * either pass finds nothing.
     */
    public static Bitmap getExactBitmap2(Bitmap originalBitmap) {
        Bitmap resultBitmap = null;

        Mat orgMat = new Mat();
        Utils.bitmapToMat(originalBitmap, orgMat);
        // Scale factor back to full resolution; for example, 1200x1600 gives ratio0 = 2.667 and a
        // 450x600 thumbnail.
        double ratio0 = orgMat.size().height / 600;
        int w0 = (int) (orgMat.size().width / ratio0);
        int h0 = (int) (orgMat.size().height / ratio0);

        Size shrinkSize = new Size(w0, h0);
        Mat imgThumb = new Mat(shrinkSize, CvType.CV_8UC4);
        Imgproc.resize(orgMat, imgThumb, shrinkSize);

        //detect contours
        ArrayList<MatOfPoint> cnts = detectContours(imgThumb, shrinkSize);

        Point[] foundPoints = null;
        MatOfPoint maxContour = null;
        // Contours here are unsorted, so the first one in findContours order that forms an inside,
        // large-enough quadrilateral wins, and no angle check is applied.
        for (MatOfPoint c : cnts) {
            Point[] boxPoints = approxQuadrilateral(c);

            if (boxPoints.length == 4) {
                Point[] pointsOrder = PerspectiveUtils.sortPoints(boxPoints);
                if (PerspectiveUtils.isInside(pointsOrder, shrinkSize)
                        && PerspectiveUtils.isLargeEnough(pointsOrder, shrinkSize, 0.4)) {
                    foundPoints = pointsOrder;
                    maxContour = c;
                    break;
                }
            }
        }

        if (maxContour != null) {
            Point[] pointsP4 = foundPoints;
            Point[] pointsP4Outer = new Point[pointsP4.length];

            int expandedB = 10;
            // Pushes each corner 10 thumbnail pixels outward, assuming the order top-left,
            // top-right, bottom-right, bottom-left; this mutates foundPoints in place before the
            // scaling by ratio0.
            expandPoints(pointsP4, expandedB);
            for (int i = 0; i < pointsP4.length; i++) {
                Log.d("CVTest", "foundPoints[" + i + "]=" + pointsP4[i]);
                pointsP4Outer[i] = new Point(pointsP4[i].x * ratio0, pointsP4[i].y * ratio0);
            }
            Mat imgP4 = PerspectiveUtils.fourPointTransform(orgMat, pointsP4Outer);
            Log.d("CVTest", "img=" + orgMat.toString());
            Log.d("CVTest", "imgP4=" + imgP4.toString());

            //detect contours
            Size size = findMaxCardSize(imgP4.cols(), imgP4.rows(), expandedB);
            Mat imgP4Thumb = new Mat(size, CvType.CV_8UC4);
            Imgproc.resize(imgP4, imgP4Thumb, size);
            ArrayList<MatOfPoint> cnts2 = detectContours(imgP4Thumb, size);
            int maxIndex = findExactContourIndex(cnts2, size);
            if (maxIndex >= 0) {
                Mat mask = Mat.zeros(imgP4Thumb.rows(), imgP4Thumb.cols(), CvType.CV_8UC1);
                Imgproc.drawContours(mask, cnts2, maxIndex, new Scalar(255), -1);

                Mat dest = new Mat(imgP4Thumb.rows(), imgP4Thumb.cols(), CvType.CV_8UC3);
                dest.setTo(new Scalar(0, 255, 0));
                imgP4Thumb.copyTo(dest, mask);

                Mat blur = mask.clone();
                Core.normalize(blur, mask, 0, 255, Core.NORM_MINMAX, CvType.CV_8UC1);
                whitenBackground(dest);

                //Output
                resultBitmap = Bitmap.createBitmap(dest.cols(), dest.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(dest, resultBitmap);
            }
        }

        return resultBitmap;
    }

    /**
     * A median blur with an 11 px kernel suppresses texture, Canny with thresholds 70 and 200,
     * aperture 3 and the L2 gradient finds edges, and two dilations with a 3x3 rectangle close
     * gaps so borders form closed outlines. Only outermost contours are returned, with straight
     * runs compressed to their endpoints. The size argument only preallocates the intermediate
     * Mats.
     */
    public static ArrayList<MatOfPoint> detectContours(Mat src, Size size) {
        Mat blurImage = new Mat(size, CvType.CV_8UC1);
        Imgproc.medianBlur(src, blurImage, 11);

        Mat thresh = new Mat(size, CvType.CV_8UC1);
        double thresh1 = 70;
        double thresh2 = 200;
        int apertureSize = 3;
        Imgproc.Canny(blurImage, thresh, thresh1, thresh2, apertureSize, true);

        Mat thresh1Image = new Mat(size, CvType.CV_8UC1);
        int erosion_size = 3;
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(erosion_size, erosion_size));
        Imgproc.dilate(thresh, thresh1Image, kernel,
                new Point(-1, -1), 2, 1, new Scalar(1));

        // Intermediates are released explicitly to free native memory.
        blurImage.release();
        thresh.release();
        kernel.release();

        ArrayList<MatOfPoint> cnts = new ArrayList<>();
        Mat hierarchy = new Mat();
        Imgproc.findContours(thresh1Image, cnts, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        hierarchy.release();
        thresh1Image.release();

        Log.d("CVTest", "contours found: " + cnts.size());
        return cnts;
    }

    /**
     * Rewrites every pixel whose first three channels are all zero to 255 in those channels; any
     * further channel such as alpha is left unchanged. Expects at least three channels and reads
     * the whole Mat into one array from (0,0).
     */
    public static void whitenBackground(Mat mat) {
        int width = mat.cols();
        int height = mat.rows();
        int channels = mat.channels();

        byte[] data = new byte[width * height * channels];
        mat.get(0, 0, data);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width * channels; x += channels) {
                int index = y * width * channels + x;
                int b0 = data[index] & 0xFF;
                int g0 = data[index + 1] & 0xFF;
                int r0 = data[index + 2] & 0xFF;

                if (b0 == 0 && g0 == 0 && r0 == 0) {
                    //黑色背景改为白色
                    data[index] = (byte) 255;
                    data[index + 1] = (byte) 255;
                    data[index + 2] = (byte) 255;
                } else {
                    data[index] = (byte) b0;
                    data[index + 1] = (byte) g0;
                    data[index + 2] = (byte) r0;
                }
            }
        }

        mat.put(0, 0, data);
    }

    /**
     * Simplifies the closed contour with a tolerance of 2% of its perimeter, e.g. 40 px for a 2000
     * px outline. The result may have any number of points, and callers keep only four-point
     * results.
     */
    public static Point[] approxQuadrilateral(MatOfPoint contour) {
        MatOfPoint2f contour2f = new MatOfPoint2f(contour.toArray());
        double arcLength = Imgproc.arcLength(contour2f, true);
        MatOfPoint2f approxCurve = new MatOfPoint2f();
        Imgproc.approxPolyDP(contour2f, approxCurve, arcLength * 0.02, true);

        Point[] approx = approxCurve.toArray();
        Log.d("SCANNER", "approx size " + approx.length);
        return approx;
    }

    /**
     * Rejects anything but four distinct points, then checks that each interior angle lies within
     * the given degree range; a NaN angle also fails.
     */
    public static boolean isOkQuadrilateral(List<Point> approx, double minDegreesAllower, double maxDegreesAllower) {
        if (approx == null || approx.size() != 4) {
            return false;
        }

        //当前图形有相同点则不是4边形
        for (Point point : approx) {
            // frequency uses Point.equals, so two corners with identical coordinates count as a
            // duplicate.
            int frequency = Collections.frequency(approx, point);
            if (frequency > 1) {
                Logger.log("该点重复：" + point.toString());
                return false;
            }
        }

        //核对四边形4角度是否合理
        for (int i = 0; i < 4; i++) {
            Point point1 = new Point(approx.get(i).x, approx.get(i).y);
            // (i+3)%4 is the previous corner and (i+5)%4 equals (i+1)%4, the next one; for
            // example, i=0 measures corner 0 between corners 3 and 1.
            int prevCorner = (i + 3) % 4;
            Point point2 = new Point(approx.get(prevCorner).x, approx.get(prevCorner).y);
            int nextCorner = (i + 5) % 4;
            Point point3 = new Point(approx.get(nextCorner).x, approx.get(nextCorner).y);

            Point[] angles = {point1, point2, point3};

            double degreesP = findDegrees(angles);
            Logger.log("degreesP=" + degreesP);

            if (Double.isNaN(degreesP) || degreesP > maxDegreesAllower || degreesP < minDegreesAllower) {
                return false;
            }
        }

        return true;
    }

    /**
     * 找出面积最大且形状合理的四边形轮廓
     */
    public static int findExactContourIndex(ArrayList<MatOfPoint> cnts, Size size) {
        // Sorts cnts in place by descending area, which reorders the caller's list. It then
        // returns the index of the first contour whose approximation has four points, lies inside
        // size, passes isLargeEnough at 0.4 and has every angle between 25 and 165 degrees, or -1
        // if none qualifies.
        int maxIndex = -1;

        //按面积大小进行降序
        Collections.sort(cnts, new Comparator<MatOfPoint>() {
            @Override
            public int compare(MatOfPoint o1, MatOfPoint o2) {
                // Comparing o2 before o1 gives descending order; areas are recomputed on each
                // comparison.
                return Double.valueOf(Imgproc.contourArea(o2)).compareTo(Double.valueOf(Imgproc.contourArea(o1)));
            }
        });

        for (int i = 0; i < cnts.size(); i++) {
            Point[] boxPoints = approxQuadrilateral(cnts.get(i));

            if (boxPoints.length == 4) {
                Point[] pointsOrder = PerspectiveUtils.sortPoints(boxPoints);
                if (PerspectiveUtils.isInside(pointsOrder, size)
                        && PerspectiveUtils.isLargeEnough(pointsOrder, size, 0.4)
                        &&
                        //核对四边形4角度是否合理
                        isOkQuadrilateral(Arrays.asList(pointsOrder), 25, 165)) {
                    maxIndex = i;
                    Log.d("CVTest", "findExactContoursIndex" + "：" + maxIndex);
                    break;
                }
            }
        }

        return maxIndex;
    }

    /**
     * Moves point 0 up-left, 1 up-right, 2 down-right and 3 down-left by expandedB, mutating the
     * array; needs at least four points.
     */
    public static void expandPoints(Point[] points, int expandedB) {
        points[0].x -= expandedB;
        points[0].y -= expandedB;
        points[1].x += expandedB;
        points[1].y -= expandedB;
        points[2].x += expandedB;
        points[2].y += expandedB;
        points[3].x -= expandedB;
        points[3].y += expandedB;
    }

    /**
     * Uses the law of cosines for the angle at points[0]: a and b are its sides to points[1] and
     * points[2], and c is the opposite side. Example: (0,0), (1,0), (0,1) gives a=b=1 and c=√2, so
     * cos is 0 and the angle is 90 degrees. A zero-length side yields 0/0 and so NaN.
     */
    public static double findDegrees(Point[] points) {
        double a = Math.sqrt((points[0].x - points[1].x) * (points[0].x - points[1].x) + (points[0].y - points[1].y) * (points[0].y - points[1].y));
        double b = Math.sqrt((points[0].x - points[2].x) * (points[0].x - points[2].x) + (points[0].y - points[2].y) * (points[0].y - points[2].y));
        double c = Math.sqrt((points[1].x - points[2].x) * (points[1].x - points[2].x) + (points[1].y - points[2].y) * (points[1].y - points[2].y));

        double cosC = (a * a + b * b - c * c) / (2 * a * b);
        double degreesC = Math.toDegrees(Math.acos(cosC));

        return degreesC;
    }

    /**
     * Does nothing for a null bitmap; otherwise it deletes any existing file, encodes a JPEG at
     * quality 100 in memory and writes the bytes. Errors are printed and swallowed, so the caller
     * gets no failure signal, and the stream is closed in finally.
     */
    public static void bitmap2File(Bitmap bmp, String filename) {

        if (bmp != null) {
            FileOutputStream fos = null;
            try {
                File f = new File(filename);
                if (f.isFile()) {
                    f.delete();
                }

                fos = new FileOutputStream(filename);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] photoBytes = baos.toByteArray();
                fos.write(photoBytes);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 生成卡片模式图片
     */
    public static Bitmap getClipCardAutoBitmap(Bitmap originalBitmap, boolean isIDCard, int tag) {

        // Tries detection on the whole image first; if that fails, it retries on the fixed card
        // crop and falls back to the crop itself. The crop tag for tag is cleared first and set
        // true only when one of the detections succeeded. The chosen bitmap is then stretched to
        // card proportions by getCardRadioBitmap.
        Logger.log("getClipCardAutoBitmap.originalBitmap.w=" + originalBitmap.getWidth() + ", h=" + originalBitmap.getHeight());
        Bitmap cardAutotBitmap = getExactBitmap(originalBitmap);
        CacheManager.getInstance().setCropTag(tag, false);

        if (cardAutotBitmap == null) {
            Bitmap resizedBitmap = ScanUtils.getClipCardBitmap(originalBitmap, isIDCard);      //预处理
            cardAutotBitmap = resizedBitmap;
            Bitmap exactBitmap = ScanUtils.getExactBitmap(resizedBitmap);
            if (exactBitmap != null) {
                CacheManager.getInstance().setCropTag(tag, true);
                cardAutotBitmap = exactBitmap;
            }
        } else {
            CacheManager.getInstance().setCropTag(tag, true);
        }

        cardAutotBitmap = getCardRadioBitmap(cardAutotBitmap);
        Logger.log("getClipCardAutoBitmap.pic.w=" + cardAutotBitmap.getWidth() + ", h=" + cardAutotBitmap.getHeight());
        Logger.log("getClipCardAutoBitmap.tag=" + tag + ", v=" + CacheManager.getInstance().getCropTag(tag));

        return cardAutotBitmap;
    }

    /**
     * 生成卡片模式图片
     */
    public static Bitmap getClipCardAutoBitmap2(Bitmap originalBitmap, boolean isIDCard, File autoPic, int quality) {

        // Uses the same fallback as getClipCardAutoBitmap but without tags or the final resize,
        // saving the detected bitmap, or else the crop, to autoPic at the given JPEG quality.
        Bitmap cardAutotBitmap = getExactBitmap(originalBitmap);

        if (cardAutotBitmap == null) {
            // Reassigning originalBitmap makes the fallback save below write the crop rather than
            // the input.
            originalBitmap = ScanUtils.getClipCardBitmap(originalBitmap, isIDCard);      //预处理
            cardAutotBitmap = ScanUtils.getExactBitmap(originalBitmap);
        }

        if (cardAutotBitmap != null) {
            BitmapUtil.saveBitmap2file(cardAutotBitmap, autoPic, Bitmap.CompressFormat.JPEG, quality);
        } else {
            BitmapUtil.saveBitmap2file(originalBitmap, autoPic, Bitmap.CompressFormat.JPEG, quality);
        }

        // Returns null when both detections fail, even though a file was still written.
        return cardAutotBitmap;
    }

}
