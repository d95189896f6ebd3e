/*
 * Dagger factory for AccountPermissionsSettingModel. Each get reads a RepositoryManager and an
 * AdminAccountDataSource from the providers and returns a new model. Unlike the login model
 * factories, it has no static newInstance, so construction only goes through get.
 */
package permissions.model.di;

import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AccountPermissionsSettingModel;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;
import dagger.internal.Factory;
import repository.RepositoryManager;

public final class AccountPermissionsSettingModelFactory implements Factory<AccountPermissionsSettingModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * The admin account data source that the model receives as its second constructor argument.
   */
  public final Provider<AdminAccountDataSource> userCenterApiProvider;

  public AccountPermissionsSettingModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.userCenterApiProvider = userCenterApiProvider;
  }

  @Override
  public AccountPermissionsSettingModel get() {
    // Both providers are read on every call, repository first, and the factory keeps nothing
    // between calls.
    return new AccountPermissionsSettingModel(repositoryManagerProvider.get(), userCenterApiProvider.get());
  }

  public static AccountPermissionsSettingModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    return new AccountPermissionsSettingModelFactory(repositoryManagerProvider, userCenterApiProvider);
  }
}
