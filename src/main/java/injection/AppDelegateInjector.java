package injection;

import android.app.Application;

import com.eltafen.common.architecture.base.delegate.AppDelegate;

/**
 * Field injection of AppDelegate's members, called by the application component.
 */
public final class AppDelegateInjector {

    private AppDelegateInjector() {
    }

    public static void injectMActivityLifecycle(AppDelegate instance, Application.ActivityLifecycleCallbacks activityLifecycle) {
        instance.setMActivityLifecycle(activityLifecycle);
    }
}
