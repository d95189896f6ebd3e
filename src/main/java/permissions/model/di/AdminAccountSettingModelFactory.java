/*
 * Builds AdminAccountSettingModel instances for Dagger. The two providers handed to create() or
 * the constructor are kept as public final fields. Each get() pulls one repository manager and one
 * admin-account data source from them and constructs a new model, so every call yields a distinct
 * model object.
 */
package permissions.model.di;

import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AdminAccountSettingModel;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;
import dagger.internal.Factory;
import repository.RepositoryManager;

public final class AdminAccountSettingModelFactory implements Factory<AdminAccountSettingModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<AdminAccountDataSource> userCenterApiProvider;

  public AdminAccountSettingModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.userCenterApiProvider = userCenterApiProvider;
  }

  @Override
  public AdminAccountSettingModel get() {
    // There is no null check here, so whatever the providers return goes straight into the model.
    return new AdminAccountSettingModel(repositoryManagerProvider.get(), userCenterApiProvider.get());
  }

  public static AdminAccountSettingModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    return new AdminAccountSettingModelFactory(repositoryManagerProvider, userCenterApiProvider);
  }
}
