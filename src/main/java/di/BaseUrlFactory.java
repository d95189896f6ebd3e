/*
 * Hands the injector the HttpUrl that AppConfigOptions.provideBaseUrl returns. Each get() asks the
 * options again and nothing is cached here, so any sharing of one URL is left to the component
 * that wraps this factory.
 */
package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import okhttp3.HttpUrl;

/**
 * Dagger-style factory for the HttpUrl binding of the application component.
 */
public final class BaseUrlFactory implements Factory<HttpUrl> {
    private final AppConfigOptions module;

    public BaseUrlFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public HttpUrl get() {
        return module.provideBaseUrl();
    }

    public static BaseUrlFactory create(AppConfigOptions module) {
        return new BaseUrlFactory(module);
    }
}
