/*
 * Supplies the HttpLogger from AppConfigOptions.provideHttpLogger. get() forwards each call
 * without caching, so whether the app shares one logger depends on that method or on scoping in
 * the component.
 */
package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import http.HttpLogger;

/**
 * Dagger-style factory for the HttpLogger binding of the application component.
 */
public final class HttpLoggerFactory implements Factory<HttpLogger> {
    private final AppConfigOptions module;

    public HttpLoggerFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public HttpLogger get() {
        return module.provideHttpLogger();
    }

    public static HttpLoggerFactory create(AppConfigOptions module) {
        return new HttpLoggerFactory(module);
    }
}
