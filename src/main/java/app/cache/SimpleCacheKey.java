/*
 * Cache key whose single non-null string serves as identity, text form and URI string; keys with
 * equal strings are equal, subclass instances such as caller-context keys included.
 */
package app.cache;

import android.net.Uri;

import com.facebook.common.internal.Preconditions;

public class SimpleCacheKey implements CacheKey {

    public final String key;

    public SimpleCacheKey(String key) {
        this.key = Preconditions.checkNotNull(key);
    }

    @Override
    public boolean containsUri(Uri uri) {
        return key.contains(uri.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SimpleCacheKey) {
            SimpleCacheKey that = (SimpleCacheKey) o;
            return this.key.equals(that.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return this.key;
    }

    @Override
    public String getUriString() {
        return this.key;
    }
}
