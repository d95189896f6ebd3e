/*
 * Does the framework's bookkeeping for each activity. On creation it adds the activity to
 * AppManager and, for ActivityContract pages, registers event-bus users and hands them the app
 * component. On each FragmentActivity it also registers the shared fragment callback plus the
 * callbacks supplied by the modules. Resume and stop track the current activity, and destruction
 * removes the stack entry and undoes the bus registration. The fragment callbacks are Lazy, so
 * they are built when the first FragmentActivity is created.
 */
package integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bus.BusManager;

import cache.Cache;
import cache.KeepCache;

import com.eltafen.common.architecture.integration.AppManager;

import component.AppComponentHolder;

import contract.ActivityContract;

import dagger.Lazy;

import java.util.List;

import module.ModuleLifecycleConfig;

/**
 * Does the framework's part of every activity's lifecycle: keeps AppManager's activity stack,
 * sets up each ActivityContract page (component, event bus) and registers the fragment
 * lifecycle callbacks of the modules on every FragmentActivity.
 */
public final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private final AppManager appManager;
    private final Application application;
    /**
     * Shared extras cache; the module config list is read from it under a KeepCache key and
     * removed after its first use.
     */
    private final Cache<String, Object> extras;
    private final Lazy<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle;
    /**
     * One list instance, filled by the modules on first use and then registered on every
     * FragmentActivity.
     */
    private final Lazy<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles;

    public ActivityLifecycle(AppManager appManager, Application application, Cache<String, Object> extras,
            Lazy<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle,
            Lazy<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles) {
        this.appManager = appManager;
        this.application = application;
        this.extras = extras;
        this.fragmentLifecycle = fragmentLifecycle;
        this.fragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        appManager.addActivity(activity);
        if (activity instanceof ActivityContract) {
            ActivityContract page = (ActivityContract) activity;
            // Paired with the unregister in onActivityDestroyed, which asks useEventBus again, so
            // its answer must stay the same for the activity's whole life.
            if (page.useEventBus()) {
                BusManager.Companion.getInstance().register(activity);
            }
            page.setupActivityComponent(AppComponentHolder.obtainAppComponentFromContext(activity));
        }
        if (activity instanceof FragmentActivity) {
            registerFragmentCallbacks((FragmentActivity) activity);
        }
    }

    /**
     * The modules' fragment callbacks are collected once, from the ModuleLifecycleConfig list
     * that AppDelegate left in the extras.
     */
    @SuppressWarnings("unchecked")
    private void registerFragmentCallbacks(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // true makes the callback also cover fragments nested inside this activity's fragments.
        fm.registerFragmentLifecycleCallbacks(fragmentLifecycle.get(), true);
        String key = KeepCache.getKeyOfKeep(ModuleLifecycleConfig.class.getName());
        // Only the first FragmentActivity finds the key. The modules add their callbacks to the
        // list, the key is removed, and later activities just register the already-filled list
        // without the modules adding entries again.
        if (extras.containsKey(key)) {
            List<ModuleLifecycleConfig> modules = (List<ModuleLifecycleConfig>) extras.get(key);
            if (modules != null) {
                for (ModuleLifecycleConfig module : modules) {
                    // Every module adds to the same list that the Lazy holds, which is why the
                    // loop below sees their entries.
                    module.injectFragmentLifecycle(application, fragmentLifecycles.get());
                }
            }
            extras.remove(key);
        }
        for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles.get()) {
            fm.registerFragmentLifecycleCallbacks(callbacks, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clears only when this activity is still the current one. If B resumes before A stops,
        // A's stop must not wipe out B.
        if (appManager.getCurrentActivity() == activity) {
            appManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        appManager.removeActivity(activity);
        if (activity instanceof ActivityContract && ((ActivityContract) activity).useEventBus()) {
            BusManager.Companion.getInstance().unregister(activity);
        }
    }
}
