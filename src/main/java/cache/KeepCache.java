/*
 * Sends each call to one of two stores by key prefix. Keys made by getKeyOfKeep go to a plain
 * HashMap that never evicts, and every other key, null included, goes to an LruCache bounded by
 * maxSize. All methods except getMaxSize lock on this instance, so the two stores change together.
 */
package cache;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * LRU cache with a second, unbounded store: entries whose key was made by getKeyOfKeep are kept
 * until removed, whatever the size of the cache.
 */
public class KeepCache<V> implements Cache<String, V> {

    /**
     * getKeyOfKeep("user") gives "Keep=user"; a caller's plain key that already starts with this
     * prefix is kept as well.
     */
    private static final String KEY_KEEP = "Keep=";

    private final Map<String, V> keep = new HashMap<>();
    private final Cache<String, V> lru;

    public KeepCache(int maxSize) {
        this.lru = new LruCache<>(maxSize);
    }

    public static String getKeyOfKeep(String key) {
        return KEY_KEEP + key;
    }

    private static boolean isKeep(String key) {
        return key != null && key.startsWith(KEY_KEEP);
    }

    @Override
    public synchronized int size() {
        // Can exceed getMaxSize: with maxSize 80, 80 LRU entries plus 5 kept ones gives 85.
        return keep.size() + lru.size();
    }

    @Override
    public int getMaxSize() {
        // Only the LRU store is bounded, so this says nothing about kept entries.
        return lru.getMaxSize();
    }

    @Override
    public synchronized V get(String key) {
        return isKeep(key) ? keep.get(key) : lru.get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return isKeep(key) ? keep.put(key, value) : lru.put(key, value);
    }

    @Override
    public synchronized V remove(String key) {
        return isKeep(key) ? keep.remove(key) : lru.remove(key);
    }

    @Override
    public synchronized boolean containsKey(String key) {
        return isKeep(key) ? keep.containsKey(key) : lru.containsKey(key);
    }

    @Override
    public synchronized Set<String> keySet() {
        // A new set holding the kept keys first, then the LRU keys; changing it does not touch the
        // cache.
        Set<String> keys = new LinkedHashSet<>(keep.keySet());
        keys.addAll(lru.keySet());
        return keys;
    }

    @Override
    public synchronized void clear() {
        keep.clear();
        lru.clear();
    }
}
