package app.injection.usercenter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import repository.RepositoryManager;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;

/**
 * Same binding as UserCenterApiFactory, but it calls the module's static method instead of going
 * through a companion instance.
 */
public final class UserCenterApiStaticFactory implements Factory<AdminAccountDataSource> {
    public final Provider<RepositoryManager> dataProvider;

    public UserCenterApiStaticFactory(Provider<RepositoryManager> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override public AdminAccountDataSource get() {
        return provideUserCenterApi(dataProvider.get());
    }

    public static UserCenterApiStaticFactory create(Provider<RepositoryManager> dataProvider) {
        return new UserCenterApiStaticFactory(dataProvider);
    }

    /**
     * Throws instead of returning null when the module yields nothing.
     */
    public static AdminAccountDataSource provideUserCenterApi(RepositoryManager dataProvider) {
        return Preconditions.checkNotNull(
                UserCenterApiModule.provideUserCenterApi(dataProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
