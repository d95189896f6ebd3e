/*
 * Turns cache keys into resource ids, each the Base64 SHA-1 hash of a key's URI string encoded as
 * UTF-8. A MultiCacheKey yields one id per inner key, or only its first; any other key yields one
 * id. The checked encoding exception is rethrown unchecked.
 */
package app.cache;

import com.facebook.common.util.SecureHashUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class CacheKeyUtil {

    public static String getResourceId(CacheKey key) throws UnsupportedEncodingException {
        return SecureHashUtil.makeSHA1HashBase64(key.getUriString().getBytes("UTF-8"));
    }

    public static String getFirstResourceId(CacheKey key) {
        try {
            if (key instanceof MultiCacheKey) {
                // Assumes the multi key holds at least one key; an empty list makes get(0) throw.
                CacheKey cacheKey = ((MultiCacheKey) key).getCacheKeys().get(0);
                return getResourceId(cacheKey);
            }

            return getResourceId(key);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException(uee);
        }
    }

    public static List<String> getResourceIds(CacheKey key) {
        try {
            List<String> imageIds;

            if (key instanceof MultiCacheKey) {
                List<CacheKey> cacheKeys = ((MultiCacheKey) key).getCacheKeys();
                imageIds = new ArrayList<>(cacheKeys.size());

                // Ids come out in the same order as the inner keys.
                for (int i = 0; i < cacheKeys.size(); i++) {
                    imageIds.add(getResourceId(cacheKeys.get(i)));
                }
            } else {
                imageIds = new ArrayList<>(1);
                imageIds.add(getResourceId(key));
            }

            return imageIds;
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException(uee);
        }
    }
}
