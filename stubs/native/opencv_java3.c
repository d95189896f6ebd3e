/*
 * Stand-in for OpenCV's native library opencv_java3 (libopencv_java3.so), which DataDetailBaseActivity
 * loads when its class is first used. OpenCV's Android library ships it only for Android's ABIs, so it
 * cannot load on the JVM. This one exports nothing: it exists only so that System.loadLibrary finds a
 * library and the document screens can start. A call into OpenCV's native methods (the photo blur
 * check) still fails, as it would without the library.
 */
__attribute__((visibility("default")))
int opencv_java3_stand_in(void)
{
    return 0;
}
