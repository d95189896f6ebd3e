package stat;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Usage-statistics hooks. Nothing is sent anywhere: the helper keeps the user's consent and the
 * debug switch, and logs the session start locally once consent is given.
 */
public class BaiduStatHelper {

    private static final String TAG = "BaiduMobStat";

    private static boolean authorized;
    private static boolean debugOn;

    public static void setAuthorizedState(Context context, boolean authorizedState) {
        authorized = authorizedState;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void start(Context context) {
        if (authorized && debugOn) {
            Log.d(TAG, "session start: " + context.getClass().getName());
        }
    }

    /**
     * @return the id by which this device would be told apart in test mode (its ANDROID_ID).
     */
    public static String getTestDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
