/*
 * Builds the app-wide extras cache. get() takes a Cache.Factory from its provider, and
 * AppModule.provideExtras asks that factory to build a cache of type CacheType.EXTRAS.
 */
package di;

import cache.Cache;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger-style factory for the Cache<String, Object> binding of the application component.
 */
public final class ExtrasFactory implements Factory<Cache<String, Object>> {
    private final AppModule module;
    private final Provider<Cache.Factory<String, Object>> cacheFactory;

    public ExtrasFactory(AppModule module, Provider<Cache.Factory<String, Object>> cacheFactory) {
        this.module = module;
        this.cacheFactory = cacheFactory;
    }

    @Override
    public Cache<String, Object> get() {
        // cacheFactory.build is called again on every get(). Callers that expect one shared extras
        // store rely on the component scoping this binding.
        return module.provideExtras(cacheFactory.get());
    }

    public static ExtrasFactory create(AppModule module, Provider<Cache.Factory<String, Object>> cacheFactory) {
        return new ExtrasFactory(module, cacheFactory);
    }
}
