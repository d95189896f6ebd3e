/*
 * Supplies the OkHttp Interceptor list from AppConfigOptions.provideInterceptors. The list is
 * passed through as returned, with no copy or null check here, so its order and any later changes
 * reach whoever receives it.
 */
package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import java.util.List;
import okhttp3.Interceptor;

/**
 * Dagger-style factory for the List<Interceptor> binding of the application component.
 */
public final class InterceptorsFactory implements Factory<List<Interceptor>> {
    private final AppConfigOptions module;

    public InterceptorsFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public List<Interceptor> get() {
        return module.provideInterceptors();
    }

    public static InterceptorsFactory create(AppConfigOptions module) {
        return new InterceptorsFactory(module);
    }
}
