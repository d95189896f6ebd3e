package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import key.CacheKey;

/**
 * A class for creating signatures for images in user's applications based on the version code.
 * <p>
 * <p> Note - This will not pickup patch changes that do not update the version number. For
 * finer grained invalidation, use a more accurate signature such as one based on file contents. </p>
 */
public final class AppVersionSignatureFactory {
    public static final String TAG = "AppVersionSignature";
    /**
     * One key per package name, kept for the life of the process unless clearCache() is called.
     */
    public static final ConcurrentMap<String, CacheKey> cache = new ConcurrentHashMap<>();

    @VisibleForTesting
    public static void clearCache() {
        AppVersionSignatureFactory.cache.clear();
    }

    @NonNull
    public static CacheKey obtain(@NonNull Context context) {
        String packageName = context.getPackageName();

        CacheKey signature = cache.get(packageName);
        if (signature == null) {
            signature = createSignature(context);
            // Two threads may both create a key; putIfAbsent keeps whichever was stored first, and
            // both callers return that one.
            CacheKey existing = cache.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }
        return signature;
    }

    @NonNull
    public static CacheKey createSignature(@NonNull Context context) {
        PackageInfo info = getPackageInfo(context);
        String versionCode = getVersionString(info);
        return new ObjectKey(versionCode);
    }

    @NonNull
    public static String getVersionString(@Nullable PackageInfo info) {
        // Without package info a random UUID is used instead, so keys made in different processes
        // never match.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks only for basic info, which includes versionCode.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is logged, not thrown; the caller gets null.
            Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
        }
        return packageInfo;
    }

}
