/*
 * Cache key built from a media item's MIME type, modification date and orientation. Keys with
 * equal values compare equal, hash alike and feed identical bytes to a digest.
 */
package signature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import key.CacheKey;

public class MediaStoreSignature implements CacheKey {
    @NonNull
    public final String mimeType;
    public final long dateModified;
    public final int orientation;

    public MediaStoreSignature(@Nullable String mimeType, long dateModified, int orientation) {
        // Mapping null to an empty string lets equals, hashCode and updateDiskCacheKey use
        // mimeType without null checks.
        this.mimeType = mimeType == null ? "" : mimeType;
        this.dateModified = dateModified;
        this.orientation = orientation;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // 12 bytes: 8 for the long date, then 4 for the int orientation; the MIME type bytes
        // follow separately.
        ByteBuffer data = ByteBuffer.allocate(12)
                .putLong(dateModified)
                .putInt(orientation);
        messageDigest.update(data.array());
        messageDigest.update(mimeType.getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses an exact class comparison, so a subclass instance never equals this class.
        if (o == null || MediaStoreSignature.class != o.getClass()) {
            return false;
        }

        MediaStoreSignature other = (MediaStoreSignature) o;

        return dateModified == other.dateModified
                && orientation == other.orientation
                && mimeType.equals(other.mimeType);
    }

    @Override
    public int hashCode() {
        int result = mimeType.hashCode();
        // Folds the 64-bit date into 32 bits: for dateModified 2^32 plus 2, high half 1 XOR low
        // half 2 gives 3.
        result = 31 * result + (int) (dateModified ^ (dateModified >>> 32));
        result = 31 * result + orientation;
        return result;
    }
}
