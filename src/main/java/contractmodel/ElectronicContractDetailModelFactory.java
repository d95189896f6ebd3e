package contractmodel;

import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractDetailModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new ElectronicContractDetailModel on every get(); it caches nothing, so scoping is left
 * to the component that wraps it.
 */
public final class ElectronicContractDetailModelFactory implements Factory<ElectronicContractDetailModel> {
   public final Provider<RepositoryManager> serviceProvider;

   public final Provider<HrApi> dataProvider;

   public ElectronicContractDetailModelFactory(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      this.serviceProvider = serviceProvider;
      this.dataProvider = dataProvider;
   }

   public static ElectronicContractDetailModelFactory create(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      return new ElectronicContractDetailModelFactory(serviceProvider, dataProvider);
   }

   public static ElectronicContractDetailModel newInstance(RepositoryManager repositoryManager, HrApi api) {
      return new ElectronicContractDetailModel(repositoryManager, api);
   }

   @Override
   public ElectronicContractDetailModel get() {
      // Both providers are queried on each call, so each model receives whatever instances those
      // providers hand out at that moment.
      return newInstance(this.serviceProvider.get(), this.dataProvider.get());
   }
}
