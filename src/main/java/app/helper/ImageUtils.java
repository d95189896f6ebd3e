/*
 * Bitmap helpers built on OpenCV and raw pixel arrays. findRectangle locates a four-cornered,
 * near-right-angled contour. The other methods are Otsu-style black-and-white thresholding, a 3x3
 * sharpening pass, a linear brightness stretch, slanted text drawn into a fixed-size drawable, and
 * starting PDF creation on a background thread. The pixel filters each return a new Bitmap, and
 * sharpenImageAmeliorate also recycles its input.
 */
package app.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import org.opencv.core.MatOfInt;
import org.opencv.core.Scalar;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Rect;
import app.util4.HrUtils;

public class ImageUtils {
    /**
     * Returns the bounding box of the largest quadrilateral whose tested corners are near right
     * angles, searched over the first three colour channels. Returns null when nothing qualifies
     * or an exception is thrown.
     */
    public static Rect findRectangle(Bitmap originSrc) {
        Rect  result=null;
        try{
            Mat src=new Mat();
            Mat dst=new Mat();
            Utils.bitmapToMat(originSrc,src);
            //1,颜色转换，降噪
            Imgproc.cvtColor(src,dst, Imgproc.COLOR_BGR2RGB);
            // dst holds the 3-channel converted image. The 9-pixel median blur writes a denoised
            // copy into src, which the channel loop reads.
            src = dst.clone();
            Imgproc.medianBlur(dst,src,9);
            Mat gray0=new Mat(src.size(),CvType.CV_8UC1);
            Mat gray=new Mat();
            List<MatOfPoint> contours=new ArrayList<>();
            List<Mat> mMatList = new ArrayList<>();
            mMatList.add(src);
            List<Mat> outMatList = new ArrayList<>();
            outMatList.add(gray0);

            double maxarea=0.0;
            int maxrectflag=-1;
            // 3.遍歷所有圖片的顏色通道和多個閾值
            for (int c = 0; c < 3; c++) {
                // Copies channel c of src into gray0, so each outer pass runs edge detection on
                // one colour plane.
                MatOfInt fromTo = new MatOfInt(new int[]{c, 0});
                Core.mixChannels(mMatList, outMatList, fromTo);
                for (int l = 0; l < 1; l++) {
                    if (l == 0) {
                        // 1.Canny检测
                        Imgproc.Canny(gray0, gray, 10, 20, 3, true);
                        // A single dilation joins small gaps in the Canny edges so outlines are
                        // more likely to form closed contours.
                        Imgproc.dilate(gray, gray, new Mat(), new Point(-1, -1), 1);
                    } else {
                        Imgproc.adaptiveThreshold(gray0, gray, 1, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, (dst.width() + dst.height()) / 200, l);
                    }
                    // 2.轮廓检测
                    Imgproc.findContours(gray, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
                    for (MatOfPoint cit : contours) {
                        MatOfPoint2f cit2= new MatOfPoint2f((cit.toArray()));
                        double area = Imgproc.contourArea(cit);
                        MatOfPoint2f approx =new MatOfPoint2f();
                        // Tolerance is 2% of the closed perimeter. A 400-pixel outline may deviate
                        // 8 pixels, so slightly bent sides collapse into single edges.
                        Imgproc.approxPolyDP(cit2,approx, Imgproc.arcLength(cit2, true)*0.02, true);
                        // Only quadrilaterals at least as large as the best so far are tested, so
                        // a tie replaces the earlier match.
                        if( approx.total() == 4 && area>=maxarea)
                        {
                            List<Point> points=approx.toList();
                            double max_cosine = 0.0;
                            // j runs 2..4, testing the corners at points 1, 2 and 3 against their
                            // neighbours. The corner at point 0 is not checked.
                            for( int j = 2; j < 5; j++ )
                            {
                                double cosine = Math.abs(angleCosine(points.get(j%4), points.get(j-2), points.get(j-1)));
                                max_cosine =Math.max(max_cosine, cosine);
                            }
                            // An absolute cosine below 0.3 keeps each tested corner between about
                            // 72.5 and 107.5 degrees.
                            if( max_cosine < 0.3 )
                            {
                                maxrectflag = contours.indexOf(cit);
                                maxarea=area;
                            }
                        }
                    }
                }
            }
            if (maxrectflag>=0)
            {
                Rect rect = Imgproc.boundingRect(contours.get(maxrectflag));
                Imgproc.rectangle(dst, rect.tl(), rect.br(), new Scalar(255,0,0,0.8),4);
                Log.d("","Rectangle width :"+rect.width+" Rectangle height :"+rect.height);
                result=rect;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return result;
    }

     /**
      * Cosine of the angle at pt0 between the rays to pt1 and pt2: the dot product divided by the
      * product of the lengths. The 1e-10 keeps the divisor nonzero when a point coincides with
      * pt0. For example, pt0 (0,0), pt1 (2,0) and pt2 (0,3) give 0, a right angle.
      */
     public static double angleCosine(Point pt1, Point pt2, Point pt0){
        double dx1 = pt1.x - pt0.x;
        double dy1 = pt1.y - pt0.y;
        double dx2 = pt2.x - pt0.x;
        double dy2 = pt2.y - pt0.y;
        return (dx1*dx2 + dy1*dy2)/Math.sqrt((dx1*dx1 + dy1*dy1)*(dx2*dx2 + dy2*dy2) + 1e-10);
    }

    /**
     * 大津法
     */
    public static Bitmap binarization(Bitmap bm){
        // Computes a weighted grey level per pixel. It then tries every integer threshold between
        // the mean grey of the darker and brighter parts and keeps the one with the largest
        // between-class variance.
        int w = bm.getWidth();
        int h = bm.getHeight();
        int mm=0;
        //像素灰度处理
        int[][] gray = new int[w][h];
        long avgGry = 0;
        int[] rgb = new int[w * h];
        bm.getPixels(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int red = ((rgb[j*w+i] & 0x00FF0000 ) >> 16);
                int green = ((rgb[j*w+i] & 0x0000FF00) >> 8);
                int blue = (rgb[j*w+i] & 0x000000FF);
                // The weights sum to 1.0, so grey stays within 0..255. Alpha is ignored.
                int grey = (int)((float) red * 0.3 + (float)green * 0.59 + (float)blue * 0.11);
                // Grey is packed into all three colour bytes, and later code reads it back with &
                // 0xFF.
                gray[i][j] = (grey << 16) + (grey << 8) + grey;
                avgGry += grey;
            }
        }
        // 总平均灰度
        avgGry /= (w * h);
        //阈值线最大值，最小值
        int maxValue=0,minValue=0;
        //首先整体像素点二分，低于平均灰度放进A，其余放进B
        long NUM_A=0,NUM_B=0,SUM_A=0,SUM_B=0;
        // Splitting at the truncated mean bounds the later search, because minValue and maxValue
        // become the mean grey of each part.
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                if ((gray[i][j] & 0xFF) < avgGry) {
                    SUM_A += (gray[i][j] & 0xFF);
                    NUM_A++;
                }else{
                    SUM_B += (gray[i][j] & 0xFF);
                    NUM_B++;
                }
            }
        }
        // For a single-colour image every pixel may fall in B; an empty A counts as mean 0.
        maxValue=(int)(SUM_B/NUM_B);
        minValue=(int)(SUM_A/Math.max(NUM_A,1));
        // One score per candidate. Each candidate rescans the whole image, so the cost is
        // (maxValue - minValue + 1) * w * h.
        float percent[] = new float[maxValue - minValue + 1];
        for(int dp=0;dp<=maxValue-minValue;dp++)
        {
            // Class means below use integer division, so scores are computed from truncated means.
            long SUM_C=0,SUM_D=0,NUM_C=0,NUM_D=0;
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    // For a threshold t of minValue+dp+1, pixels below t fall in C; dp equal to
                    // maxValue-minValue can leave D empty, whose term then weighs 0.
                    if ((gray[i][j] & 0xFF) < (minValue+dp+1)) {
                        SUM_C += (gray[i][j] & 0xFF);
                        NUM_C++;
                    }else{
                        SUM_D += (gray[i][j] & 0xFF);
                        NUM_D++;
                    }
                }
            }
            //计算出来A、B集团像素点比例*(A、B灰度值-总灰度)的平方
            percent[dp]=((float)NUM_C/(float)(w * h))*((SUM_C/Math.max(NUM_C,1)-avgGry)*(SUM_C/Math.max(NUM_C,1)-avgGry))+((float)NUM_D/(float)(w * h))*((SUM_D/Math.max(NUM_D,1)-avgGry)*(SUM_D/Math.max(NUM_D,1)-avgGry));
        }
        // The strict comparison keeps the first maximum, so ties pick the lower threshold.
        // Example: half the pixels at 10 and half at 200 give avgGry 105, minValue 10 and maxValue
        // 200. Candidate 0 (threshold 11) scores 0.5*95² + 0.5*95² = 9025, as do the tied ones up
        // to 200, so mm is 0: 10 turns black and 200 white.
        float max=percent[0];
        //找到平方值最大的值
        for(int p=1;p<percent.length;p++)
        {
            if(max<percent[p])
            {
                max=percent[p];
                mm=p;
            }
        }

        //灰度阈值结果转二值化
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int index = j*w + i ;
                // The candidate at index mm was tested at threshold mm+minValue+1.
                if ((gray[i][j] & 0xFF) < mm+minValue+1) {
                    rgb[index] = Color.rgb(0, 0, 0);
                } else
                    rgb[index] = Color.rgb(0xFF , 0xFF ,0xFF);
            }
        }
        Bitmap result1=null;
        result1=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result1.setPixels(rgb, 0, w, 0, 0, w, h);

        return result1;
    }

    /**
     * Applies a 3x3 kernel (centre 9, neighbours -1) scaled by 0.3 to interior pixels and clamps
     * each channel to 0..255. Each term is truncated separately, so a flat area of grey 100 gives
     * 270 - 8*30 = 30, and uniform regions darken to about 30%.
     */
    public static Bitmap sharpenImageAmeliorate(Bitmap originalImage) {
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        // 锐化卷积核
        int a[] = { -1, -1, -1, -1, 9, -1, -1, -1, -1 };
        int times = 0;
        Bitmap bmp = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        int[] pix = new int[width * height];
        originalImage.getPixels(pix, 0, width, 0, 0, width,
                height);
        int sum = 0;
        int sumG = 0;
        int sumB = 0;

        // Edge pixels are left unchanged; neighbours are read from a copy of the source pixels.
        int[] src = pix.clone();
        // Rows and columns run from 1 to size-2, so every kernel read stays in bounds.
        for (int i = 1, length = height - 1; i < length; i++) { // 一行一行来
            for (int k = 1, len = width - 1; k < len; k++) {
                // 3行的高度
                for (int idx = -1; idx <= 1; idx++) {
                    // idx offsets the row and idy the column, and times walks a[] in the same
                    // row-major order.
                    for (int idy = -1; idy <= 1; idy++) {
                        // 获取像素的RGB
                        int color = src[(i + idx) * width + k + idy];
                        int r = Color.red(color);
                        int g = Color.green(color);
                        int b = Color.blue(color);
                        float multiple = 0.3f;// 相乘
                        sum += (int) (r * a[times] * multiple);
                        sumG += (int) (g * a[times] * multiple);
                        sumB += (int) (b * a[times] * multiple);
                        times++;
                    }
                }
                // Alpha is forced to 255 for each rewritten pixel, while border pixels keep their
                // source alpha.
                int newColor = Color.argb(255, Math.min(255, Math.max(0, sum)), Math.min(255, Math.max(0, sumG)),
                        Math.min(255, Math.max(0, sumB)));
                pix[i * width + k] = newColor;
                sum = 0;
                sumG = 0;
                sumB = 0;
                times = 0;
            }
        }
        // The input is recycled here after its pixels were copied into pix, so callers must not
        // use it after this call.
        if (!originalImage.isRecycled()) {
            originalImage.recycle();
        }
        bmp.setPixels(pix, 0, width, 0, 0, width, height);

        return bmp;

    }

    /**
     * 线性增强
     */
    public static Bitmap lineGrey(Bitmap oldBitmap){

        // 获取图片的宽和高
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        // 复制位图
        Bitmap bmpGreyScale = oldBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // 对图像进行线性拉伸
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Reads from the untouched original and writes into the mutable copy.
                int pixColor = oldBitmap.getPixel(x, y);
                int pixR = 0xff & (pixColor >> 16);
                int pixG = 0xff & (pixColor >> 8);
                int pixB = 0xff & pixColor;
                // Each channel becomes 1.1*c + 30, truncated and capped at 255. So 100 maps to
                // 140, everything from 205 up ends at 255, and no result falls below 30.
                int newR = (int) (1.1 * pixR + 30 );
                int newG = (int) (1.1 * pixG + 30 );
                int newB = (int) (1.1* pixB + 30 );
                newR = Math.min(255, newR);
                newG = Math.min(255, newG);
                newB = Math.min(255, newB);
                pixColor = (0xff000000 & pixColor) | ((newR << 16) + (newG << 8) + newB);
                bmpGreyScale.setPixel(x, y, pixColor);
            }
        }
        return bmpGreyScale;
    }

    /**
     * 以斜体方式绘制文字
     *
     * @param str
     * 文字
     * @return BitmapDrawable 图片
     */
    public static BitmapDrawable drawTextToBitmap(String str) {
        try {
            // Fixed 420x240 white canvas. Text runs along a line from (0,150) up to (320,0), about
            // 25 degrees above horizontal.
            int bitmapWidth = 420;
            int bitmapHeight = 240;
            int paddingTop = 150;// y轴初始坐标
            int paddingleft = 0;// x轴初始坐标
            int slantlength = 320;// 斜线水平长度
            Bitmap bitmap = Bitmap
                    .createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);// 画布背景色
            Paint textPaint = new Paint();
            textPaint.setColor(Color.parseColor("#ebebeb"));// 设置画笔颜色
            textPaint.setAntiAlias(true);// 消除文字锯齿
            textPaint.setTextAlign(Paint.Align.LEFT);// 左对齐绘制
            textPaint.setTextSize(40);// 设置文字大小
            int leftlength = 0;
            // 定义路径，绘制出一条斜线
            Path path = new Path();
            path.moveTo(paddingleft, paddingTop);// 开始点
            path.lineTo(paddingleft + slantlength, 0);// 终点
            // 绘制文字
            canvas.drawTextOnPath(str, path, leftlength, 20, textPaint);
            canvas.save();
            canvas.restore();
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            bd.setDither(true);
            return bd;
        } catch (Exception e) {
        }
        // Any exception is swallowed and null returned, so callers must handle a null drawable.
        return null;
    }

    /**
     * Returns at once. The PDF is written on a new thread, and the outcome arrives through
     * callback on the activity's UI thread.
     */
    public static void ItextPics2PDF(Activity activity, String savePath, List<String> imagePaths, HrUtils.ResultCallback callback) {
        new Thread(new PdfCreateTask(imagePaths, savePath, callback, activity)).start();
    }
}
