package network;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import http.HttpHandler;
import http.HttpLogger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Builds the app's one OkHttpClient and Retrofit.
 */
public final class HttpModule {

    private static final int TIME_OUT = 10;

    /** Lets a module adjust the OkHttpClient before it is built. */
    public interface ClientConfig {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Lets a module adjust Retrofit before it is built. */
    public interface RetrofitConfig {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public OkHttpClient.Builder provideClientBuilder() {
        return new OkHttpClient.Builder();
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public OkHttpClient provideClient(Application application, ClientConfig configuration,
            OkHttpClient.Builder builder, HttpLogger logger, ExecutorService executorService,
            List<Interceptor> interceptors) {
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(logger)
                .dispatcher(new Dispatcher(executorService));
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    public Retrofit provideRetrofit(Application application, RetrofitConfig configuration, HttpLogger logger,
            Retrofit.Builder builder, OkHttpClient client, HttpUrl baseUrl, Gson gson) {
        // Callbacks of enqueued calls run on the main thread, as Retrofit does on Android by itself.
        builder.baseUrl(baseUrl).client(client).callbackExecutor(new Handler(Looper.getMainLooper())::post);
        if (configuration != null) {
            configuration.configRetrofit(application, builder);
        }
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(new HandlerConverterFactory(gson, logger.getHttpHandler()));
        return builder.build();
    }

    /**
     * Gson converter whose response bodies go through HttpHandler.onHttpInterceptResponse, so
     * the app can turn a failed business result into an error.
     */
    static final class HandlerConverterFactory extends Converter.Factory {
        private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

        private final Gson gson;
        private final HttpHandler handler;

        HandlerConverterFactory(Gson gson, HttpHandler handler) {
            this.gson = gson;
            this.handler = handler;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return body -> {
                if (handler != null) {
                    return handler.onHttpInterceptResponse(adapter, gson, body);
                }
                try {
                    return adapter.read(gson.newJsonReader(body.charStream()));
                } finally {
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            return value -> RequestBody.create(gson.toJson(value, type).getBytes(StandardCharsets.UTF_8), JSON);
        }
    }
}
