/*
 * On each get, every provider is read once and the values are passed to
 * HttpModule.provideRetrofit, which builds a Retrofit on top of the given OkHttpClient. The
 * factory keeps no instance between calls.
 */
package network;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import http.HttpLogger;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for the Retrofit binding of the application component.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    private final HttpModule module;
    private final Provider<Application> application;
    private final Provider<HttpModule.RetrofitConfig> configuration;
    /**
     * This must supply a non-null HttpLogger, because provideRetrofit calls getHttpHandler on it
     * to set up the response converter.
     */
    private final Provider<HttpLogger> logger;
    /**
     * The constructor and create take logger before builder, matching provideRetrofit's parameter
     * order rather than OkHttpClientFactory's.
     */
    private final Provider<Retrofit.Builder> builder;
    private final Provider<OkHttpClient> client;
    /**
     * provideRetrofit sets this as Retrofit's base URL, and relative endpoint paths are resolved
     * against it.
     */
    private final Provider<HttpUrl> baseUrl;
    private final Provider<Gson> gson;

    public RetrofitFactory(HttpModule module, Provider<Application> application, Provider<HttpModule.RetrofitConfig> configuration, Provider<HttpLogger> logger, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client, Provider<HttpUrl> baseUrl, Provider<Gson> gson) {
        this.module = module;
        this.application = application;
        this.configuration = configuration;
        this.logger = logger;
        this.builder = builder;
        this.client = client;
        this.baseUrl = baseUrl;
        this.gson = gson;
    }

    @Override
    public Retrofit get() {
        // Each call builds another Retrofit, with the client the client provider returns at that
        // time.
        return module.provideRetrofit(application.get(), configuration.get(), logger.get(), builder.get(), client.get(), baseUrl.get(), gson.get());
    }

    public static RetrofitFactory create(HttpModule module, Provider<Application> application, Provider<HttpModule.RetrofitConfig> configuration, Provider<HttpLogger> logger, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client, Provider<HttpUrl> baseUrl, Provider<Gson> gson) {
        return new RetrofitFactory(module, application, configuration, logger, builder, client, baseUrl, gson);
    }
}
