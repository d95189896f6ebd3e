/*
 * Cache key that also carries the source URI and an optional caller context; equals and hashCode
 * come from SimpleCacheKey, so only the key string decides identity.
 */
package app.cache;

import android.net.Uri;

import javax.annotation.Nullable;

public class CallerContextCacheKey extends SimpleCacheKey {

    public final Uri sourceUri;
    @Nullable
    public final Object callerContext;

    public CallerContextCacheKey(String key, @Nullable Object callerContext,
                                 Uri sourceUri) {

        super(key);
        this.callerContext = callerContext;
        this.sourceUri = sourceUri;
    }

    @Nullable
    public Object getCallerContext() {
        return callerContext;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }
}
