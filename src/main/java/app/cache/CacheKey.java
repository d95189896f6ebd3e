/*
 * Contract for cache keys: value equality, a string form and URI matching.
 */
package app.cache;

import android.net.Uri;

public interface CacheKey {

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    @Override
    String toString();

    boolean containsUri(Uri uri);

    String getUriString();
}
