/*
 * Builds PartTimeJobModel objects for Dagger from a RepositoryManager and a PartTimeApi, each
 * taken from its own provider.
 */
package app.factory.job;

import com.dravivex.ehr.module.employee.mvp.model.job.PartTimeJobModel;

import employee.api.PartTimeApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class PartTimeJobModelFactory implements Factory<PartTimeJobModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<PartTimeApi> partTimeApiProvider;

  public PartTimeJobModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<PartTimeApi> partTimeApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.partTimeApiProvider = partTimeApiProvider;
  }

  @Override
  public PartTimeJobModel get() {
    // Both providers are read on every call, repository first, and a fresh model is constructed
    // each time.
    return newInstance(repositoryManagerProvider.get(), partTimeApiProvider.get());
  }

  public static PartTimeJobModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<PartTimeApi> partTimeApiProvider) {
    return new PartTimeJobModelFactory(repositoryManagerProvider, partTimeApiProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the model without providers. get()
   * also goes through here, so construction lives in one place.
   */
  public static PartTimeJobModel newInstance(RepositoryManager repositoryManager,
      PartTimeApi partTimeApi) {
    return new PartTimeJobModel(repositoryManager, partTimeApi);
  }
}
