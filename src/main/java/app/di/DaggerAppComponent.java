/*
 * Builds the application's dependency graph by hand, in the shape Dagger generates. A builder
 * collects the Application and the AppConfigOptions. The constructor stores the Application and
 * wires one Provider per binding, and the AppComponent accessors hand out instances from those
 * providers. Nearly every provider is memoized with DoubleCheck, so each object is built on its
 * first get() and shared afterwards. The wiring order in initialize matters because each factory
 * keeps the provider references that exist when it is created.
 */
package app.di;

import android.app.Application;

import androidx.fragment.app.FragmentManager;

import cache.Cache;

import com.eltafen.common.architecture.base.delegate.AppDelegate;
import com.eltafen.common.architecture.integration.AppManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import config.AppConfigOptions;
import di.AppModule;
import di.BaseUrlFactory;
import di.CacheFactoryFactory;
import di.CacheFileFactory;
import di.ClientConfigFactory;
import di.ExecutorServiceFactory;
import di.FragmentCallbacksFactory;
import di.GsonFactory;
import di.InterceptorsFactory;
import di.HttpLoggerFactory;
import di.GsonConfigFactory;
import di.RepositoryBuilderFactory;
import di.RetrofitConfigFactory;

import http.HttpLogger;

import injection.AppDelegateInjector;

