/*
 * The native library Scanner (libScanner.so) of the document scanner (com.scanlibrary.ScanActivity),
 * which the scanner library ships for Android's ABIs only. Its two native methods are written here
 * on the OpenCV that the build already provides (opencv_java3, the desktop OpenCV of the same
 * version), through OpenCV's own Java classes:
 * - getPoints(bitmap): the corners of the largest four-sided outline found in the picture (grey,
 *   blurred, Canny edges, contours, each simplified to a polygon), as x1..x4, y1..y4; the picture's
 *   own corners when none is found.
 * - getScannedBitmap(bitmap, x1, y1, .. x4, y4): the picture within those corners (top left, top
 *   right, bottom left, bottom right) straightened by a perspective warp into a new bitmap.
 */
#include <jni.h>
#include <math.h>
#include <stdarg.h>

#define COLOR_RGBA2GRAY 11
#define RETR_LIST 1
#define CHAIN_APPROX_SIMPLE 2
#define CV_32F 5
#define CV_32FC2 13

static jobject new_object(JNIEnv *env, const char *cls, const char *sig, ...)
{
    jclass c = (*env)->FindClass(env, cls);
    va_list args;
    va_start(args, sig);
    jobject o = (*env)->NewObjectV(env, c, (*env)->GetMethodID(env, c, "<init>", sig), args);
    va_end(args);
    return o;
}

static jmethodID static_method(JNIEnv *env, jclass c, const char *name, const char *sig)
{
    return (*env)->GetStaticMethodID(env, c, name, sig);
}

#define IMGPROC "org/opencv/imgproc/Imgproc"
#define MAT "Lorg/opencv/core/Mat;"

/* An RGBA Mat of the bitmap, through org.opencv.android.Utils.bitmapToMat. */
static jobject bitmap_mat(JNIEnv *env, jobject bitmap)
{
    jclass c = (*env)->FindClass(env, "org/opencv/android/Utils");
    jmethodID m = static_method(env, c, "bitmapToMat", "(Landroid/graphics/Bitmap;" MAT ")V");
    jobject mat = new_object(env, "org/opencv/core/Mat", "()V");
    (*env)->CallStaticVoidMethod(env, c, m, bitmap, mat);
    return mat;
}

static double point_distance(float x1, float y1, float x2, float y2)
{
    return sqrt((double) (x1 - x2) * (x1 - x2) + (double) (y1 - y2) * (y1 - y2));
}

JNIEXPORT jfloatArray JNICALL Java_com_scanlibrary_ScanActivity_getPoints(JNIEnv *env, jobject thiz, jobject bitmap)
{
    jclass imgproc = (*env)->FindClass(env, IMGPROC), list;
    jobject rgba = bitmap_mat(env, bitmap);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    jclass matClass = (*env)->FindClass(env, "org/opencv/core/Mat");
    jint rows = (*env)->CallIntMethod(env, rgba, (*env)->GetMethodID(env, matClass, "rows", "()I"));
    jint cols = (*env)->CallIntMethod(env, rgba, (*env)->GetMethodID(env, matClass, "cols", "()I"));

    jobject gray = new_object(env, "org/opencv/core/Mat", "()V");
    (*env)->CallStaticVoidMethod(env, imgproc, static_method(env, imgproc, "cvtColor", "(" MAT MAT "I)V"), rgba, gray, COLOR_RGBA2GRAY);
    (*env)->CallStaticVoidMethod(env, imgproc, static_method(env, imgproc, "medianBlur", "(" MAT MAT "I)V"), gray, gray, 5);
    jobject edges = new_object(env, "org/opencv/core/Mat", "()V");
    (*env)->CallStaticVoidMethod(env, imgproc, static_method(env, imgproc, "Canny", "(" MAT MAT "DD)V"), gray, edges, 30.0, 90.0);
    (*env)->CallStaticVoidMethod(env, imgproc, static_method(env, imgproc, "dilate", "(" MAT MAT MAT ")V"),
            edges, edges, new_object(env, "org/opencv/core/Mat", "()V"));
    jobject contours = new_object(env, "java/util/ArrayList", "()V");
    (*env)->CallStaticVoidMethod(env, imgproc, static_method(env, imgproc, "findContours", "(" MAT "Ljava/util/List;" MAT "II)V"),
            edges, contours, new_object(env, "org/opencv/core/Mat", "()V"), RETR_LIST, CHAIN_APPROX_SIMPLE);
    if ((*env)->ExceptionCheck(env))
        return NULL;

    list = (*env)->FindClass(env, "java/util/List");
    jint n = (*env)->CallIntMethod(env, contours, (*env)->GetMethodID(env, list, "size", "()I"));
    jmethodID get = (*env)->GetMethodID(env, list, "get", "(I)Ljava/lang/Object;");
    jmethodID convertTo = (*env)->GetMethodID(env, matClass, "convertTo", "(" MAT "I)V");
    jmethodID total = (*env)->GetMethodID(env, matClass, "total", "()J");
    jmethodID at = (*env)->GetMethodID(env, matClass, "get", "(II)[D");
    jmethodID arcLength = static_method(env, imgproc, "arcLength", "(Lorg/opencv/core/MatOfPoint2f;Z)D");
    jmethodID approxPolyDP = static_method(env, imgproc, "approxPolyDP",
            "(Lorg/opencv/core/MatOfPoint2f;Lorg/opencv/core/MatOfPoint2f;DZ)V");
    jmethodID contourArea = static_method(env, imgproc, "contourArea", "(" MAT ")D");

    /* the picture's own corners, unless a four-sided outline of a tenth of it or more is found */
    float best[8] = {0, (float) cols, 0, (float) cols, 0, 0, (float) rows, (float) rows};
    double bestArea = (double) rows * cols / 10;
    for (jint i = 0; i < n; i++) {
        jobject contour = (*env)->CallObjectMethod(env, contours, get, i);
        jobject curve = new_object(env, "org/opencv/core/MatOfPoint2f", "()V");
        (*env)->CallVoidMethod(env, contour, convertTo, curve, CV_32F);
        double length = (*env)->CallStaticDoubleMethod(env, imgproc, arcLength, curve, JNI_TRUE);
        jobject polygon = new_object(env, "org/opencv/core/MatOfPoint2f", "()V");
        (*env)->CallStaticVoidMethod(env, imgproc, approxPolyDP, curve, polygon, 0.02 * length, JNI_TRUE);
        if ((*env)->ExceptionCheck(env))
            return NULL;
        if ((*env)->CallLongMethod(env, polygon, total) == 4) {
            double area = fabs((*env)->CallStaticDoubleMethod(env, imgproc, contourArea, polygon));
            if (area > bestArea) {
                bestArea = area;
                for (jint k = 0; k < 4; k++) {
                    jdoubleArray xy = (jdoubleArray) (*env)->CallObjectMethod(env, polygon, at, k, 0);
                    jdouble p[2];
                    (*env)->GetDoubleArrayRegion(env, xy, 0, 2, p);
                    best[k] = (float) p[0];
                    best[k + 4] = (float) p[1];
                    (*env)->DeleteLocalRef(env, xy);
                }
            }
        }
        (*env)->DeleteLocalRef(env, contour);
        (*env)->DeleteLocalRef(env, curve);
        (*env)->DeleteLocalRef(env, polygon);
    }
    jfloatArray points = (*env)->NewFloatArray(env, 8);
    (*env)->SetFloatArrayRegion(env, points, 0, 8, best);
    return points;
}

