/*
 * Reads the app's own manifest meta-data and instantiates, through a no-argument constructor, each
 * class named by a key whose value is the marker string. A failed package lookup or module
 * creation is rethrown unchecked.
 */
package com.eltafen.common.architecture.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import module.ModuleLifecycleConfig;

/**
 * Finds the ModuleLifecycleConfig classes named in the manifest:
 * {@code <meta-data android:name="full.class.Name" android:value="ModuleLifecycleConfig"/>}.
 */
public final class ManifestParser {

    private static final String MODULE_VALUE = "ModuleLifecycleConfig";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<ModuleLifecycleConfig> parse() {
        // Stays empty when the application has no meta-data or no entry carries the marker.
        List<ModuleLifecycleConfig> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // Bundle.get returns an Object, so equals matches only entries whose value is
                    // exactly this string; the key is taken as the class name.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ModuleLifecycleConfig", e);
        }
        return modules;
    }

    private static ModuleLifecycleConfig parseModule(String className) {
        Object module;
        try {
            module = Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate ModuleLifecycleConfig implementation " + className, e);
        }
        // The check comes after the constructor runs, so a class of the wrong type is still
        // created before this throws.
        if (!(module instanceof ModuleLifecycleConfig)) {
            throw new RuntimeException(className + " does not implement ModuleLifecycleConfig");
        }
        return (ModuleLifecycleConfig) module;
    }
}
