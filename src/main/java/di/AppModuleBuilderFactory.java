package di;

import config.AppConfigOptions;
import dagger.internal.Factory;

/**
 * Dagger-style factory for the AppModule.AppModuleBuilder binding of the application component.
 */
public final class AppModuleBuilderFactory implements Factory<AppModule.AppModuleBuilder> {
    private final AppConfigOptions module;

    public AppModuleBuilderFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public AppModule.AppModuleBuilder get() {
        return module.provideGsonConfiguration();
    }

    public static AppModuleBuilderFactory create(AppConfigOptions module) {
        return new AppModuleBuilderFactory(module);
    }
}
