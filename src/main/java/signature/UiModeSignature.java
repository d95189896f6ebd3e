/*
 * Cache key that combines another key with the night-mode bits of the UI configuration, so the
 * same version key under day and night mode yields distinct keys. obtain wraps the per-package key
 * from AppVersionSignatureFactory, which is cached by package name, and it builds a new wrapper on
 * each call.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import key.CacheKey;
import util.Objects;

/**
 * A {@link CacheKey} implementation that verifies that the given signature hasn't changed and the
 * user hasn't made a change in the night/daytime uiMode.
 */
public final class UiModeSignature implements CacheKey {
    public final int uiMode;
    public final CacheKey signature;

    public UiModeSignature(int uiMode, CacheKey signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    @NonNull
    public static CacheKey obtain(@NonNull Context context) {
        CacheKey signature = AppVersionSignatureFactory.obtain(context);
        // The mask keeps only the night bits; for example, a uiMode of 0x21 (normal type, night
        // on) becomes 0x20.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, signature);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // The wrapped key's bytes go in first, then the 4 bytes of uiMode, so switching night mode
        // changes the digest.
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        // An instanceof check that also rejects null.
        if (!(o instanceof UiModeSignature)) {
            return false;
        }

        UiModeSignature other = (UiModeSignature) o;
        return uiMode == other.uiMode && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(signature, uiMode);
    }
}
