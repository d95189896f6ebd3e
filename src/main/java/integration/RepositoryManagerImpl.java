/*
 * Hands out Retrofit service objects, creating each service type once and keeping it in a cache
 * made by the cache factory. obtainRetrofitService is synchronized and keys services by canonical
 * class name. The optional builder gets the first chance to create a service, and Retrofit.create
 * is the fallback.
 */
package integration;

import android.app.Application;

import cache.Cache;
import cache.CacheType;

import dagger.Lazy;

import repository.RepositoryManager;

import retrofit2.Retrofit;

/**
 * RepositoryManager that keeps one instance of each Retrofit service. Retrofit itself is built
 * only when the first service is asked for.
 */
public final class RepositoryManagerImpl implements RepositoryManager {

    private final Lazy<Retrofit> retrofit;
    private final Application application;
    private final Cache.Factory<String, Object> cacheFactory;
    private final RepositoryManager.Builder serviceBuilder;
    private Cache<String, Object> retrofitServiceCache;

    public RepositoryManagerImpl(Lazy<Retrofit> retrofit, Application application,
            Cache.Factory<String, Object> cacheFactory, RepositoryManager.Builder serviceBuilder) {
        this.retrofit = retrofit;
        this.application = application;
        this.cacheFactory = cacheFactory;
        this.serviceBuilder = serviceBuilder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        // The cache is built on the first request rather than in the constructor.
        if (retrofitServiceCache == null) {
            retrofitServiceCache = cacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE);
        }
        // Keyed by canonical name, so asking for HrApi a second time returns the first instance.
        T retrofitService = (T) retrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            if (serviceBuilder != null) {
                // retrofit.get() builds Retrofit here on first use. A builder that returns null
                // falls through to Retrofit's own create below.
                retrofitService = serviceBuilder.createRetrofitService(retrofit.get(), service);
            }
            if (retrofitService == null) {
                retrofitService = retrofit.get().create(service);
            }
            retrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return retrofitService;
    }
}
