/*
 * The Builder gathers values through chained setters, and build hands the builder to the private
 * constructor, which copies each reference into a final field. The provide methods give these out.
 * Some return the stored values, which stay null when never set, and others create a new object on
 * every call.
 */
package config;

import android.app.Application;

import cache.Cache;
import cache.CacheType;
import cache.KeepCache;
import cache.LruCache;

import di.AppModule;

import http.HttpHandler;
import http.HttpLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import network.HttpModule;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import repository.RepositoryManager;

/**
 * The framework's global options, collected from every ModuleLifecycleConfig.applyOptions and
 * handed to the application component.
 */
public final class AppConfigOptions {

    private final HttpUrl baseUrl;
    private final HttpHandler handler;
    /**
     * This is the builder's own list, not a copy, and it is null when addInterceptor was never
     * called.
     */
    private final List<Interceptor> interceptors;
    private final AppModule.GsonConfig gsonConfiguration;
    private final HttpModule.ClientConfig okhttpConfiguration;
    private final HttpModule.RetrofitConfig retrofitConfiguration;

    private AppConfigOptions(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.handler = builder.handler;
        this.interceptors = builder.interceptors;
        this.gsonConfiguration = builder.gsonConfiguration;
        this.okhttpConfiguration = builder.okhttpConfiguration;
        this.retrofitConfiguration = builder.retrofitConfiguration;
    }

    public HttpUrl provideBaseUrl() {
        if (baseUrl == null) {
            // A missing URL is reported when it is first read, not at build.
            throw new IllegalStateException("baseurl is required, set it in applyOptions");
        }
        return baseUrl;
    }

    public List<Interceptor> provideInterceptors() {
        return interceptors;
    }

    public HttpLogger provideHttpLogger() {
        // A new logger on every call; the handler inside it may be null.
        return new HttpLogger(handler);
    }

    public AppModule.GsonConfig provideGsonConfiguration() {
        return gsonConfiguration;
    }

    public HttpModule.ClientConfig provideOkhttpConfiguration() {
        return okhttpConfiguration;
    }

    public HttpModule.RetrofitConfig provideRetrofitConfiguration() {
        return retrofitConfiguration;
    }

    /** Null: RepositoryManager creates services with Retrofit#create. */
    public RepositoryManager.Builder provideRepositoryBuilder() {
        return null;
    }

    public File provideCacheFile(Application application) {
        return application.getCacheDir();
    }

    public Cache.Factory<String, Object> provideCacheFactory(Application application) {
        // EXTRAS, ACTIVITY_CACHE and FRAGMENT_CACHE get a KeepCache and every other type gets an
        // LruCache, both sized by the type's maxSize.
        return type -> type == CacheType.EXTRAS || type == CacheType.ACTIVITY_CACHE
                || type == CacheType.FRAGMENT_CACHE
                ? new KeepCache<>(type.maxSize) : new LruCache<>(type.maxSize);
    }

    public ExecutorService provideExecutorService() {
        // No core threads, no upper bound and a 60 s idle timeout; a SynchronousQueue holds no
        // tasks, so each task goes straight to an idle thread or a new one. Each call builds a
        // separate pool.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "OkHttp Dispatcher");
            // Non-daemon, so these threads can keep the JVM alive while they run.
            thread.setDaemon(false);
            return thread;
        });
    }

    /**
     * Any field may be left unset; the base URL is the only one checked, and only when it is read.
     */
    public static final class Builder {
        private HttpUrl baseUrl;
        private HttpHandler handler;
        private List<Interceptor> interceptors;
        private AppModule.GsonConfig gsonConfiguration;
        private HttpModule.ClientConfig okhttpConfiguration;
        private HttpModule.RetrofitConfig retrofitConfiguration;

        public Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = HttpUrl.parse(baseUrl);
            if (this.baseUrl == null) {
                throw new IllegalArgumentException("baseurl is not a valid http(s) url: " + baseUrl);
            }
            return this;
        }

        public Builder globalHttpHandler(HttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            // The list is created on first use, and interceptors keep the order in which they were
            // added.
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfig gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(HttpModule.ClientConfig okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(HttpModule.RetrofitConfig retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public AppConfigOptions build() {
            return new AppConfigOptions(this);
        }
    }
}
