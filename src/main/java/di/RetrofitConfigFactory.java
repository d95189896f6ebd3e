/*
 * Supplies the HttpModule.RetrofitConfig from AppConfigOptions.provideRetrofitConfiguration, the
 * Retrofit counterpart of the ClientConfig binding. Each get() forwards to the options again.
 */
package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import network.HttpModule;

/**
 * Dagger-style factory for the HttpModule.RetrofitConfig binding of the application component.
 */
public final class RetrofitConfigFactory implements Factory<HttpModule.RetrofitConfig> {
    private final AppConfigOptions module;

    public RetrofitConfigFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public HttpModule.RetrofitConfig get() {
        return module.provideRetrofitConfiguration();
    }

    public static RetrofitConfigFactory create(AppConfigOptions module) {
        return new RetrofitConfigFactory(module);
    }
}
