// Stand-in for the Thrio router's com.hellobike.flutter.thrio.module.ThrioModule (hellobike's
// flutter_thrio, a Flutter pub plugin; not served). There is no Flutter engine here: init keeps
// track of the app's activities (so ThrioNavigator.pop can close the top page), lets the module
// initialise itself (onModuleInit) and then register its intent builders (ModuleIntentBuilder).
package com.hellobike.flutter.thrio.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hellobike.flutter.thrio.navigator.ThrioNavigator;

public class ThrioModule {
    private static boolean tracking;
    private static boolean logEnabled;

    public static synchronized void init(Application application, ThrioModule module) {
        if (!tracking) {
            tracking = true;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ThrioNavigator.onPageCreated(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ThrioNavigator.onPageDestroyed(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
        module.onModuleInit(application);
        if (module instanceof ModuleIntentBuilder) {
            ((ModuleIntentBuilder) module).onIntentBuilderRegister(application);
        }
    }

    protected void onModuleInit(Context context) {
    }

    /** Whether the router logs its navigation; kept as set. */
    protected void navigatorLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
