package hr.dorsalia.di;

import com.dravivex.ehr.module.hr.mvp.model.agenda.HRAgendaModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

import api.HrApi;

public final class HRAgendaModelFactory implements Factory<HRAgendaModel> {
  public final Provider<RepositoryManager> dataProvider;

  public final Provider<HrApi> utilsProvider;

  public HRAgendaModelFactory(Provider<RepositoryManager> dataProvider,
      Provider<HrApi> utilsProvider) {
    this.dataProvider = dataProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public HRAgendaModel get() {
    return newInstance(dataProvider.get(), utilsProvider.get());
  }

  public static HRAgendaModelFactory create(Provider<RepositoryManager> dataProvider,
      Provider<HrApi> utilsProvider) {
    return new HRAgendaModelFactory(dataProvider, utilsProvider);
  }

  public static HRAgendaModel newInstance(RepositoryManager data, HrApi utils) {
    return new HRAgendaModel(data, utils);
  }
}
