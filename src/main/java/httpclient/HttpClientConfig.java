package httpclient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets the app's timeouts and retry policy on an OkHttp builder.
 */
public class HttpClientConfig {
    private static final HttpClientConfig INSTANCE = new HttpClientConfig();

    private OkHttpClient.Builder builder;

    public static HttpClientConfig getInstance() {
        return INSTANCE;
    }

    public HttpClientConfig with(OkHttpClient.Builder builder) {
        this.builder = builder;
        return this;
    }

    /** Applies the settings to the builder given to with and returns a client built from it. */
    public OkHttpClient build() {
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }
}
