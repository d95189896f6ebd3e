package contractmodel;

import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractSignedModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new ElectronicContractSignedModel on every get(); it caches nothing, so scoping is left
 * to the component that wraps it.
 */
public final class ElectronicContractSignedModelFactory implements Factory<ElectronicContractSignedModel> {
   public final Provider<RepositoryManager> serviceProvider;

   public final Provider<HrApi> dataProvider;

   public ElectronicContractSignedModelFactory(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      this.serviceProvider = serviceProvider;
      this.dataProvider = dataProvider;
   }

   public static ElectronicContractSignedModelFactory create(Provider<RepositoryManager> serviceProvider, Provider<HrApi> dataProvider) {
      return new ElectronicContractSignedModelFactory(serviceProvider, dataProvider);
   }

   public static ElectronicContractSignedModel newInstance(RepositoryManager repositoryManager, HrApi api) {
      return new ElectronicContractSignedModel(repositoryManager, api);
   }

   @Override
   public ElectronicContractSignedModel get() {
      // Both providers are queried on each call, so each model receives whatever instances those
      // providers hand out at that moment.
      return newInstance(this.serviceProvider.get(), this.dataProvider.get());
   }
}
