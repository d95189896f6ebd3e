/*
 * Produces HRAgendaModel for dependency injection. get asks both providers for their current
 * values and passes them to newInstance, which calls the model constructor. create is the static
 * way to build the factory itself.
 */
package hr.dorsalia.di;

import com.dravivex.ehr.module.hr.mvp.model.agenda.HRAgendaModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

import api.HrApi;

public final class HRAgendaModelFactory implements Factory<HRAgendaModel> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public final Provider<HrApi> hrApiProvider;

  public HRAgendaModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<HrApi> hrApiProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.hrApiProvider = hrApiProvider;
  }

  @Override
  public HRAgendaModel get() {
    // Both providers are queried on every call, so each get returns a newly constructed model.
    return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
  }

  public static HRAgendaModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<HrApi> hrApiProvider) {
    return new HRAgendaModelFactory(repositoryManagerProvider, hrApiProvider);
  }

  public static HRAgendaModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
    return new HRAgendaModel(repositoryManager, hrApi);
  }
}
