/*
 * Static facade over Glide: each method forwards to the Glide static of the same name, and the
 * with() overloads cast the returned RequestManager to ImageRequestManager so callers get that
 * type.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class ImageLoader2 {
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Replaces the Glide singleton with a prebuilt instance; marked deprecated and meant for tests
     * only.
     */
    @Deprecated
    @VisibleForTesting
    @SuppressLint({"VisibleForTests"})
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Releases the Glide singleton so a test can call init again with fresh options.
     */
    @VisibleForTesting
    @SuppressLint({"VisibleForTests"})
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * The cast succeeds only when the RequestManager Glide returns is an ImageRequestManager;
     * otherwise it throws ClassCastException. The same holds for every with() overload below.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        return (ImageRequestManager)Glide.with(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @VisibleForTesting
    @SuppressLint({"VisibleForTests"})
    public static void init(@NonNull Context context, @NonNull GlideBuilder options) {
        Glide.init(context, options);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull Activity activity) {
        return (ImageRequestManager)Glide.with(activity);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull FragmentActivity activity) {
        return (ImageRequestManager)Glide.with(activity);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull Fragment fragment) {
        return (ImageRequestManager)Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static ImageRequestManager with(@NonNull android.app.Fragment fragment) {
        return (ImageRequestManager)Glide.with(fragment);
    }

    /**
     * Glide resolves the View to its enclosing Fragment or Activity to choose the lifecycle the
     * requests follow.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        return (ImageRequestManager)Glide.with(view);
    }
}
