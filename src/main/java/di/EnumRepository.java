package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import network.HttpModule;

/**
 * Dagger-style factory for the HttpModule.ClientConfig binding of the application component.
 */
public final class EnumRepository implements Factory<HttpModule.ClientConfig> {
    private final AppConfigOptions module;

    public EnumRepository(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public HttpModule.ClientConfig get() {
        return module.provideOkhttpConfiguration();
    }

    public static EnumRepository create(AppConfigOptions module) {
        return new EnumRepository(module);
    }
}
