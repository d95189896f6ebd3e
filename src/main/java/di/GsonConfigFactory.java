/*
 * Supplies the optional AppModule.GsonConfig hook from AppConfigOptions. AppModule.provideGson
 * skips a null hook, which leaves the builder with only null serialization and complex map keys
 * turned on.
 */
package di;

import config.AppConfigOptions;
import dagger.internal.Factory;

/**
 * Dagger-style factory for the AppModule.GsonConfig binding of the application component.
 */
public final class GsonConfigFactory implements Factory<AppModule.GsonConfig> {
    private final AppConfigOptions module;

    public GsonConfigFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public AppModule.GsonConfig get() {
        return module.provideGsonConfiguration();
    }

    public static GsonConfigFactory create(AppConfigOptions module) {
        return new GsonConfigFactory(module);
    }
}
