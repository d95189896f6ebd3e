/*
 * Dagger factory that builds a new AddAdminAccountModel each time get() is called, passing it the
 * repository manager and the admin-account data source. The constructor and create() only store
 * the two providers, so nothing is resolved until get() runs and no model is kept between calls.
 */
package permissions.model.di;

import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AddAdminAccountModel;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;
import dagger.internal.Factory;
import repository.RepositoryManager;

public final class AddAdminAccountModelFactory implements Factory<AddAdminAccountModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<AdminAccountDataSource> userCenterApiProvider;

  public AddAdminAccountModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.userCenterApiProvider = userCenterApiProvider;
  }

  @Override
  public AddAdminAccountModel get() {
    // Both providers are asked on every call, in the order the model's constructor takes them.
    return new AddAdminAccountModel(repositoryManagerProvider.get(), userCenterApiProvider.get());
  }

  public static AddAdminAccountModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    return new AddAdminAccountModelFactory(repositoryManagerProvider, userCenterApiProvider);
  }
}
