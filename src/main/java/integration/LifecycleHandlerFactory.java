package integration;

import dagger.internal.Factory;

/**
 * Dagger-style factory for the LifecycleHandler binding of the application component.
 */
public final class LifecycleHandlerFactory implements Factory<LifecycleHandler> {
    public LifecycleHandlerFactory() {
    }

    @Override
    public LifecycleHandler get() {
        return new LifecycleHandler();
    }

    public static LifecycleHandlerFactory create() {
        return new LifecycleHandlerFactory();
    }
}
