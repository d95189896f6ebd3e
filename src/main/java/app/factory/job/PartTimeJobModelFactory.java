package app.factory.job;

import com.dravivex.ehr.module.employee.mvp.model.job.PartTimeJobModel;

import employee.api.PartTimeApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

/**
 * Supplies PartTimeJobModel with both its repository and its PartTimeApi. The two providers are
 * resolved on every get() call.
 */
public final class PartTimeJobModelFactory implements Factory<PartTimeJobModel> {
  public final Provider<RepositoryManager> dataProvider;

  public final Provider<PartTimeApi> helperProvider;

  public PartTimeJobModelFactory(Provider<RepositoryManager> dataProvider,
      Provider<PartTimeApi> helperProvider) {
    this.dataProvider = dataProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PartTimeJobModel get() {
    // Argument order must match the PartTimeJobModel constructor, with the repository first and
    // the api second.
    return newInstance(dataProvider.get(), helperProvider.get());
  }

  public static PartTimeJobModelFactory create(Provider<RepositoryManager> dataProvider,
      Provider<PartTimeApi> helperProvider) {
    return new PartTimeJobModelFactory(dataProvider, helperProvider);
  }

  public static PartTimeJobModel newInstance(RepositoryManager repositoryManager,
      PartTimeApi helper) {
    return new PartTimeJobModel(repositoryManager, helper);
  }
}
