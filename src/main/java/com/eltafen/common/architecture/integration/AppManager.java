package com.eltafen.common.architecture.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the stack of open activities (filled by the framework's ActivityLifecycle), so any code
 * can find the top activity or close activities.
 */
public final class AppManager {

    public static final AppManager appManager = new AppManager();

    /** Kotlin-style handle: AppManager.Companion.getAppManager(). */
    public static final Companion Companion = new Companion();

    private final List<Activity> activityList = new LinkedList<>();
    private Activity currentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return appManager;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /** The open activities, oldest first; a copy, so callers may finish activities while iterating. */
    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activityList);
    }

    /** The activity in front, set on resume and cleared on stop. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /** The most recently opened activity that is still open. */
    public synchronized Activity getTopActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public synchronized void killActivity(Class<?> activityClass) {
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (next.getClass().equals(activityClass)) {
                iterator.remove();
                next.finish();
            }
        }
    }

    public synchronized boolean activityClassIsLive(Class<?> activityClass) {
        for (Activity activity : activityList) {
            if (activity.getClass().equals(activityClass)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity except those of the given classes. */
    public synchronized void killAll(Class<?>... excludeActivityClasses) {
        Iterator<Activity> iterator = activityList.iterator();
        outer:
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            for (Class<?> excludeClass : excludeActivityClasses) {
                if (excludeClass.equals(next.getClass())) {
                    continue outer;
                }
            }
            iterator.remove();
            next.finish();
        }
    }

    /** Finishes every open activity except those whose class has one of the given names. */
    public synchronized void killAll(String... excludeActivityName) {
        Iterator<Activity> iterator = activityList.iterator();
        outer:
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            for (String excludeName : excludeActivityName) {
                if (next.getClass().getName().equals(excludeName)) {
                    continue outer;
                }
            }
            iterator.remove();
            next.finish();
        }
    }

    public void killAll() {
        killAll(new Class<?>[0]);
    }

    /** Closes every activity and ends the process. */
    public void appExit() {
        killAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static final class Companion {
        private Companion() {
        }

        public AppManager getAppManager() {
            return appManager;
        }
    }
}
