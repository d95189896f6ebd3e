/*
 * Stand-in for the app's native library nativeconfig-lib (libnativeconfig-lib.so), which is not in
 * the tree and holds the app's keys. This one holds no key and sets no field: NativeConfig's
 * callNative returns at once, so every NativeConfig field stays null and the genuine-copy check in
 * WelcomeActivity refuses. It exists only so that System.loadLibrary("nativeconfig-lib") finds a
 * library on machines without the real one.
 */
__attribute__((visibility("default")))
void Java_com_dravivex_common_sdk_utils_NativeConfig_callNative(void *env, void *thiz)
{
    (void) env;
    (void) thiz;
}
