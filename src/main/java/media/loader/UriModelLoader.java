/*
 * Each nested factory is both the ModelLoaderFactory that creates a UriModelLoader and the
 * UriFetcherFactory that loader calls back for every Uri. The factory's choice fixes whether data
 * arrives as an AssetFileDescriptor, an InputStream or a ParcelFileDescriptor. Every fetcher a
 * factory makes is given that factory's ContentResolver, and loaders built from one factory
 * instance all share it.
 */
package media.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import media.fetcher.AssetFileDescriptorFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import media.fetcher.ParcelFileDescriptorFetcher;
import media.fetcher.StreamFetcher;
import signature.ObjectKey;
import media.load.LoadOptions;

/**
 * Loads file, android resource and content {@link Uri}s with a {@link DataFetcher} built for each uri.
 *
 * @param <Data> The type of data returned by this loader.
 */
public class UriModelLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * The match is on the exact scheme string, so handles returns false for a Uri with another
     * scheme such as http, or for a relative Uri whose scheme is null.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections
            .unmodifiableSet(new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE,
                    ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));
    public final UriFetcherFactory<Data> fetcherFactory;

    public UriModelLoader(UriFetcherFactory<Data> fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                        @NonNull LoadOptions options) {
        // The cache key is the Uri alone; width, height and options affect neither the key nor the
        // fetcher, so two requests for one Uri at different sizes share a key.
        return new LoadData<>(new ObjectKey(uri), fetcherFactory.build(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Passes itself to UriModelLoader, so the loader it builds opens assets through this factory's
     * ContentResolver; the registry argument is not consulted.
     */
    public static final class AssetFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(EnumRepository registry) {
            return new UriModelLoader<>(this);
        }


        @Override
        public void teardown() {
            // Do nothing.
        }

        /**
         * Each call gives a new fetcher bound to this Uri; nothing is cached across calls.
         */
        @Override
        public DataFetcher<AssetFileDescriptor> build(Uri uri) {
            return new AssetFileDescriptorFetcher(contentResolver, uri);
        }
    }

    /**
     * Works like the asset factory but yields InputStream data through StreamFetcher; one resolver
     * serves every loader and fetcher this instance creates.
     */
    public static class StreamLoaderFactory
            implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public StreamLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> build(Uri uri) {
            return new StreamFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(EnumRepository registry) {
            return new UriModelLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * The ParcelFileDescriptor variant. As with the other two factories, a registry passed to
     * build is ignored and teardown has nothing to free.
     */
    public static class ParcelFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> build(Uri uri) {
            return new ParcelFileDescriptorFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(EnumRepository registry) {
            return new UriModelLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Callback the loader uses once per Uri; the factories above implement it, so one object
     * configures both the loader and its fetchers.
     */
    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> build(Uri uri);
    }
}
