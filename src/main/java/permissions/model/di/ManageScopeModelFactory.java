/*
 * Supplies ManageScopeModel to Dagger: each get() takes the current repository manager and
 * admin-account data source from the stored providers and wraps them in a new model.
 */
package permissions.model.di;

import com.dravivex.ehr.module.usercenter.mvp.model.permissions.ManageScopeModel;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;
import dagger.internal.Factory;
import repository.RepositoryManager;

public final class ManageScopeModelFactory implements Factory<ManageScopeModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<AdminAccountDataSource> userCenterApiProvider;

  public ManageScopeModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.userCenterApiProvider = userCenterApiProvider;
  }

  @Override
  public ManageScopeModel get() {
    // The providers are read at call time, not at construction, so a factory can exist before its
    // dependencies can be resolved.
    return new ManageScopeModel(repositoryManagerProvider.get(), userCenterApiProvider.get());
  }

  public static ManageScopeModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    return new ManageScopeModelFactory(repositoryManagerProvider, userCenterApiProvider);
  }
}
