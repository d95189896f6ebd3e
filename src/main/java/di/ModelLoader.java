package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import http.HttpLogger;

/**
 * Dagger-style factory for the HttpLogger binding of the application component.
 */
public final class ModelLoader implements Factory<HttpLogger> {
    private final AppConfigOptions module;

    public ModelLoader(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public HttpLogger get() {
        return module.provideHttpLogger();
    }

    public static ModelLoader create(AppConfigOptions module) {
        return new ModelLoader(module);
    }
}
