package schedule.di;

import com.dravivex.ehr.module.hr.mvp.model.schedule.EmployeeScheduleModel;

import api.HrApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

/**
 * Builds a new EmployeeScheduleModel on every get; nothing is cached here.
 */
public final class EmployeeScheduleModelFactory implements Factory<EmployeeScheduleModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<HrApi> sessionProvider;

  public EmployeeScheduleModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
                                      Provider<HrApi> sessionProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static EmployeeScheduleModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<HrApi> sessionProvider) {
    return new EmployeeScheduleModelFactory(repositoryManagerProvider, sessionProvider);
  }

  /**
   * Lets callers with instances in hand skip the providers.
   */
  public static EmployeeScheduleModel newInstance(RepositoryManager repositoryManager,
                                                  HrApi session) {
    return new EmployeeScheduleModel(repositoryManager, session);
  }

  @Override
  public EmployeeScheduleModel get() {
    // Both providers are read on every call, so each model gets whatever they supply at that
    // moment.
    return new EmployeeScheduleModel(repositoryManagerProvider.get(), sessionProvider.get());
  }
}
