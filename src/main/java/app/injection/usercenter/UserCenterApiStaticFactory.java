/*
 * Produces an AdminAccountDataSource for Dagger by passing a RepositoryManager from the provider
 * to the static UserCenterApiModule.provideUserCenterApi; no module instance is involved.
 */
package app.injection.usercenter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import repository.RepositoryManager;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;

public final class UserCenterApiStaticFactory implements Factory<AdminAccountDataSource> {
    public final Provider<RepositoryManager> repositoryManagerProvider;

    public UserCenterApiStaticFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override public AdminAccountDataSource get() {
        return provideUserCenterApi(repositoryManagerProvider.get());
    }

    public static UserCenterApiStaticFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new UserCenterApiStaticFactory(repositoryManagerProvider);
    }

    public static AdminAccountDataSource provideUserCenterApi(RepositoryManager repositoryManager) {
        // A null from the module method becomes a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(
                UserCenterApiModule.provideUserCenterApi(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
