/*
 * Keeps one process-wide string-to-string map behind the shared INSTANCE; getCache returns null
 * for an absent key, and setCache overwrites any value already stored under that key.
 */
package app.helper;

import java.util.HashMap;

public class CacheStore {

    public final HashMap<String, String> cache = new HashMap<>();

    public static final CacheStore INSTANCE = new CacheStore();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public String getCache(String key) {
        return cache.get(key);
    }

    public void setCache(String key, String value) {
        cache.put(key, value);
    }
}
