package cache;

import java.util.Set;

/**
 * A key-value cache with a maximum size.
 */
public interface Cache<K, V> {

    int size();

    int getMaxSize();

    V get(K key);

    /** Returns the value that was stored under key before, or null. */
    V put(K key, V value);

    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();

    interface Factory<K, V> {

        Cache<K, V> build(CacheType type);
    }
}
