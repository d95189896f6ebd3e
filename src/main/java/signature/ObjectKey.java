/*
 * A cache key that wraps any non-null object and takes its identity from it. Equality and hash
 * code come from the object's equals and hashCode, and the disk key is built from the bytes of its
 * toString() in CacheKey.CHARSET.
 */
package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import key.CacheKey;
import precondition.Preconditions;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        // A null object throws NullPointerException here, so equals and hashCode never see null.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key uses toString() while equals uses equals(), so wrapped objects should agree
        // on both.
        messageDigest.update(object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for other key types, so those compare unequal.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
