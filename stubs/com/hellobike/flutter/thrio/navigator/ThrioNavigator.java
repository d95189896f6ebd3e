// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.ThrioNavigator (not
// served). pop closes the top page, as the app expects, and keeps the params it was given; with
// no Flutter page behind it, nothing else receives them.
package com.hellobike.flutter.thrio.navigator;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ThrioNavigator {
    private static final List<Activity> pages = new ArrayList<>();
    private static Object lastPopParams;

    private ThrioNavigator() {
    }

    public static synchronized void pop(Object params) {
        lastPopParams = params;
        if (!pages.isEmpty()) {
            pages.get(pages.size() - 1).finish();
        }
    }

    public static synchronized Object getLastPopParams() {
        return lastPopParams;
    }

    public static synchronized void onPageCreated(Activity activity) {
        pages.add(activity);
    }

    public static synchronized void onPageDestroyed(Activity activity) {
        pages.remove(activity);
    }
}
