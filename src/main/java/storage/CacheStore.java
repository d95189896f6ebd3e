package storage;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * The app's key-value store, kept in MMKV's default instance (MMKV.initialize runs at application
 * start). A decode of a missing key, or of a key that holds another type, gives the default (an
 * empty string for decodeString(key), which the Kotlin callers read as a non-null String). Other
 * objects than MMKV's own types (lists, beans) are stored as their Gson JSON, read back with
 * decodeString.
 */
public class CacheStore {

    private static final Gson GSON = new Gson();

    public static final CacheStore INSTANCE = new CacheStore();
    public static final CacheStore mmkv = INSTANCE;
    public static final CacheStore storage = INSTANCE;

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public boolean encode(String key, String value) {
        return kv().encode(key, value);
    }

    public boolean encode(String key, boolean value) {
        return kv().encode(key, value);
    }

    public boolean encode(String key, int value) {
        return kv().encode(key, value);
    }

    public boolean encode(String key, long value) {
        return kv().encode(key, value);
    }

    public boolean encode(String key, float value) {
        return kv().encode(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return kv().encode(key, value);
    }

    public boolean encode(String key, Parcelable value) {
        return kv().encode(key, value);
    }

    /**
     * Boxed values go to the typed encode; any other object is stored as its JSON string.
     */
    @SuppressWarnings("unchecked")
    public boolean encode(String key, Object value) {
        if (value == null) {
            kv().removeValueForKey(key);
            return true;
        } else if (value instanceof String) {
            return encode(key, (String) value);
        } else if (value instanceof Boolean) {
            return encode(key, (boolean) (Boolean) value);
        } else if (value instanceof Integer) {
            return encode(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            return encode(key, (long) (Long) value);
        } else if (value instanceof Float) {
            return encode(key, (float) (Float) value);
        } else if (value instanceof Parcelable) {
            return encode(key, (Parcelable) value);
        } else if (value instanceof Set) {
            return encode(key, (Set<String>) value);
        }
        return encode(key, GSON.toJson(value));
    }

    public String decodeString(String key) {
        return decodeString(key, "");
    }

    public String decodeString(String key, String defaultValue) {
        return kv().decodeString(key, defaultValue);
    }

    public boolean decodeBoolean(String key) {
        return decodeBoolean(key, false);
    }

    public boolean decodeBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    public long decodeLong(String key) {
        return kv().decodeLong(key, 0L);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return kv().decodeParcelable(key, tClass);
    }

    public void removeKey(String key) {
        kv().removeValueForKey(key);
    }

    public boolean containsKey(String key) {
        return kv().containsKey(key);
    }
}
