// Stand-in for GalleryFinal's CoreConfig (imported here as gallery.GalleryConfig): the context,
// image loader, theme and default options the gallery works with.
package gallery;

import android.content.Context;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;

public class GalleryConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig theme;
    private final FunctionConfig functionConfig;
    private final boolean noAnimcation;

    private GalleryConfig(ImageConfigBuilder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        theme = builder.theme;
        functionConfig = builder.functionConfig;
        noAnimcation = builder.noAnimcation;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return theme;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public boolean isNoAnimcation() {
        return noAnimcation;
    }

    public static class ImageConfigBuilder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig theme;
        private FunctionConfig functionConfig;
        private boolean noAnimcation;

        public ImageConfigBuilder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.theme = theme;
        }

        public ImageConfigBuilder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public ImageConfigBuilder setNoAnimcation(boolean noAnimcation) {
            this.noAnimcation = noAnimcation;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
