/*
 * Stand-in for OpenCV's native library opencv_java3 (libopencv_java3.so), which ScanUtils and
 * DataDetailBaseActivity load. OpenCV's Android library ships it only for Android's ABIs, so it
 * cannot load on the JVM. The build links this file against the desktop OpenCV library of the
 * same version (org.openpnp:opencv, libopencv_java490.so, found next to it), which holds the
 * native side of org.opencv.core and org.opencv.imgproc. What the desktop library lacks is the
 * Android bitmap bridge of org.opencv.android.Utils; it is written here through Bitmap's pixel
 * calls and Mat's own native methods: a Bitmap becomes an RGBA Mat (CV_8UC4) and a Mat of one,
 * three or four 8-bit channels is written back into a Bitmap of its size.
 */
#include <jni.h>
#include <stdlib.h>

#define CV_8UC1 0
#define CV_8UC3 16
#define CV_8UC4 24

static void throw_cv(JNIEnv *env, const char *msg)
{
    jclass cls = (*env)->FindClass(env, "org/opencv/core/CvException");
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, msg);
}

static int bitmap_size(JNIEnv *env, jobject bitmap, jint *w, jint *h)
{
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    return !(*env)->ExceptionCheck(env);
}

static void bitmap_pixels(JNIEnv *env, jobject bitmap, jintArray pixels, jint w, jint h, int set)
{
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID m = (*env)->GetMethodID(env, cls, set ? "setPixels" : "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, m, pixels, 0, w, 0, 0, w, h);
}

JNIEXPORT void JNICALL Java_org_opencv_android_Utils_nBitmapToMat2(JNIEnv *env, jclass utils,
        jobject bitmap, jlong mat, jboolean unPremultiplyAlpha)
{
    jint w, h;
    if (!bitmap_size(env, bitmap, &w, &h))
        return;
    jint n = w * h;
    jintArray pixels = (*env)->NewIntArray(env, n);
    bitmap_pixels(env, bitmap, pixels, w, h, 0);
    if ((*env)->ExceptionCheck(env))
        return;
    /* getPixels gives unpremultiplied ARGB, which is what an unpremultiplied Mat holds */
    jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
    jbyteArray bytes = (*env)->NewByteArray(env, n * 4);
    jbyte *rgba = (*env)->GetByteArrayElements(env, bytes, NULL);
    for (jint i = 0; i < n; i++) {
        unsigned int p = (unsigned int) argb[i];
        unsigned int a = p >> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
        if (!unPremultiplyAlpha) {
            r = r * a / 255; g = g * a / 255; b = b * a / 255;
        }
        rgba[i * 4] = (jbyte) r; rgba[i * 4 + 1] = (jbyte) g;
        rgba[i * 4 + 2] = (jbyte) b; rgba[i * 4 + 3] = (jbyte) a;
    }
    (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, bytes, rgba, 0);
    jclass matClass = (*env)->FindClass(env, "org/opencv/core/Mat");
    (*env)->CallStaticVoidMethod(env, matClass,
            (*env)->GetStaticMethodID(env, matClass, "n_create", "(JIII)V"), mat, h, w, CV_8UC4);
    if ((*env)->ExceptionCheck(env))
        return;
    (*env)->CallStaticIntMethod(env, matClass,
            (*env)->GetStaticMethodID(env, matClass, "nPutB", "(JIII[B)I"), mat, 0, 0, n * 4, bytes);
}

JNIEXPORT void JNICALL Java_org_opencv_android_Utils_nMatToBitmap2(JNIEnv *env, jclass utils,
        jlong mat, jobject bitmap, jboolean premultiplyAlpha)
{
    jclass matClass = (*env)->FindClass(env, "org/opencv/core/Mat");
    jint rows = (*env)->CallStaticIntMethod(env, matClass,
            (*env)->GetStaticMethodID(env, matClass, "n_rows", "(J)I"), mat);
    jint cols = (*env)->CallStaticIntMethod(env, matClass,
            (*env)->GetStaticMethodID(env, matClass, "n_cols", "(J)I"), mat);
    jint type = (*env)->CallStaticIntMethod(env, matClass,
            (*env)->GetStaticMethodID(env, matClass, "n_type", "(J)I"), mat);
    jint w, h;
    if (!bitmap_size(env, bitmap, &w, &h))
        return;
    int channels = type == CV_8UC1 ? 1 : type == CV_8UC3 ? 3 : type == CV_8UC4 ? 4 : 0;
    if (channels == 0 || rows != h || cols != w) {
        throw_cv(env, "matToBitmap: the Mat must be CV_8UC1, CV_8UC3 or CV_8UC4 and of the Bitmap's size");
        return;
    }
    jint n = w * h;
    jbyteArray bytes = (*env)->NewByteArray(env, n * channels);
    (*env)->CallStaticIntMethod(env, matClass,
            (*env)->GetStaticMethodID(env, matClass, "nGetB", "(JIII[B)I"), mat, 0, 0, n * channels, bytes);
    if ((*env)->ExceptionCheck(env))
        return;
    jbyte *src = (*env)->GetByteArrayElements(env, bytes, NULL);
    jintArray pixels = (*env)->NewIntArray(env, n);
    jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint i = 0; i < n; i++) {
        const unsigned char *p = (const unsigned char *) src + (size_t) i * channels;
        unsigned int r = p[0], g = channels == 1 ? p[0] : p[1], b = channels == 1 ? p[0] : p[2];
        unsigned int a = channels == 4 ? p[3] : 255;
        if (!premultiplyAlpha && a != 0 && a != 255) {
            /* a premultiplied Mat is taken back to the unpremultiplied colours that setPixels wants */
            r = r * 255 / a; g = g * 255 / a; b = b * 255 / a;
            if (r > 255) r = 255;
            if (g > 255) g = 255;
            if (b > 255) b = 255;
        }
        argb[i] = (jint) (a << 24 | r << 16 | g << 8 | b);
    }
    (*env)->ReleaseByteArrayElements(env, bytes, src, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixels, argb, 0);
    bitmap_pixels(env, bitmap, pixels, w, h, 1);
}
