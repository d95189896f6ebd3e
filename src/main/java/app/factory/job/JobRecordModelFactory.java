package app.factory.job;

import com.dravivex.ehr.module.employee.mvp.model.job.JobRecordModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

/**
 * Builds a JobRecordModel from the repository provider. Each get() constructs a new model rather
 * than returning a shared instance.
 */
public final class JobRecordModelFactory implements Factory<JobRecordModel> {
  public final Provider<RepositoryManager> dataProvider;

  public JobRecordModelFactory(Provider<RepositoryManager> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public JobRecordModel get() {
    return newInstance(dataProvider.get());
  }

  public static JobRecordModelFactory create(Provider<RepositoryManager> dataProvider) {
    return new JobRecordModelFactory(dataProvider);
  }

  /**
   * Static entry point so callers holding a RepositoryManager can build the model without a
   * provider.
   */
  public static JobRecordModel newInstance(RepositoryManager repositoryManager) {
    return new JobRecordModel(repositoryManager);
  }
}
