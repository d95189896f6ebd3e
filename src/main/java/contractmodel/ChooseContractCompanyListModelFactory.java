package contractmodel;

import com.dravivex.ehr.module.hr.mvp.model.contract.ChooseContractCompanyListModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new ChooseContractCompanyListModel on every get(); it caches nothing, so scoping is
 * left to the component that wraps it.
 */
public final class ChooseContractCompanyListModelFactory implements Factory<ChooseContractCompanyListModel> {
   public final Provider<RepositoryManager> serviceProvider;

   public final Provider<HrApi> dataProvider;

   public ChooseContractCompanyListModelFactory(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      this.serviceProvider = serviceProvider;
      this.dataProvider = dataProvider;
   }

   public static ChooseContractCompanyListModelFactory create(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      return new ChooseContractCompanyListModelFactory(serviceProvider, dataProvider);
   }

   public static ChooseContractCompanyListModel newInstance(RepositoryManager repositoryManager, HrApi api) {
      return new ChooseContractCompanyListModel(repositoryManager, api);
   }

   @Override
   public ChooseContractCompanyListModel get() {
      // Both providers are queried on each call, so each model receives whatever instances those
      // providers hand out at that moment.
      return newInstance(this.serviceProvider.get(), this.dataProvider.get());
   }
}
