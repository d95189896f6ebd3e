/*
 * On each get, every provider is read once and the values go straight to HttpModule.provideClient,
 * which configures the builder and builds the client. The factory itself keeps no client.
 */
package network;

import android.app.Application;
import dagger.internal.Factory;
import http.HttpLogger;
import java.util.List;
import java.util.concurrent.ExecutorService;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger-style factory for the OkHttpClient binding of the application component.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final HttpModule module;
    private final Provider<Application> application;
    /**
     * provideClient accepts a null config and skips it, so this provider may return none.
     */
    private final Provider<HttpModule.ClientConfig> configuration;
    private final Provider<OkHttpClient.Builder> builder;
    private final Provider<HttpLogger> logger;
    private final Provider<ExecutorService> executorService;
    /**
     * These are the application-level interceptors, which provideClient adds in list order. A null
     * list is allowed and means none are added.
     */
    private final Provider<List<Interceptor>> interceptors;

    public OkHttpClientFactory(HttpModule module, Provider<Application> application, Provider<HttpModule.ClientConfig> configuration, Provider<OkHttpClient.Builder> builder, Provider<HttpLogger> logger, Provider<ExecutorService> executorService, Provider<List<Interceptor>> interceptors) {
        this.module = module;
        this.application = application;
        this.configuration = configuration;
        this.builder = builder;
        this.logger = logger;
        this.executorService = executorService;
        this.interceptors = interceptors;
    }

    @Override
    public OkHttpClient get() {
        // Nothing is cached here, so each call builds another OkHttpClient. It also configures
        // whatever builder the builder provider returns at that moment.
        return module.provideClient(application.get(), configuration.get(), builder.get(), logger.get(), executorService.get(), interceptors.get());
    }

    public static OkHttpClientFactory create(HttpModule module, Provider<Application> application, Provider<HttpModule.ClientConfig> configuration, Provider<OkHttpClient.Builder> builder, Provider<HttpLogger> logger, Provider<ExecutorService> executorService, Provider<List<Interceptor>> interceptors) {
        return new OkHttpClientFactory(module, application, configuration, builder, logger, executorService, interceptors);
    }
}
