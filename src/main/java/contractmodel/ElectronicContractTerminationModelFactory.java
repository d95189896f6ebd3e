package contractmodel;

import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractTerminationModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new ElectronicContractTerminationModel on every get(); it caches nothing, so scoping is
 * left to the component that wraps it.
 */
public final class ElectronicContractTerminationModelFactory implements Factory<ElectronicContractTerminationModel> {
   public final Provider<RepositoryManager> serviceProvider;

   public final Provider<HrApi> dataProvider;

   public ElectronicContractTerminationModelFactory(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      this.serviceProvider = serviceProvider;
      this.dataProvider = dataProvider;
   }

   public static ElectronicContractTerminationModelFactory create(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      return new ElectronicContractTerminationModelFactory(serviceProvider, dataProvider);
   }

   public static ElectronicContractTerminationModel newInstance(RepositoryManager repositoryManager, HrApi api) {
      return new ElectronicContractTerminationModel(repositoryManager, api);
   }

   @Override
   public ElectronicContractTerminationModel get() {
      // Both providers are queried on each call, so each model receives whatever instances those
      // providers hand out at that moment.
      return newInstance(this.serviceProvider.get(), this.dataProvider.get());
   }
}
