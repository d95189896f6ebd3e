/*
 * Dagger factory for LoginAndRegisterModel. Each get call reads both providers once and builds a
 * separate model from a RepositoryManager and an AccountApi. Nothing is kept between calls.
 */
package mpublic.login.model;

import com.dravivex.ehr.module.mpublic.mvp.model.login.LoginAndRegisterModel;

import account.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.RepositoryManager;

public final class LoginAndRegisterModelFactory implements Factory<LoginAndRegisterModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<AccountApi> apiProvider;

  public LoginAndRegisterModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AccountApi> apiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginAndRegisterModel get() {
    // The repository comes first and the API second, the same order the model constructor expects.
    return newInstance(repositoryManagerProvider.get(), apiProvider.get());
  }

  public static LoginAndRegisterModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AccountApi> apiProvider) {
    return new LoginAndRegisterModelFactory(repositoryManagerProvider, apiProvider);
  }

  /**
   * This static method builds the model straight from ready instances, without going through the
   * providers.
   */
  public static LoginAndRegisterModel newInstance(RepositoryManager repositoryManager, AccountApi api) {
    return new LoginAndRegisterModel(repositoryManager, api);
  }
}
