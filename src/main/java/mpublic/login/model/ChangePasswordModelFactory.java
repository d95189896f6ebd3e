/*
 * Dagger factory for ChangePasswordModel. On each get it reads the repository and AccountApi
 * providers and builds a new model. The factory caches nothing itself.
 */
package mpublic.login.model;

import com.dravivex.ehr.module.mpublic.mvp.model.login.ChangePasswordModel;

import account.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.RepositoryManager;

public final class ChangePasswordModelFactory implements Factory<ChangePasswordModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<AccountApi> apiProvider;

  public ChangePasswordModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AccountApi> apiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChangePasswordModel get() {
    // The providers are read in the constructor's argument order: repository first, then the API.
    return newInstance(repositoryManagerProvider.get(), apiProvider.get());
  }

  public static ChangePasswordModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AccountApi> apiProvider) {
    return new ChangePasswordModelFactory(repositoryManagerProvider, apiProvider);
  }

  /**
   * This method is static, so a caller that already holds both instances can build the model
   * without any providers.
   */
  public static ChangePasswordModel newInstance(RepositoryManager repositoryManager, AccountApi api) {
    return new ChangePasswordModel(repositoryManager, api);
  }
}