JNIEXPORT jobject JNICALL Java_com_scanlibrary_ScanActivity_getScannedBitmap(JNIEnv *env, jobject thiz, jobject bitmap,
        jfloat x1, jfloat y1, jfloat x2, jfloat y2, jfloat x3, jfloat y3, jfloat x4, jfloat y4)
{
    jclass imgproc = (*env)->FindClass(env, IMGPROC), bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass utils = (*env)->FindClass(env, "org/opencv/android/Utils");
    jobject rgba = bitmap_mat(env, bitmap);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    /* corners: 1 top left, 2 top right, 3 bottom left, 4 bottom right */
    jint width = (jint) fmax(point_distance(x1, y1, x2, y2), point_distance(x3, y3, x4, y4));
    jint height = (jint) fmax(point_distance(x1, y1, x3, y3), point_distance(x2, y2, x4, y4));
    if (width < 1)
        width = 1;
    if (height < 1)
        height = 1;
    float from[8] = {x1, y1, x2, y2, x3, y3, x4, y4};
    float to[8] = {0, 0, (float) width, 0, 0, (float) height, (float) width, (float) height};
    jmethodID put = (*env)->GetMethodID(env, (*env)->FindClass(env, "org/opencv/core/Mat"), "put", "(II[F)I");
    jobject src = new_object(env, "org/opencv/core/Mat", "(III)V", 4, 1, CV_32FC2);
    jobject dst = new_object(env, "org/opencv/core/Mat", "(III)V", 4, 1, CV_32FC2);
    jfloatArray values = (*env)->NewFloatArray(env, 8);
    (*env)->SetFloatArrayRegion(env, values, 0, 8, from);
    (*env)->CallIntMethod(env, src, put, 0, 0, values);
    (*env)->SetFloatArrayRegion(env, values, 0, 8, to);
    (*env)->CallIntMethod(env, dst, put, 0, 0, values);
    jobject transform = (*env)->CallStaticObjectMethod(env, imgproc,
            static_method(env, imgproc, "getPerspectiveTransform", "(" MAT MAT ")" MAT), src, dst);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    jobject warped = new_object(env, "org/opencv/core/Mat", "()V");
    jobject size = new_object(env, "org/opencv/core/Size", "(DD)V", (jdouble) width, (jdouble) height);
    (*env)->CallStaticVoidMethod(env, imgproc, static_method(env, imgproc, "warpPerspective", "(" MAT MAT MAT "Lorg/opencv/core/Size;)V"),
            rgba, warped, transform, size);
    if ((*env)->ExceptionCheck(env))
        return NULL;

    jclass configClass = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jobject argb = (*env)->GetStaticObjectField(env, configClass,
            (*env)->GetStaticFieldID(env, configClass, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject result = (*env)->CallStaticObjectMethod(env, bitmapClass,
            static_method(env, bitmapClass, "createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"),
            width, height, argb);
    (*env)->CallStaticVoidMethod(env, utils,
            static_method(env, utils, "matToBitmap", "(" MAT "Landroid/graphics/Bitmap;)V"), warped, result);
    return (*env)->ExceptionCheck(env) ? NULL : result;
}
