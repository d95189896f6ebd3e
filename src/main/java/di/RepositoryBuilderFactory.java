/*
 * Supplies the RepositoryManager.Builder that AppConfigOptions.provideRepositoryBuilder returns.
 * This factory only forwards: it asks the options again on every get() and keeps no builder
 * between calls.
 */
package di;

import config.AppConfigOptions;
import dagger.internal.Factory;
import repository.RepositoryManager;

/**
 * Dagger-style factory for the RepositoryManager.Builder binding of the application component.
 */
public final class RepositoryBuilderFactory implements Factory<RepositoryManager.Builder> {
    private final AppConfigOptions module;

    public RepositoryBuilderFactory(AppConfigOptions module) {
        this.module = module;
    }

    @Override
    public RepositoryManager.Builder get() {
        return module.provideRepositoryBuilder();
    }

    public static RepositoryBuilderFactory create(AppConfigOptions module) {
        return new RepositoryBuilderFactory(module);
    }
}
