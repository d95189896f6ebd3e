/*
 * Cache event listener with an empty callback for every event, handed out as one lazily built
 * shared instance in the same way as the no-op error logger.
 */
package app.cache;

import com.facebook.cache.common.CacheEventListener;

import javax.annotation.Nullable;

public class NoOpCacheEventListener implements CacheEventListener {
    /**
     * Stays null until the first getInstance call fills it.
     */
    @Nullable public static NoOpCacheEventListener instance = null;

    /**
     * With the class-level lock, two threads making the first call cannot each create a listener.
     */
    public static synchronized NoOpCacheEventListener getInstance() {
        if (instance == null) {
            instance = new NoOpCacheEventListener();
        }
        return instance;
    }

    @Override
    public void onHit(CacheEvent cacheEvent) {
        // no-op
    }

    @Override
    public void onMiss(CacheEvent cacheEvent) {
        // no-op
    }

    @Override
    public void onWriteAttempt(CacheEvent cacheEvent) {
        // no-op
    }

    @Override
    public void onWriteSuccess(CacheEvent cacheEvent) {
        // no-op
    }

    @Override
    public void onWriteException(CacheEvent cacheEvent) {
        // no-op
    }

    @Override
    public void onReadException(CacheEvent cacheEvent) {
        // no-op
    }

    @Override
    public void onEviction(CacheEvent cacheEvent) {
        // no-op
    }

    @Override
    public void onCleared() {
        // no-op
    }
}
