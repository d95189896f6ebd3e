/*
 * Cache error logger that drops every error, exposed as one lazily created shared instance.
 */
package app.cache;

import com.facebook.cache.common.CacheErrorLogger;

import javax.annotation.Nullable;

public class NoOpCacheErrorLogger implements CacheErrorLogger {
    @Nullable
    public static NoOpCacheErrorLogger instance = null;

    /**
     * Synchronized on the class, so concurrent first calls still end up with a single logger.
     */
    public static synchronized NoOpCacheErrorLogger getInstance() {
        if (instance == null) {
            instance = new NoOpCacheErrorLogger();
        }
        return instance;
    }

    @Override
    public void logError(
            CacheErrorCategory category,
            Class<?> clazz,
            String message,
            @Nullable Throwable throwable) {
        // no-op
    }
}
