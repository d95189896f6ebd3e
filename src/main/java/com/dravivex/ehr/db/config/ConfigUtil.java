/*
 * Every call reopens the private preferences file named "config" through the app context held by
 * GlobalConfiguration, so all methods share one store and nothing is cached here. Values are
 * written only as text. The typed getters read that text back and convert it, and give 0, false,
 * null or an empty list when the key is missing or blank.
 */
package com.dravivex.ehr.db.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value store of app settings and small caches, kept in SharedPreferences. A String value is
 * kept as it is; any other value is kept as its JSON text.
 */
public class ConfigUtil {

    private static final String PREFS_NAME = "config";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return GlobalConfiguration.mAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key instead of storing anything. apply() updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public static void save(String key, Object value) {
        if (value == null) {
            delete(key);
            return;
        }
        String text = value instanceof String ? (String) value : GSON.toJson(value);
        prefs().edit().putString(key, text).apply();
    }

    public static boolean exist(String key) {
        return prefs().contains(key);
    }

    public static void delete(String key) {
        prefs().edit().remove(key).apply();
    }

    public static String getConfigValue(String key) {
        return prefs().getString(key, null);
    }

    public static boolean getBooleanConfigValue(String key) {
        return Boolean.parseBoolean(getConfigValue(key));
    }

    public static int getIntConfigValue(String key) {
        String value = getConfigValue(key);
        // Parsing through double lets text such as "3.0" (how Gson writes a Double) read back as
        // 3. Fractions truncate toward zero, so "2.9" gives 2. Text that is not a number throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : (int) Double.parseDouble(value);
    }

    public static long getLongConfigValue(String key) {
        String value = getConfigValue(key);
        return TextUtils.isEmpty(value) ? 0L : (long) Double.parseDouble(value);
    }

    public static <T> T getObjectConfigValue(String key, Class<T> clazz) {
        String value = getConfigValue(key);
        return TextUtils.isEmpty(value) ? null : GSON.fromJson(value, clazz);
    }

    public static <T> List<T> getListConfigData(String key, Class<T> clazz) {
        String value = getConfigValue(key);
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        // Elements are converted one by one with the given class because the list's element type
        // is erased at runtime. Stored text that is not a JSON array throws.
        for (JsonElement element : JsonParser.parseString(value).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
