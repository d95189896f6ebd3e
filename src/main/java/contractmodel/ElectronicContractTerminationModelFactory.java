/*
 * Dagger factory for ElectronicContractTerminationModel. create wraps providers for a
 * RepositoryManager and an HrApi, and get pulls one value from each and passes both to
 * newInstance, which calls the model's constructor.
 */
package contractmodel;

import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractTerminationModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

public final class ElectronicContractTerminationModelFactory implements Factory<ElectronicContractTerminationModel> {
   public final Provider<RepositoryManager> repositoryManagerProvider;

   public final Provider<HrApi> hrApiProvider;

   public ElectronicContractTerminationModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
      this.repositoryManagerProvider = repositoryManagerProvider;
      this.hrApiProvider = hrApiProvider;
   }

   public static ElectronicContractTerminationModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
      return new ElectronicContractTerminationModelFactory(repositoryManagerProvider, hrApiProvider);
   }

   /**
    * Builds the model straight from dependencies the caller already holds, with no providers
    * involved.
    */
   public static ElectronicContractTerminationModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
      return new ElectronicContractTerminationModel(repositoryManager, hrApi);
   }

   /**
    * Asks both providers on every call, so whether models share a RepositoryManager or HrApi
    * depends on how those providers are scoped.
    */
   @Override
   public ElectronicContractTerminationModel get() {
      return newInstance(this.repositoryManagerProvider.get(), this.hrApiProvider.get());
   }
}
