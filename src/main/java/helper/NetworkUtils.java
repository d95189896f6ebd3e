/*
 * Reads the active network from ConnectivityManager and reduces it to one of three int codes.
 * getConnectionMode, isConnected and isNetWorkAvailable are all derived from getConnection, so
 * they always agree with it.
 */
package helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the device's network connection.
 */
public class NetworkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as having no active network rather than as an
        // error.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * @return NETWORK_NONE (0), NETWORK_WIFI (1) or NETWORK_MOBILE (2); any other connected
     * transport (ethernet, ...) counts as Wi-Fi.
     */
    public static int getConnection(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected counts as NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }

    /**
     * @return "wifi", "mobile" or "none", as getConnection sees it.
     */
    public static String getConnectionMode(Context context) {
        // Only codes 1 and 2 get their own strings. Any other value, which from getConnection
        // means NETWORK_NONE, maps to "none".
        switch (getConnection(context)) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }

    public static boolean isConnected(Context context) {
        return getConnection(context) != NETWORK_NONE;
    }

    public static boolean isNetWorkAvailable(Context context) {
        // Gives the same answer as isConnected under a second name.
        return isConnected(context);
    }
}
