/*
 * Dagger factory for AdminAccountListModel: create() wraps a provider of the repository manager
 * and one of the admin-account data source, and each get() resolves both and returns a new model
 * built from them. The factory holds no model of its own, so repeated get() calls never return the
 * same instance.
 */
package permissions.model.di;

import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AdminAccountListModel;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;
import dagger.internal.Factory;
import repository.RepositoryManager;

public final class AdminAccountListModelFactory implements Factory<AdminAccountListModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<AdminAccountDataSource> userCenterApiProvider;

  public AdminAccountListModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.userCenterApiProvider = userCenterApiProvider;
  }

  @Override
  public AdminAccountListModel get() {
    // Argument order is repository manager first, then data source.
    return new AdminAccountListModel(repositoryManagerProvider.get(), userCenterApiProvider.get());
  }

  public static AdminAccountListModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    return new AdminAccountListModelFactory(repositoryManagerProvider, userCenterApiProvider);
  }
}
