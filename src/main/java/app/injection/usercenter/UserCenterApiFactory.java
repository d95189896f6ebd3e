package app.injection.usercenter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import repository.RepositoryManager;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;

/**
 * Provides the AdminAccountDataSource through the UserCenterApiModule companion, using the
 * repository from dataProvider.
 */
public final class UserCenterApiFactory implements Factory<AdminAccountDataSource> {
    public final UserCenterApiModule.Companion module;

    public final Provider<RepositoryManager> dataProvider;

    public UserCenterApiFactory(UserCenterApiModule.Companion module, Provider<RepositoryManager> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override public AdminAccountDataSource get() {
        return provideUserCenterApi(module, dataProvider.get());
    }

    public static UserCenterApiFactory create(UserCenterApiModule.Companion module,
                                              Provider<RepositoryManager> dataProvider) {
        return new UserCenterApiFactory(module, dataProvider);
    }

    public static AdminAccountDataSource provideUserCenterApi(UserCenterApiModule.Companion instance,
                                                              RepositoryManager dataProvider) {
        // A null from the module method fails here with an exception, so callers never receive
        // null.
        return Preconditions.checkNotNull(
                instance.provideUserCenterApi(dataProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
