/*
 * Builds RepositoryManagerImpl objects for Dagger from four providers. The application, cache
 * factory and service builder are resolved on each get, while Retrofit is passed as a
 * DoubleCheck.lazy, so it is built only when the first service is requested. Each get makes a new
 * manager with its own Lazy.
 */
package integration;

import android.app.Application;
import cache.Cache;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for the RepositoryManagerImpl binding of the application component.
 */
public final class RepositoryManagerImplFactory implements Factory<RepositoryManagerImpl> {
    private final Provider<Retrofit> retrofit;
    private final Provider<Application> application;
    private final Provider<Cache.Factory<String, Object>> cacheFactory;
    private final Provider<RepositoryManager.Builder> serviceBuilder;

    public RepositoryManagerImplFactory(Provider<Retrofit> retrofit, Provider<Application> application, Provider<Cache.Factory<String, Object>> cacheFactory, Provider<RepositoryManager.Builder> serviceBuilder) {
        this.retrofit = retrofit;
        this.application = application;
        this.cacheFactory = cacheFactory;
        this.serviceBuilder = serviceBuilder;
    }

    @Override
    public RepositoryManagerImpl get() {
        // RepositoryManagerImpl accepts a null service builder and then uses Retrofit.create
        // alone.
        return new RepositoryManagerImpl(DoubleCheck.lazy(retrofit), application.get(), cacheFactory.get(), serviceBuilder.get());
    }

    public static RepositoryManagerImplFactory create(Provider<Retrofit> retrofit, Provider<Application> application, Provider<Cache.Factory<String, Object>> cacheFactory, Provider<RepositoryManager.Builder> serviceBuilder) {
        return new RepositoryManagerImplFactory(retrofit, application, cacheFactory, serviceBuilder);
    }
}
