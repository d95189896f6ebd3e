/*
 * Each get returns a new Retrofit.Builder from the module. So a Retrofit build that draws from
 * this binding never inherits another build's base URL or converters.
 */
package network;

import dagger.internal.Factory;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for the Retrofit.Builder binding of the application component.
 */
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final HttpModule module;

    public RetrofitBuilderFactory(HttpModule module) {
        this.module = module;
    }

    @Override
    public Retrofit.Builder get() {
        return module.provideRetrofitBuilder();
    }

    public static RetrofitBuilderFactory create(HttpModule module) {
        return new RetrofitBuilderFactory(module);
    }
}
