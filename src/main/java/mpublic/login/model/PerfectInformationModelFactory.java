/*
 * Dagger factory for PerfectInformationModel. It is wired like the other login model factories:
 * get takes a RepositoryManager and an AccountApi from its providers and returns a newly built
 * model every time.
 */
package mpublic.login.model;

import com.dravivex.ehr.module.mpublic.mvp.model.login.PerfectInformationModel;

import account.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.RepositoryManager;

public final class PerfectInformationModelFactory implements Factory<PerfectInformationModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<AccountApi> apiProvider;

  public PerfectInformationModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AccountApi> apiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PerfectInformationModel get() {
    // Both providers are asked again on every call. Whether they give shared or fresh instances
    // depends on how they are bound.
    return newInstance(repositoryManagerProvider.get(), apiProvider.get());
  }

  public static PerfectInformationModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<AccountApi> apiProvider) {
    return new PerfectInformationModelFactory(repositoryManagerProvider, apiProvider);
  }

  /**
   * Static, so a caller can build the model from instances it already has, with no Provider
   * wrappers.
   */
  public static PerfectInformationModel newInstance(RepositoryManager repositoryManager, AccountApi api) {
    return new PerfectInformationModel(repositoryManager, api);
  }
}
