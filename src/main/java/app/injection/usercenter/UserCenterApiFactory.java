/*
 * Each get() resolves a RepositoryManager from the provider and routes it through the static
 * provideUserCenterApi. The module call and its null check therefore sit in one method, which
 * callers can also use without a factory instance.
 */
package app.injection.usercenter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import repository.RepositoryManager;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;

/**
 * Provides the AdminAccountDataSource through the UserCenterApiModule companion, using the
 * repository from repositoryManagerProvider.
 */
public final class UserCenterApiFactory implements Factory<AdminAccountDataSource> {
    /**
     * This companion object is held for the factory's lifetime, so every get() calls the same
     * instance.
     */
    public final UserCenterApiModule.Companion module;

    public final Provider<RepositoryManager> repositoryManagerProvider;

    public UserCenterApiFactory(UserCenterApiModule.Companion module, Provider<RepositoryManager> repositoryManagerProvider) {
        this.module = module;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override public AdminAccountDataSource get() {
        return provideUserCenterApi(module, repositoryManagerProvider.get());
    }

    public static UserCenterApiFactory create(UserCenterApiModule.Companion module,
                                              Provider<RepositoryManager> repositoryManagerProvider) {
        return new UserCenterApiFactory(module, repositoryManagerProvider);
    }

    public static AdminAccountDataSource provideUserCenterApi(UserCenterApiModule.Companion instance,
                                                              RepositoryManager repositoryManager) {
        // checkNotNull throws a NullPointerException with this message when the companion returns
        // null, so get() never hands out null.
        return Preconditions.checkNotNull(
                instance.provideUserCenterApi(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
