/*
 * Supplies the HttpModule.ClientConfig from AppConfigOptions.provideOkhttpConfiguration. Each
 * get() calls that method again, and this factory holds no state besides its reference to the
 * options object.
 */
package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import network.HttpModule;

/**
 * Dagger-style factory for the HttpModule.ClientConfig binding of the application component.
 */
public final class ClientConfigFactory implements Factory<HttpModule.ClientConfig> {
    private final AppConfigOptions module;

    public ClientConfigFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public HttpModule.ClientConfig get() {
        return module.provideOkhttpConfiguration();
    }

    public static ClientConfigFactory create(AppConfigOptions module) {
        return new ClientConfigFactory(module);
    }
}
