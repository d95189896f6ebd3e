/*
 * Adapts http and https Uri models to a loader keyed by UrlModel. The Uri is turned into its
 * string form, and all loading is delegated to the wrapped loader.
 */
package media.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import media.load.LoadOptions;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {

  public static final Set<String> SUPPORTED_SCHEMES = Collections
      .unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
  public final ModelLoader<UrlModel, Data> loader;

  public HttpUriLoader(ModelLoader<UrlModel, Data> loader) {
    this.loader = loader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull LoadOptions options) {
    UrlModel url = new UrlModel(uri.toString());
    return loader.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(EnumRepository registry) {
      // The factory takes the UrlModel-to-InputStream loader from the registry when it builds;
      // teardown holds nothing to release.
      return new HttpUriLoader<>(registry.build(UrlModel.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
