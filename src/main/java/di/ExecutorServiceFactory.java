/*
 * Supplies the ExecutorService chosen by AppConfigOptions.provideExecutorService. Because get()
 * forwards every call and keeps nothing, one shared executor depends on the options returning the
 * same instance or on a scoped wrapper around this factory.
 */
package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import java.util.concurrent.ExecutorService;

/**
 * Dagger-style factory for the ExecutorService binding of the application component.
 */
public final class ExecutorServiceFactory implements Factory<ExecutorService> {
    private final AppConfigOptions module;

    public ExecutorServiceFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public ExecutorService get() {
        return module.provideExecutorService();
    }

    public static ExecutorServiceFactory create(AppConfigOptions module) {
        return new ExecutorServiceFactory(module);
    }
}
