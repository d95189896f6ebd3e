package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import key.CacheKey;

/**
 * An {@link CacheKey} implementation that provides no field for verification, this is
 * mostly the same as passing null, but allows us to match non-null method parameters.
 */
public final class EmptySignature implements CacheKey {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature obtain() {
        return INSTANCE;
    }

    /**
     * Adds nothing to the digest, so the key depends only on the other parts.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
