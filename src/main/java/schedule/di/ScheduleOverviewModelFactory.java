/*
 * Creates ScheduleOverviewModel instances for Dagger from a RepositoryManager provider and an
 * HrApi provider. The two are read in that order and passed straight to the model's constructor.
 */
package schedule.di;

import com.dravivex.ehr.module.hr.mvp.model.schedule.ScheduleOverviewModel;

import api.HrApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class ScheduleOverviewModelFactory implements Factory<ScheduleOverviewModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<HrApi> hrApiProvider;

  public ScheduleOverviewModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
                                      Provider<HrApi> hrApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.hrApiProvider = hrApiProvider;
  }

  public static ScheduleOverviewModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<HrApi> hrApiProvider) {
    return new ScheduleOverviewModelFactory(repositoryManagerProvider, hrApiProvider);
  }

  /**
   * Static path for callers holding concrete values; it reads no provider and keeps no state.
   */
  public static ScheduleOverviewModel newInstance(RepositoryManager repositoryManager,
                                                  HrApi hrApi) {
    return new ScheduleOverviewModel(repositoryManager, hrApi);
  }

  /**
   * Returns a new model on each call, reading repositoryManagerProvider first and hrApiProvider
   * second. A provider that throws stops construction before the model exists.
   */
  @Override
  public ScheduleOverviewModel get() {
    return new ScheduleOverviewModel(repositoryManagerProvider.get(), hrApiProvider.get());
  }
}
