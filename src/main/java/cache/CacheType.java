package cache;

/**
 * What a cache built by Cache.Factory is for, and how many entries it may hold.
 */
public enum CacheType {
    RETROFIT_SERVICE_CACHE(150),
    EXTRAS(500),
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    public final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }
}
