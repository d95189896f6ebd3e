/*
 * Dagger factory that produces AdminAccountUnderwayModel objects. It stores a repository-manager
 * provider and an admin-account data-source provider, and get() resolves each once per call before
 * passing both to a new model. create() is a static entry point that does the same as the
 * constructor.
 */
package permissions.model.di;

import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AdminAccountUnderwayModel;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;
import dagger.internal.Factory;
import repository.RepositoryManager;

public final class AdminAccountUnderwayModelFactory implements Factory<AdminAccountUnderwayModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<AdminAccountDataSource> userCenterApiProvider;

  public AdminAccountUnderwayModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.userCenterApiProvider = userCenterApiProvider;
  }

  @Override
  public AdminAccountUnderwayModel get() {
    // Nothing is cached, so each call gives a new model, and sharing one instance has to come from
    // scoping outside this class.
    return new AdminAccountUnderwayModel(repositoryManagerProvider.get(), userCenterApiProvider.get());
  }

  public static AdminAccountUnderwayModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AdminAccountDataSource> userCenterApiProvider) {
    return new AdminAccountUnderwayModelFactory(repositoryManagerProvider, userCenterApiProvider);
  }
}
