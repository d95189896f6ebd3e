/*
 * Builds JobRecordModel objects for Dagger by taking a RepositoryManager from the stored provider
 * and passing it to the model's constructor.
 */
package app.factory.job;

import com.dravivex.ehr.module.employee.mvp.model.job.JobRecordModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class JobRecordModelFactory implements Factory<JobRecordModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public JobRecordModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public JobRecordModel get() {
    // The provider is asked again on every call and a new model is built each time, so whether the
    // repository is shared depends on how the provider is scoped.
    return newInstance(repositoryManagerProvider.get());
  }

  public static JobRecordModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new JobRecordModelFactory(repositoryManagerProvider);
  }

  public static JobRecordModel newInstance(RepositoryManager repositoryManager) {
    return new JobRecordModel(repositoryManager);
  }
}
