/*
 * Dagger factory for EmployeeScheduleModel. It holds providers for RepositoryManager and HrApi and
 * builds a model from their current values, either through get or, when the caller already holds
 * the values, through newInstance.
 */
package schedule.di;

import com.dravivex.ehr.module.hr.mvp.model.schedule.EmployeeScheduleModel;

import api.HrApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class EmployeeScheduleModelFactory implements Factory<EmployeeScheduleModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<HrApi> hrApiProvider;

  public EmployeeScheduleModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
                                      Provider<HrApi> hrApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.hrApiProvider = hrApiProvider;
  }

  public static EmployeeScheduleModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<HrApi> hrApiProvider) {
    return new EmployeeScheduleModelFactory(repositoryManagerProvider, hrApiProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold a RepositoryManager and an HrApi.
   */
  public static EmployeeScheduleModel newInstance(RepositoryManager repositoryManager,
                                                  HrApi hrApi) {
    return new EmployeeScheduleModel(repositoryManager, hrApi);
  }

  /**
   * Not memoized: every call constructs a new model and asks both providers again, so getting one
   * shared model depends on a caching wrapper such as DoubleCheck.
   */
  @Override
  public EmployeeScheduleModel get() {
    return new EmployeeScheduleModel(repositoryManagerProvider.get(), hrApiProvider.get());
  }
}