import integration.ActivityLifecycle;
import integration.ActivityLifecycleFactory;
import integration.LifecycleHandler;
import repository.RepositoryManager;
import integration.RepositoryManagerImpl;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import network.HttpModule;
import network.OkHttpBuilderFactory;
import network.OkHttpClientFactory;
import network.RetrofitFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Each provider field is set once in initialize. All but applicationProvider wrap their
     * factory in DoubleCheck, so the value is built lazily on first get() and reused for the life
     * of this component.
     */
    public Provider<ActivityLifecycle> activityLifecycleProvider;
    public Provider<AppManager> appManagerProvider;
    public Provider<AppModule.GsonConfig> gsonConfigProvider;
    public Provider<Application> applicationProvider;
    public Provider<File> cacheFileProvider;
    public Provider<LifecycleHandler> lifecycleHandlerProvider;
    public Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentCallbacksProvider;
    public Provider<Cache.Factory<String, Object>> cacheFactoryProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Cache<String, Object>> extrasProvider;
    public Provider<RepositoryManagerImpl> repositoryManagerProvider;
    public Provider<HttpUrl> baseUrlProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<HttpModule.ClientConfig> clientConfigProvider;
    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<List<Interceptor>> interceptorsProvider;

    public Provider<ExecutorService> executorServiceProvider;

    public Provider<HttpLogger> loggerProvider;
    public Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    public Provider<HttpModule.RetrofitConfig> retrofitConfigProvider;

    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<RepositoryManager.Builder> repositoryBuilderProvider;

    /**
     * Kept as a plain field so application() returns it directly instead of going through
     * applicationProvider.
     */
    public final Application application;

    /**
     * Once initialize returns every provider exists, but nothing beyond the Application has been
     * constructed yet.
     */
    public DaggerAppComponent(AppModule appModule, HttpModule httpModule, AppConfigOptions globalConfigModule,
            Application application) {
        this.application=application;
        initialize(appModule,httpModule,globalConfigModule,application);
    }

    /**
     * Entry point for creating the component; build() on the returned builder fails unless both
     * application and globalConfigModule were supplied.
     */
    public static AppComponent.ComponentBuilder builder() {
        return new DaggerComponentBuilder();
    }

    @Override
    public Application application() {
        return application;
    }

    /**
     * Each accessor only calls get() on a memoized provider, so repeated calls return one shared
     * instance, and the first call also builds whatever that binding depends on.
     */
    @Override
    public Cache.Factory<String, Object> cacheFactory() {
        return cacheFactoryProvider.get();
    }

    @Override
    public File cacheFile() {
        return cacheFileProvider.get();
    }

    @Override
    public Cache<String, Object> extras() {
        return extrasProvider.get();
    }

    @Override
    public Gson gson() {
        return gsonProvider.get();
    }

    @Override
    public void inject(AppDelegate delegate) {
        injectAppDelegate(delegate);
    }

    /**
     * The first call builds the client config, OkHttp builder, logger, executor and interceptor
     * list before the client itself.
     */
    @Override
    public OkHttpClient okHttpClient() {
        return okHttpClientProvider.get();
    }

    @Override
    public RepositoryManager repositoryManager() {
        // Its first get() pulls in Retrofit and with it the OkHttp chain, base URL and Gson, plus
        // the cache factory.
        return repositoryManagerProvider.get();
    }

    /**
     * Assignments are ordered so that every provider passed to a factory is already set; passing a
     * field that is not yet assigned would hand that factory a null reference.
     */
    private void initialize(AppModule appModule, HttpModule httpModule, AppConfigOptions globalConfigModule, Application application) {
        this.applicationProvider = InstanceFactory.create(application);
        this.clientConfigProvider = DoubleCheck.provider(
                ClientConfigFactory.create(globalConfigModule));
        this.okHttpBuilderProvider = DoubleCheck.provider(
                OkHttpBuilderFactory.create(httpModule));
        this.loggerProvider = DoubleCheck.provider(
                HttpLoggerFactory.create(globalConfigModule));
        this.executorServiceProvider = DoubleCheck.provider(
                ExecutorServiceFactory.create(globalConfigModule));
        this.interceptorsProvider = DoubleCheck.provider(
                InterceptorsFactory.create(globalConfigModule));
        // The client consumes five providers assigned just above plus applicationProvider, so none
        // of those lines may move below this one.
        this.okHttpClientProvider = DoubleCheck.provider(
                OkHttpClientFactory.create(httpModule, this.applicationProvider, this.clientConfigProvider, this.okHttpBuilderProvider, this.loggerProvider, this.executorServiceProvider, this.interceptorsProvider));
        this.retrofitConfigProvider = DoubleCheck.provider(
                RetrofitConfigFactory.create(globalConfigModule));
        this.retrofitBuilderProvider = DoubleCheck.provider(
                network.RetrofitBuilderFactory.create(httpModule));
        this.baseUrlProvider = DoubleCheck.provider(
                BaseUrlFactory.create(globalConfigModule));
        this.gsonConfigProvider = DoubleCheck.provider(
                GsonConfigFactory.create(globalConfigModule));
        // Gson needs gsonConfigProvider, assigned just above.
        this.gsonProvider = DoubleCheck.provider(
                GsonFactory.create(appModule, this.applicationProvider, this.gsonConfigProvider));
        // Retrofit needs okHttpClientProvider, baseUrlProvider and gsonProvider, so all three must
        // be assigned before this line.
        this.retrofitProvider = DoubleCheck.provider(
                RetrofitFactory.create(httpModule, this.applicationProvider, this.retrofitConfigProvider, this.loggerProvider, this.retrofitBuilderProvider, this.okHttpClientProvider, this.baseUrlProvider, this.gsonProvider));
        this.cacheFactoryProvider = DoubleCheck.provider(
                CacheFactoryFactory.create(globalConfigModule, this.applicationProvider));
        this.repositoryBuilderProvider = DoubleCheck.provider(
                RepositoryBuilderFactory.create(globalConfigModule));
        // Depends on retrofitProvider, cacheFactoryProvider and repositoryBuilderProvider, all
        // assigned above.
        this.repositoryManagerProvider = DoubleCheck.provider(
                integration.RepositoryManagerImplFactory.create(this.retrofitProvider, this.applicationProvider, this.cacheFactoryProvider, this.repositoryBuilderProvider));
        this.cacheFileProvider = DoubleCheck.provider(
                CacheFileFactory.create(globalConfigModule, this.applicationProvider));
        // The extras cache is built through the shared cache factory, so it gets the same
        // Cache.Factory instance as the repository manager.
        this.extrasProvider = DoubleCheck.provider(
                di.ExtrasFactory.create(appModule, this.cacheFactoryProvider));
        this.appManagerProvider = DoubleCheck.provider(
                di.AppManagerFactory.create(appModule, this.applicationProvider));
        this.lifecycleHandlerProvider = DoubleCheck.provider(
                integration.LifecycleHandlerFactory.create());
        this.fragmentCallbacksProvider = DoubleCheck.provider(
                FragmentCallbacksFactory.create(appModule));
        // The raw Provider cast only widens the LifecycleHandler provider to the type the
        // factory's parameter asks for; no value is converted. This line has to stay last because
        // it depends on three earlier providers.
        this.activityLifecycleProvider = DoubleCheck.provider(
                ActivityLifecycleFactory.create(this.appManagerProvider, this.applicationProvider, this.extrasProvider, (Provider) this.lifecycleHandlerProvider, this.fragmentCallbacksProvider));
    }

    /**
     * Hands the memoized ActivityLifecycle to the delegate through AppDelegateInjector, so every
     * injected delegate receives the same instance; inject ignores the returned delegate.
     */
    private AppDelegate injectAppDelegate(AppDelegate instance) {
        AppDelegateInjector.injectMActivityLifecycle(instance,this.activityLifecycleProvider.get());
        return instance;
    }

    /**
     * Collects the two external inputs: the setters reject null at once and build() rejects a
     * value that was never set.
     */
    public static final class DaggerComponentBuilder
            implements AppComponent.ComponentBuilder {
        public Application application;
        public AppConfigOptions globalConfigModule;

        @Override
        public DaggerComponentBuilder application(Application application) {
            // checkNotNull throws a NullPointerException here, at the call site, rather than later
            // inside a provider.
            this.application= Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public DaggerComponentBuilder globalConfigModule(AppConfigOptions globalConfigModule) {
            this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
            return this;
        }

        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when
            // its setter was never called.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.globalConfigModule, AppConfigOptions.class);
            // Each build() creates new AppModule and HttpModule instances, so two components from
            // one builder share only the Application and the config object.
            return new DaggerAppComponent(new AppModule(),new HttpModule(),this.globalConfigModule,this.application);
        }
    }
}
