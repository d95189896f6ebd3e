/*
 * Each get returns a new, empty OkHttpClient.Builder from the module. So a client build that draws
 * from this binding starts with no earlier settings.
 */
package network;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

/**
 * Dagger-style factory for the OkHttpClient.Builder binding of the application component.
 */
public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final HttpModule module;

    public OkHttpBuilderFactory(HttpModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return module.provideClientBuilder();
    }

    public static OkHttpBuilderFactory create(HttpModule module) {
        return new OkHttpBuilderFactory(module);
    }
}
