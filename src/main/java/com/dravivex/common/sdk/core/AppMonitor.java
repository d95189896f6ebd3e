/*
 * Keeps one process-wide instance that counts activity lifecycle events once initialize has hooked
 * into the Application. When the count of started activities goes from 0 to 1, callbacks hear
 * foreground; from 1 to 0, background. When the count of created activities drops to 0, they hear
 * that the UI is destroyed. Activities started before initialize are not counted.
 */
package com.dravivex.common.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered callbacks when the app goes to the background (no activity started), comes
 * back to the foreground, and when its last activity is destroyed.
 */
public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();

    public interface Callback {
        void onAppBackground();

        void onAppForeground();

        void onAppUIDestroyed();
    }

    /**
     * Copy-on-write lets a callback register or unregister during dispatch without a
     * ConcurrentModificationException.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * The number of activities between onStart and onStop; 0 means the app is in the background.
     */
    private int startedCount;
    private int createdCount;
    private boolean initialized;

    public static AppMonitor get() {
        return INSTANCE;
    }

    /**
     * Later calls return at once; a second registration would count every lifecycle event twice.
     */
    public synchronized void initialize(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                createdCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment tests the old value: A starts (0 to 1, foreground fires), B
                // starts (1 to 2), A stops (2 to 1, nothing fires).
                if (startedCount++ == 0) {
                    for (Callback callback : callbacks) {
                        callback.onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The > 0 check stops the count going negative when an activity started before
                // initialize is stopped.
                if (startedCount > 0 && --startedCount == 0) {
                    for (Callback callback : callbacks) {
                        callback.onAppBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The same guard applies to activities created before initialize.
                if (createdCount > 0 && --createdCount == 0) {
                    for (Callback callback : callbacks) {
                        callback.onAppUIDestroyed();
                    }
                }
            }
        });
    }

    public void register(Callback callback) {
        // Null and duplicate callbacks are ignored, so each callback gets each event once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegister(Callback callback) {
        callbacks.remove(callback);
    }
}
