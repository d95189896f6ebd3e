package contractmodel;

import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractListModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new ElectronicContractListModel on every get(); it caches nothing, so scoping is left
 * to the component that wraps it.
 */
public final class ElectronicContractListModelFactory implements Factory<ElectronicContractListModel> {
   public final Provider<RepositoryManager> serviceProvider;

   public final Provider<HrApi> dataProvider;

   public ElectronicContractListModelFactory(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      this.serviceProvider = serviceProvider;
      this.dataProvider = dataProvider;
   }

   public static ElectronicContractListModelFactory create(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      return new ElectronicContractListModelFactory(serviceProvider, dataProvider);
   }

   public static ElectronicContractListModel newInstance(RepositoryManager repositoryManager, HrApi api) {
      return new ElectronicContractListModel(repositoryManager, api);
   }

   @Override
   public ElectronicContractListModel get() {
      // Both providers are queried on each call, so each model receives whatever instances those
      // providers hand out at that moment.
      return newInstance(this.serviceProvider.get(), this.dataProvider.get());
   }
}
