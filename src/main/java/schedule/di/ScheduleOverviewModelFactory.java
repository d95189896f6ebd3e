package schedule.di;

import com.dravivex.ehr.module.hr.mvp.model.schedule.ScheduleOverviewModel;

import api.HrApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

/**
 * Builds a new ScheduleOverviewModel on every get; nothing is cached here.
 */
public final class ScheduleOverviewModelFactory implements Factory<ScheduleOverviewModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<HrApi> sessionProvider;

  public ScheduleOverviewModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
                                      Provider<HrApi> sessionProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ScheduleOverviewModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<HrApi> sessionProvider) {
    return new ScheduleOverviewModelFactory(repositoryManagerProvider, sessionProvider);
  }

  /**
   * Lets callers with instances in hand skip the providers.
   */
  public static ScheduleOverviewModel newInstance(RepositoryManager repositoryManager,
                                                  HrApi session) {
    return new ScheduleOverviewModel(repositoryManager, session);
  }

  @Override
  public ScheduleOverviewModel get() {
    // Both providers are read on every call, so each model gets whatever they supply at that
    // moment.
    return new ScheduleOverviewModel(repositoryManagerProvider.get(), sessionProvider.get());
  }
}
