/*
 * Produces the Cache.Factory<String, Object> that AppConfigOptions builds for the Application.
 * ExtrasFactory takes a provider of this same type and uses it to build the EXTRAS cache through
 * AppModule.provideExtras.
 */
package di;

import android.app.Application;
import cache.Cache;
import config.AppConfigOptions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger-style factory for the Cache.Factory<String, Object> binding of the application component.
 */
public final class CacheFactoryFactory implements Factory<Cache.Factory<String, Object>> {
    private final AppConfigOptions module;
    private final Provider<Application> application;

    public CacheFactoryFactory(AppConfigOptions module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public Cache.Factory<String, Object> get() {
        // The Application is fetched from its provider on every get() and no result is kept. Each
        // call therefore asks provideCacheFile's sibling, provideCacheFactory, anew, unless the
        // component wraps this factory in a scoped provider.
        return module.provideCacheFactory(application.get());
    }

    public static CacheFactoryFactory create(AppConfigOptions module, Provider<Application> application) {
        return new CacheFactoryFactory(module, application);
    }
}
