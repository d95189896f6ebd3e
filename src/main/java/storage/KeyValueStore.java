/*
 * Gives static access to one shared CacheStore and also exposes that object under several field
 * names, all holding the same reference. Each static method forwards to the CacheStore method with
 * the same parameters and adds no checks, defaults or conversions. The data lives in MMKV's
 * default instance, so this object and CacheStore.INSTANCE read and write the same entries.
 */
package storage;

import android.os.Parcelable;

/**
 * The app's key-value store: the CacheStore instance under the names the callers use, and the same
 * calls as static methods.
 */
public class KeyValueStore {

    /**
     * A field named CacheStore hides the class name inside this class, so each CacheStore.encode
     * or decode call below is an instance call on this field.
     */
    public static final CacheStore CacheStore = new CacheStore();
    public static final CacheStore INSTANCE = CacheStore;
    public static final CacheStore Companion = CacheStore;
    public static final CacheStore store = CacheStore;
    public static final CacheStore storage = CacheStore;
    public static final CacheStore defaultStore = CacheStore;
    public static final CacheStore cache = CacheStore;
    public static final CacheStore kv = CacheStore;

    public static boolean encode(String key, String value) {
        return CacheStore.encode(key, value);
    }

    public static boolean encode(String key, boolean value) {
        return CacheStore.encode(key, value);
    }

    public static boolean encode(String key, int value) {
        return CacheStore.encode(key, value);
    }

    public static boolean encode(String key, long value) {
        return CacheStore.encode(key, value);
    }

    public static boolean encode(String key, Parcelable value) {
        return CacheStore.encode(key, value);
    }

    /**
     * Chosen when no overload above fits the argument's static type, such as a boxed Integer, a
     * Float, a Set or a bean. CacheStore then picks a path by runtime type, stores other objects
     * as Gson JSON and removes the key for null.
     */
    public static boolean encode(String key, Object value) {
        return CacheStore.encode(key, value);
    }

    /**
     * Returns an empty string, not null, for a missing key, so callers can test it with isEmpty
     * without a null check.
     */
    public static String decodeString(String key) {
        return CacheStore.decodeString(key);
    }

    public static boolean decodeBoolean(String key) {
        return CacheStore.decodeBoolean(key);
    }

    public static boolean decodeBoolean(String key, boolean defaultValue) {
        return CacheStore.decodeBoolean(key, defaultValue);
    }

    public static int decodeInt(String key) {
        return CacheStore.decodeInt(key);
    }

    public static <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return CacheStore.decodeParcelable(key, tClass);
    }

    public static void removeKey(String key) {
        CacheStore.removeKey(key);
    }

    public static boolean containsKey(String key) {
        return CacheStore.containsKey(key);
    }
}
